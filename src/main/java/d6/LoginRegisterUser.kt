/*
 * Registers a user by email and password, with headers built from the token and the body sent to
 * registerUser.
 */
package d6

class LoginRegisterUser(
    private val repository: LoginRepository,
    private val token: String,
    private val sso_id: String,
    private val password: String
) {

    suspend operator fun invoke(): Any {
        val headers = repository.createHeaders("", token)

        // Only the email and password vary per call; every other field is a constant, with
        // register_type fixed at "0".
        return repository.apiService.registerUser(
            headers, hashMapOf(
                "email_address" to sso_id,
                "password" to password,
                "first_name" to "",
                "last_name" to "",
                "register_type" to "0",
                "social_access_token" to "",
                "social_id" to "",
                "phone" to ""
            )
        )
    }
}
