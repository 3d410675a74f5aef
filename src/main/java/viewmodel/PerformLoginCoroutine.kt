package viewmodel

import java.util.HashMap

/**
 * Same call as performLogin, but it suspends in the caller's scope before posting to loginResult.
 */
suspend fun PerformLoginCoroutine(viewModel : LoginViewModel, loginFields: HashMap<String, Any>, device_token: String) {
    val loginResult = viewModel.loginResult
    val response = viewModel.repository.userLogin(device_token, loginFields)
    loginResult.postValue(response)
}
