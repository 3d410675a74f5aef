/*
 * Result of register and login; accessToken and userId drive the later profile calls.
 */
package app.ralritix.android.network.models.login

data class LoginData(val userId: String, val accessToken: String, val email: String)
