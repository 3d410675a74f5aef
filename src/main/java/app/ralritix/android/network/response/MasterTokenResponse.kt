/*
 * Response of POST token; its token is saved as the master token.
 */
package app.ralritix.android.network.response

data class MasterTokenResponse(val token: String)
