/*
 * Updates user details with headers built from the token and user id, forwarding the caller's body
 * map untouched and returning the service's result.
 */
package d6

class ProfileUpdateUserDetails(
    private val repository: ProfileRepository,
    private val token: String,
    private val userId: String,
    private val body: HashMap<String, String>
) {
    suspend operator fun invoke(): Any {
        val headers = repository.createHeaders(token, userId)
        return repository.apiService.updateUserDetails(
            headers = headers,
            body = body
        )
    }
}
