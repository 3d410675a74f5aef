/*
 * Handles the login-side calls. Each method builds a helper object from this repository and its
 * arguments, invokes it, and lets resourceOf turn the Response into Success or Error, so HTTP and
 * I/O failures come back as values rather than exceptions. createHeaders reuses SplashRepository's
 * header layout, so login and profile calls send the same headers.
 */
package d6

import api.ApiService
import api.Resource
import api.resourceOf
import app.ralritix.android.network.models.login.ForgotPasswordData
import app.ralritix.android.network.models.login.LoginData
import app.ralritix.android.network.models.login.VerifyUserData
import app.ralritix.android.network.models.userProfile.ProfileData

class LoginRepository(val apiService: ApiService) {

    fun createHeaders(bearerToken: String, token: String) = SplashRepository.createHeaders(bearerToken, token)

    /**
     * credentials is a HashMap<String, Any>, matching the Map<String, Any> body of
     * ApiService.userLogin.
     */
    suspend fun userLogin(token: String, credentials: HashMap<String, Any>): Resource<LoginData> =
        resourceOf { LoginUserLogin(this, token, credentials)() }

    suspend fun registerUser(token: String, sso_id: String, password: String): Resource<LoginData> =
        resourceOf { LoginRegisterUser(this, token, sso_id, password)() }

    suspend fun verifyUser(token: String, email: String): Resource<VerifyUserData> =
        resourceOf { LoginVerifyUser(this, token, email)() }

    suspend fun forgotPassword(token: String, email: String): Resource<ForgotPasswordData> =
        resourceOf { LoginForgotPassword(this, token, email)() }

    suspend fun getUserProfile(accessToken: String, userId: String): Resource<ProfileData> =
        resourceOf { LoginGetUserProfile(this, accessToken, userId)() }
}
