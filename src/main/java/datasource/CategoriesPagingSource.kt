/*
 * Serves categories to Paging with one request per load. A Success becomes a single page with no
 * previous or next key, so nothing more is loaded; an Error becomes LoadResult.Error wrapping an
 * IOException that carries the server's message.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import api.Resource
import api.resourceOf
import app.ralritix.android.network.response.Categories
import d6.SplashRepository
import java.io.IOException
import session.SessionManager

/** All categories in one page, fetched with the stored master token and the admin's bearer token. */
class CategoriesPagingSource(
    private val apiService: ApiService,
    private val authToken: String,
    private val sessionManager: SessionManager
) : PagingSource<Int, Categories>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Categories> {
        // The token is read at load time, so a token stored after construction is used; with no
        // stored token, an empty header is sent.
        val headers = SplashRepository.masterHeaders(sessionManager.masterToken ?: "")
        // masterHeaders returns a new map, so adding Authorization here affects only this request.
        headers["Authorization"] = "Bearer $authToken"
        // The explicit type argument is required because the lambda returns Any, from which T
        // cannot be inferred.
        return when (val result = resourceOf<List<Categories>?> { apiService.getAllCategories(headers) }) {
            is Resource.Success -> LoadResult.Page(result.data.orEmpty(), null, null)
            is Resource.Error -> LoadResult.Error(IOException(result.message))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Categories>): Int? = null
}
