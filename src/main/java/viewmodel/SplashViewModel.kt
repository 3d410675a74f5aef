/*
 * Loads splash-time data from SplashRepository and publishes each result through its own LiveData,
 * and also exposes two paged flows of posts and tags. Each fetch method launches a coroutine in
 * viewModelScope, so the work is cancelled when the ViewModel is cleared and the LiveData value is
 * set on the main thread. The paging flows create their sources lazily from headers, listener and
 * context, so those must be set before either flow is collected.
 */
package viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.ralritix.android.network.response.Categories
import app.ralritix.android.network.response.GetAllPagesResponseList
import app.ralritix.android.network.response.InitApiResponse
import app.ralritix.android.network.response.MasterTokenResponse
import app.ralritix.android.network.response.Tags
import app.ralritix.android.network.response.settingsResponse.SettingsResponse
import app.ralritix.android.ui.adapters.PostPagingSource
import app.ralritix.android.ui.adapters.TagspagingSource
import api.Resource
import d6.SplashRepository
import j6.PagingStateListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SplashViewModel(private val repository: SplashRepository) : ViewModel() {

    /**
     * One LiveData per request. Calling the same method again overwrites the previous Resource,
     * and an observer that attaches later sees only the latest value.
     */
    val masterTokenResult: MutableLiveData<Resource<MasterTokenResponse?>> = MutableLiveData()
    val settingsResult: MutableLiveData<Resource<SettingsResponse?>> = MutableLiveData()
    val initApiResult: MutableLiveData<Resource<InitApiResponse?>> = MutableLiveData()
    val allPagesResult: MutableLiveData<Resource<GetAllPagesResponseList?>> = MutableLiveData()
    val allPagesListResult: MutableLiveData<Resource<List<GetAllPagesResponseList?>?>> = MutableLiveData()
    val singlePageResult: MutableLiveData<Resource<GetAllPagesResponseList?>> = MutableLiveData()
    val categoriesResult: MutableLiveData<Resource<List<Categories?>?>> = MutableLiveData()
    val tagsResult: MutableLiveData<Resource<List<Tags?>?>> = MutableLiveData()
    val tagsSearchResult: MutableLiveData<Resource<List<Tags?>?>> = MutableLiveData()
    /**
     * Read each time a paging source is created, so a map assigned here before a refresh reaches
     * the next source.
     */
    var headers: HashMap<String, String> = HashMap()
    private var listener: PagingStateListener? = null
    @SuppressLint("StaticFieldLeak")
    var context: Context? = null


    fun getToken() {
        viewModelScope.launch {
            masterTokenResult.value = repository.getToken()
        }
    }
    fun getSettings(masterToken: String) {
        viewModelScope.launch {
            settingsResult.value = repository.getSettings(masterToken)
        }
    }

    /**
     * Both paging factories use this with !!, so collecting either flow before this call throws
     * NullPointerException.
     */
    fun setListener(listener: PagingStateListener) {
        this.listener = listener
    }
    fun getAllCategories(token: String) {
        viewModelScope.launch {
            categoriesResult.value = repository.getAllCategories(token)
        }
    }
    fun getAllPages(token: String) {
        viewModelScope.launch {
            allPagesListResult.value = repository.getAllPages(token)
        }
    }
    fun getAllTagsSearch(token: String, query: Map<String, String>) {
        viewModelScope.launch {
            tagsSearchResult.value = repository.getAllTagsSearch(token, query)
        }
    }
    fun getInitApi(token: String) {
        viewModelScope.launch {
            initApiResult.value = repository.getInitApi(token)
        }
    }
    fun getPagesDetails(token: String, detailId: String) {
        viewModelScope.launch {
            singlePageResult.value = repository.getPagesDetails(token, detailId)
        }
    }
    /**
     * Post details go to allPagesResult, while page details go to singlePageResult.
     */
    fun getPostDetails(token: String, detailId: String) {
        viewModelScope.launch {
            allPagesResult.value = repository.getPostDetails(token, detailId)
        }
    }

    /**
     * The Pager is built at construction, but its factory runs only on collection and on each
     * invalidation, so it reads headers and listener at that point. With pageSize 2,
     * PagingConfig's default initial load is three times that, which is 6 items. cachedIn keeps
     * the loaded pages within viewModelScope, so collecting again after a configuration change
     * reuses them.
     */
    val postPagingFlow: Flow<PagingData<GetAllPagesResponseList>> =
        Pager(
            config = PagingConfig(
                pageSize = 2
            ),
            pagingSourceFactory = {
                PostPagingSource(repository, headers, listener!!)
            }
        ).flow.cachedIn(viewModelScope)

    /**
     * Same setup as postPagingFlow, but the tags source also takes context!!, so context must be
     * set as well.
     */
    val tagsPagingFlow: Flow<PagingData<Tags>> =
        Pager(
            config = PagingConfig(
                pageSize = 2
            ),
            pagingSourceFactory = {
                TagspagingSource(repository, headers, listener!!, context!!)
            }
        ).flow.cachedIn(viewModelScope)
}
