package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.t
import androidx.lifecycle.viewModelScope

import app.ralritix.android.network.models.login.ForgotPasswordData
import app.ralritix.android.network.models.login.LoginData
import app.ralritix.android.network.models.login.VerifyUserData
import app.ralritix.android.network.models.userProfile.ProfileData

import api.Resource

import d6.LoginRepository

import java.util.HashMap

import kotlinx.coroutines.launch

/**
 * Login and register share the LoginData type but publish to separate holders, so their observers
 * never see each other's results.
 */
class LoginViewModel(val repository: LoginRepository) : ViewModel() {

    // Login States
    val verifyUserResult = t<Resource<VerifyUserData>>()
    val loginResult = t<Resource<LoginData>>()
    val registerResult = t<Resource<LoginData>>()
    val profileResult = t<Resource<ProfileData>>()
    val forgotPasswordResult = t<Resource<ForgotPasswordData>>()

    // Login operations
    fun performLogin(loginFields: HashMap<String, Any>, device_token: String){
        // Runs in viewModelScope, so the call is cancelled when the view model is cleared.
        viewModelScope.launch {
            loginResult.i(d6.LoginUserLogin(device_token, loginFields))
        }
    }

}
