package viewmodel

import java.util.HashMap

/**
 * Sends the changed profile fields with the auth and device tokens, then posts the repository
 * result to profile.
 */
suspend fun UpdateUserProfileDataCoroutine(viewModel : UserViewModel, profileFields: HashMap<String, String>, auth_token: String, device_token: String) {
    val profileDetails = viewModel.profile
    val response = viewModel.repository.updateUserDetails(auth_token, device_token, profileFields)
    profileDetails.postValue(response)
}
