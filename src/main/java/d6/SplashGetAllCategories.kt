/*
 * Fetches all categories: starts from the default headers, adds the token as AmsMasterToken, then
 * calls the service.
 */
package d6

class SplashGetAllCategories(
    private val repository: SplashRepository,
    private val token: String
) {
    suspend operator fun invoke(): Any {
        val headers = SplashRepository.defaultHeaders()
        headers["AmsMasterToken"] = token

        return repository.apiService.getAllCategories(headers = headers)
    }
}
