package viewmodel

/**
 * Fetches the profile by email and token and posts the result to profileResult.
 */
suspend fun GetUserProfileCoroutine(viewModel : LoginViewModel, email: String, auth_token: String) {
    val profileResult = viewModel.profileResult
    val response = viewModel.repository.getUserProfile(email, auth_token)
    profileResult.postValue(response)
}
