/*
 * Body of POST admin/logout; message is its only field.
 */
package app.ralritix.android.network.response

data class LogOutResponse(val message: String)
