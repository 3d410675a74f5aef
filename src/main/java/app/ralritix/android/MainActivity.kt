/*
 * Builds one Gson-backed ApiService from the base_url string and hands it to every repository and
 * view model, so all calls share one client and base URL. It gives the admin view model the
 * session store, saves each successful master-token result in SessionManager, and requests the
 * token once on create. As the PagingStateListener, it only logs each loaded page's item count.
 */
package app.ralritix.android

import android.app.Activity
import android.os.Bundle
import android.util.Log
import api.ApiService
import api.Resource
import d6.LoginRepository
import d6.ProfileRepository
import d6.SplashRepository
import j6.PagingStateListener
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionManager
import viewmodel.AdminViewModel
import viewmodel.LoginViewModel
import viewmodel.SplashViewModel
import viewmodel.UserViewModel

class MainActivity : Activity(), PagingStateListener {

    lateinit var sessionManager: SessionManager
    lateinit var splashViewModel: SplashViewModel
    lateinit var loginViewModel: LoginViewModel
    lateinit var userViewModel: UserViewModel
    lateinit var adminViewModel: AdminViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val apiService = Retrofit.Builder()
            .baseUrl(getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        sessionManager = SessionManager(this)
        splashViewModel = SplashViewModel(SplashRepository(apiService))
        splashViewModel.setListener(this)
        splashViewModel.context = this
        loginViewModel = LoginViewModel(LoginRepository(apiService))
        userViewModel = UserViewModel(ProfileRepository(apiService))
        adminViewModel = AdminViewModel(apiService)
        adminViewModel.sessionManager = sessionManager
        // observeForever has no lifecycle owner, so this observer stays attached. A Success with
        // null data stores null, which removes the saved token from SharedPreferences.
        splashViewModel.masterTokenResult.observeForever {
            if (it is Resource.Success) sessionManager.masterToken = it.data?.token
        }
        splashViewModel.getToken()
    }

    override fun onPageLoaded(itemCount: Int) {
        Log.i("MainActivity", "page loaded: $itemCount items")
    }
}
