package viewmodel

import api.Resource

/**
 * Logs out via the repository and calls closeApp only on success. The result is always posted to
 * logout.
 */
suspend fun PerformLogoutCoroutine(viewModel : UserViewModel, device_token: String, closeApp : () -> Unit) {
    val response = viewModel.repository.logoutUser(device_token)
    if (response is Resource.Success) {
        closeApp()
    }
    viewModel.logout.postValue(response)
}
