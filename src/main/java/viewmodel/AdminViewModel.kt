/*
 * Holds admin screen state: the logout response and a paged category stream whose token is shared
 * with the global auth header.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import app.ralritix.android.network.response.LogOutResponse

import api.ApiService

import datasource.CategoriesPagingSource

import retrofit2.Response

import session.SessionManager

class AdminViewModel(val apiService: ApiService) : ViewModel() {

    /**
     * Delegates to auth.AuthHeader.token, so a write here changes the token for every request
     * built from that header.
     */
    var authToken: String by auth.AuthHeader::token
    var sessionManager: SessionManager? = null

    // Admin State
    val logoutResult = MutableLiveData<Response<LogOutResponse>>()

    /**
     * Each new paging source reads authToken when it is created and needs sessionManager set
     * first, or the !! throws. Pages of 20 are cached for the view model's lifetime.
     */
    val categories = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { CategoriesPagingSource(apiService, authToken, sessionManager!!) }
    ).flow.cachedIn(viewModelScope)

}
