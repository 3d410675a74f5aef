/*
 * Logs the user out. The token is the only input, and it goes into the headers.
 */
package d6

class ProfileLogoutUser(
    private val repository: ProfileRepository,
    private val token: String
) {

    suspend operator fun invoke(): Any {
        val headers = repository.createHeaders("", token)

        return repository.apiService.logoutUser(autoHeaders = headers)
    }

}
