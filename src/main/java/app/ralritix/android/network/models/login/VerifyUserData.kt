/*
 * Body of the verify response; Gson fills registered by field name.
 */
package app.ralritix.android.network.models.login

data class VerifyUserData(val registered: Boolean)
