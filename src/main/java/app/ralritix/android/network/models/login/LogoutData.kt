/*
 * Body of the user logout response, with message filled by Gson.
 */
package app.ralritix.android.network.models.login

data class LogoutData(val message: String)
