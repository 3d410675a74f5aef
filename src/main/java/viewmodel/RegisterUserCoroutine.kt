package viewmodel

/**
 * Registers a user by name, email and device token, posting the Resource result to registerResult.
 */
suspend fun RegisterUserCoroutine(viewModel : LoginViewModel, name : String, email: String, device_token: String) {
    val registerResult = viewModel.registerResult
    val response = viewModel.repository.registerUser(device_token, name, email)
    registerResult.postValue(response)
}
