/*
 * Pages tags the same way PostPagingSource pages posts: it calls loadOffsetPage with
 * getAllTagsQuery and the AmsMasterToken entry of headers. Since the refresh key is null, a
 * refresh always restarts at offset 0.
 */
package app.ralritix.android.ui.adapters

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.ralritix.android.network.response.Tags
import d6.SplashRepository
import j6.PagingStateListener

class TagspagingSource(
    private val repository: SplashRepository,
    private val headers: HashMap<String, String>,
    private val listener: PagingStateListener,
    private val context: Context
) : PagingSource<Int, Tags>() {

    override suspend fun load(params: LoadParams<Int>) = loadOffsetPage(params, listener) { query ->
        repository.getAllTagsQuery(headers["AmsMasterToken"] ?: "", query)
    }

    override fun getRefreshKey(state: PagingState<Int, Tags>): Int? = null
}
