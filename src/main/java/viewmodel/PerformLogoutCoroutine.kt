package viewmodel

import api.Resource

suspend fun PerformLogoutCoroutine(viewModel : ProfileViewModel, device_token: String, closeApp : () -> Unit) {
    val response = d6.ProfileLogoutUser(device_token)
    // On success closeApp runs first; logout is set after, whatever the outcome.
    if (response is Resource.Success) {
        closeApp()
    }
    viewModel.logout.i(response)
}
