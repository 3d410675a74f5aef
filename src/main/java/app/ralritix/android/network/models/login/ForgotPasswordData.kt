/*
 * Gson fills message from the forgot-password response's field of that name.
 */
package app.ralritix.android.network.models.login

data class ForgotPasswordData(val message: String)
