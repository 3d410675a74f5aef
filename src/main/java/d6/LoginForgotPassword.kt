/*
 * Sends a forgot-password request: builds headers from the token, then posts the email under the
 * email_address key.
 */
package d6

class LoginForgotPassword(
    private val repository: LoginRepository,
    private val token: String,
    private val email: String
) {

    suspend operator fun invoke(): Any {
        val headers = repository.createHeaders("", token)

        return repository.apiService.forgotPassword(
            headers = headers,
            email = hashMapOf("email_address" to email)
        )
    }
}
