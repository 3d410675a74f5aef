package viewmodel

import api.Resource

suspend fun DeleteAccountCoroutine(viewModel : ProfileViewModel, device_token: String, closeApp : () -> Unit) {
    val response = d6.ProfileLogoutUser(device_token)
    // closeApp runs only on success, and before logoutStatus is set.
    if (response is Resource.Success) {
        closeApp()
    }
    viewModel.logoutStatus.i(response)
}
