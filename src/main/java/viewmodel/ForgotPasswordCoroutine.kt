/*
 * Requests a password reset from the login repository and posts its Resource result to
 * forgotPasswordResult.
 */
package viewmodel

suspend fun ForgotPasswordCoroutine(viewModel : LoginViewModel, password: String, email: String) {
    val forgotPasswordResult = viewModel.forgotPasswordResult
    val response = viewModel.repository.forgotPassword(password, email)
    forgotPasswordResult.postValue(response)
}
