/*
 * Calls the repository logout and runs closeApp only on success. The result is posted to
 * logoutStatus either way.
 */
package viewmodel

import api.Resource

suspend fun DeleteAccountCoroutine(viewModel : UserViewModel, device_token: String, closeApp : () -> Unit) {
    val response = viewModel.repository.logoutUser(device_token)
    if (response is Resource.Success) {
        closeApp()
    }
    viewModel.logoutStatus.postValue(response)
}
