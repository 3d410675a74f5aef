/*
 * Asks the service to verify a user: headers come from the token, and the email goes under the
 * email_address key.
 */
package d6

class LoginVerifyUser(
    private val repository: LoginRepository,
    private val token: String,
    private val email: String
) {

    suspend operator fun invoke(): Any {
        val headers = repository.createHeaders("", token)

        return repository.apiService.verifyUser(
            headers = headers,
            jsonObject = hashMapOf("email_address" to email)
        )
    }
}
