/*
 * Feeds posts to Paging by offset. load hands loadOffsetPage a fetch that calls SplashRepository
 * with the master token. loadOffsetPage builds the offset and per_page query, maps Error to
 * LoadResult.Error, reports the item count to the listener and picks the next key. The previous
 * key is always null, so pages are only appended, and a refresh restarts at offset 0.
 */
package app.ralritix.android.ui.adapters

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.Resource
import app.ralritix.android.network.response.GetAllPagesResponseList
import d6.SplashRepository
import j6.PagingStateListener
import java.io.IOException

class PostPagingSource(
    private val repository: SplashRepository,
    private val headers: HashMap<String, String>,
    private val listener: PagingStateListener
) : PagingSource<Int, GetAllPagesResponseList>() {

    override suspend fun load(params: LoadParams<Int>) = loadOffsetPage(params, listener) { query ->
        repository.getAllPostsQuery(headers["AmsMasterToken"] ?: "", query)
    }

    override fun getRefreshKey(state: PagingState<Int, GetAllPagesResponseList>): Int? = null
}

/**
 * The key is the offset of the first item: Paging's first load is larger than the next ones, so
 * page numbers would repeat items. A short page ends the list.
 */
suspend fun <T : Any> loadOffsetPage(
    params: PagingSource.LoadParams<Int>,
    listener: PagingStateListener,
    fetch: suspend (Map<String, String>) -> Resource<List<T>?>
): PagingSource.LoadResult<Int, T> {
    val offset = params.key ?: 0
    return when (val result = fetch(mapOf("offset" to "$offset", "per_page" to "${params.loadSize}"))) {
        is Resource.Error -> PagingSource.LoadResult.Error(IOException(result.message))
        is Resource.Success -> {
            val items = result.data.orEmpty()
            listener.onPageLoaded(items.size)
            // Example with 9 items, a first loadSize of 6 and later ones of 2: offsets 0, 6 and 8
            // get 6, 2 and 1 items, and because 1 < 2 the list ends.
            PagingSource.LoadResult.Page(items, null, if (items.size < params.loadSize) null else offset + items.size)
        }
    }
}
