/*
 * Holds LiveData slots for the profile, a refreshed profile, logout, logout status and profile
 * details. The class defines no loading methods, so these values are set by code that holds the
 * instance.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ralritix.android.network.models.login.LogoutData
import app.ralritix.android.network.models.userProfile.ProfileData
import api.Resource
import d6.ProfileRepository

class UserViewModel(val repository: ProfileRepository) : ViewModel() {

    val profile = MutableLiveData<Resource<ProfileData?>>()
    val profileRefresh = MutableLiveData<Resource<ProfileData?>>()
    val logout = MutableLiveData<Resource<LogoutData?>>()
    val logoutStatus = MutableLiveData<Resource<LogoutData?>>()
    val profileDetails = MutableLiveData<Resource<ProfileData?>>()



}
