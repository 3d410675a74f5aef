/*
 * Profile calls are built like LoginRepository's: one helper object per call, invoked inside
 * resourceOf, so a failed request yields Resource.Error. Results are nullable because resourceOf
 * passes a missing body through as null.
 */
package d6

import api.ApiService
import api.Resource
import api.resourceOf
import app.ralritix.android.network.models.login.LogoutData
import app.ralritix.android.network.models.userProfile.ProfileData

class ProfileRepository(val apiService: ApiService) {

    fun createHeaders(bearerToken: String, token: String) = SplashRepository.createHeaders(bearerToken, token)

    suspend fun changePassword(token: String, userId: String, body: HashMap<String, String>): Resource<ProfileData?> =
        resourceOf { ProfileChangePassword(this, token, userId, body)() }

    suspend fun updateUserDetails(token: String, userId: String, body: HashMap<String, String>): Resource<ProfileData?> =
        resourceOf { ProfileUpdateUserDetails(this, token, userId, body)() }

    suspend fun logoutUser(token: String): Resource<LogoutData?> = resourceOf { ProfileLogoutUser(this, token)() }
}
