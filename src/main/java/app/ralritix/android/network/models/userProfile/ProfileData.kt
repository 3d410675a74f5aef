/*
 * Profile returned by the get, update and change-password profile endpoints.
 */
package app.ralritix.android.network.models.userProfile

data class ProfileData(val userId: String, val email: String, val firstName: String, val lastName: String)
