/*
 * Changes the password with headers built from the token and user id; the body map is forwarded
 * unchanged, so the caller chooses its keys.
 */
package d6

class ProfileChangePassword(
    private val repository: ProfileRepository,
    private val token: String,
    private val userId: String,
    private val body: HashMap<String, String>
) {
    suspend operator fun invoke(): Any {
        val headers = repository.createHeaders(token, userId)
        return repository.apiService.changePassword(
            autoHeaders = headers,
            body = body
        )
    }

}
