/*
 * Logs a user in by sending the caller's credentials map as given, with headers built from the
 * token.
 */
package d6

class LoginUserLogin(
    private val repository: LoginRepository,
    private val token: String,
    private val credentials: HashMap<String, Any>
) {

    suspend operator fun invoke(): Any {

        val headers = repository.createHeaders("", token)

        return repository.apiService.userLogin(headers, credentials)
    }
}
