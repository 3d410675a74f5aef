/*
 * Searches tags: the caller's query map goes straight to the service, with the default headers
 * carrying the token as AmsMasterToken.
 */
package d6

class SplashGetAllTagsSearch(
    private val repository: SplashRepository,
    private val token: String,
    private val query: Map<String, String>
) {
    suspend operator fun invoke() : Any {
        val headers: HashMap<String, String> = SplashRepository.defaultHeaders()
        headers["AmsMasterToken"] = token

        return repository.apiService.getAllTagsSearch(headers = headers, query = query)
    }
}
