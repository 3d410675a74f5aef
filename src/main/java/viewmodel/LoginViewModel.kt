/*
 * Holds login-flow state as live data of Resource results for verification, login, registration,
 * profile and password reset. Separate suspend functions fill these fields, while performLogin
 * launches its own login call.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.ralritix.android.network.models.login.ForgotPasswordData
import app.ralritix.android.network.models.login.LoginData
import app.ralritix.android.network.models.login.VerifyUserData
import app.ralritix.android.network.models.userProfile.ProfileData

import api.Resource

import d6.LoginRepository

import java.util.HashMap

import kotlinx.coroutines.launch

class LoginViewModel(val repository: LoginRepository) : ViewModel() {

    // Login States
    val verifyUserResult = MutableLiveData<Resource<VerifyUserData>>()
    val loginResult = MutableLiveData<Resource<LoginData>>()
    /**
     * Registration reuses LoginData, so observers handle the same result shape as for login.
     */
    val registerResult = MutableLiveData<Resource<LoginData>>()
    val profileResult = MutableLiveData<Resource<ProfileData>>()
    val forgotPasswordResult = MutableLiveData<Resource<ForgotPasswordData>>()

    // Login operations
    fun performLogin(loginFields: HashMap<String, Any>, device_token: String){
        // Tied to viewModelScope, so the call is cancelled when the view model is cleared.
        // postValue delivers the result on the main thread.
        viewModelScope.launch {
            loginResult.postValue(repository.userLogin(device_token, loginFields))
        }
    }

}
