/*
 * Logs the admin out with auth, key, content-type and device headers. The token comes from the
 * shared auth header, and the raw Retrofit response is posted to logoutResult.
 */
package viewmodel

import java.util.HashMap

suspend fun AdminLogoutCoroutine(viewModel : AdminViewModel){
    val logoutResult = viewModel.logoutResult
    val response = run {
        val headers = HashMap<String, Any>().apply {
            put("Authorization", "${auth.AuthHeader.scheme} ${auth.AuthHeader.token}")
            put("key", "YOUR_API_KEY")
            put("Content-Type", "application/json")
            put("X-App-Device-Type", "android")
        }
        viewModel.apiService.logOut(headers)
    }
    logoutResult.postValue(response)
}
