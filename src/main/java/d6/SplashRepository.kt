/*
 * Handles content and token calls for the site. getToken obtains the master token using only the
 * default headers. Every other call passes that token, either straight to ApiService through
 * masterHeaders or through a helper object, and resourceOf wraps each outcome. The companion's
 * header builders are also used by the other repositories and by CategoriesPagingSource.
 */
package d6

import api.ApiService
import api.Resource
import api.resourceOf
import app.ralritix.android.network.response.*
import app.ralritix.android.network.response.settingsResponse.SettingsResponse

class SplashRepository(val apiService: ApiService) {

    companion object {
        /**
         * Returns a new map on each call, so callers can add entries without affecting other
         * requests' headers.
         */
        fun defaultHeaders(): HashMap<String, String> = hashMapOf(
            "Content-Type" to "application/json",
            "X-App-Device-Type" to "android"
        )

        /** The login and profile calls' headers: the bearer token when one is given, and token. */
        fun createHeaders(bearerToken: String, token: String): HashMap<String, String> =
            defaultHeaders().apply {
                // An empty bearer token leaves Authorization out rather than sending "Bearer "
                // with nothing after it.
                if (bearerToken.isNotEmpty()) put("Authorization", "Bearer $bearerToken")
                put("token", token)
            }

        /**
         * Example: masterHeaders("t") gives Content-Type, X-App-Device-Type and AmsMasterToken set
         * to t.
         */
        fun masterHeaders(token: String) = defaultHeaders().apply { put("AmsMasterToken", token) }
    }

    suspend fun getToken(): Resource<MasterTokenResponse?> = resourceOf { apiService.getToken(defaultHeaders()) }

    suspend fun getSettings(masterToken: String): Resource<SettingsResponse?> =
        resourceOf { apiService.getSettings(masterHeaders(masterToken)) }

    suspend fun getInitApi(token: String): Resource<InitApiResponse?> = resourceOf { SplashGetInitApi(this, token)() }

    suspend fun getAllCategories(token: String): Resource<List<Categories?>?> =
        resourceOf { SplashGetAllCategories(this, token)() }

    suspend fun getAllPages(token: String): Resource<List<GetAllPagesResponseList?>?> =
        resourceOf { SplashGetAllPages(this, token)() }

    /**
     * The element type is non-null here, unlike the other lists, because loadOffsetPage's fetch
     * must return Resource<List<T>?>.
     */
    suspend fun getAllPostsQuery(token: String, query: Map<String, String>): Resource<List<GetAllPagesResponseList>?> =
        resourceOf { SplashGetAllPostsQuery(this, token, query)() }

    suspend fun getAllTagsQuery(token: String, query: Map<String, String>): Resource<List<Tags>?> =
        resourceOf { SplashGetAllTagsQuery(this, token, query)() }

    suspend fun getAllTagsSearch(token: String, query: Map<String, String>): Resource<List<Tags?>?> =
        resourceOf { SplashGetAllTagsSearch(this, token, query)() }

    suspend fun getPagesDetails(token: String, id: String): Resource<GetAllPagesResponseList?> =
        resourceOf { apiService.getPagesDetails(masterHeaders(token), id) }

    suspend fun getPostDetails(token: String, id: String): Resource<GetAllPagesResponseList?> =
        resourceOf { apiService.getPostDetails(masterHeaders(token), id) }
}
