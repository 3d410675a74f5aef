/*
 * Fetches all pages using the default headers, with the token set under AmsMasterToken and
 * overwriting any value already there.
 */
package d6

class SplashGetAllPages(
    private val repository: SplashRepository,
    private val token: String
) {
    suspend operator fun invoke(): Any {
        val headers: HashMap<String, String> = SplashRepository.defaultHeaders()
        headers["AmsMasterToken"] = token

        return repository.apiService.getAllPages(headers = headers)
    }
}
