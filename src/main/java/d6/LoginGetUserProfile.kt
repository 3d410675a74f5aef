/*
 * Fetches a user profile using headers built from the access token and user id, returning the
 * result unchanged.
 */
package d6

class LoginGetUserProfile(
    private val repository: LoginRepository,
    private val accessToken: String,
    private val userId: String
) {
    suspend operator fun invoke(): Any {
        val headers = repository.createHeaders(accessToken, userId)
        return repository.apiService.getUserProfile(headers)
    }

}
