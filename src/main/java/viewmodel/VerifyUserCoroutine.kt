package viewmodel

/**
 * Verifies the user by email and otp_code and posts the result to verifyUserResult.
 */
suspend fun VerifyUserCoroutine(viewModel : LoginViewModel, email: String, otp_code: String) {
    val verifyUserResult = viewModel.verifyUserResult
    val response = viewModel.repository.verifyUser(email, otp_code)
    verifyUserResult.postValue(response)
}
