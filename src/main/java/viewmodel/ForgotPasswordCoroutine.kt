package viewmodel

suspend fun ForgotPasswordCoroutine(viewModel : LoginViewModel, password: String, email: String) {
    val forgotPasswordResult = viewModel.forgotPasswordResult
    // Password comes before email, the reverse of this function's parameters.
    val response = d6.LoginForgotPassword(password, email)
    forgotPasswordResult.i(response)
}
