/*
 * Sends a password change through the user repository and posts the result to profileDetails, so
 * profile-details observers receive it.
 */
package viewmodel

import java.util.HashMap

suspend fun ChangePasswordCoroutine(viewModel : UserViewModel,passwordFields: HashMap<String, String>, old_pass : String, device_token: String) {
    val passwordResult = viewModel.profileDetails
    val response = viewModel.repository.changePassword(old_pass, device_token, passwordFields)
    passwordResult.postValue(response)
}
