/*
 * Declares the site's REST endpoints for Retrofit. Each endpoint is a suspend function that
 * returns the raw retrofit2.Response, so callers can read the status and error body themselves;
 * resourceOf turns these into Resource values. Paths are relative and resolve against the base URL
 * that MainActivity gives the Retrofit builder. No header is fixed here: every method takes a
 * header map, so each caller decides which tokens to send. @JvmSuppressWildcards keeps the Map
 * parameters free of the wildcards Kotlin would emit for Map's covariant value type, so Retrofit's
 * reflection sees plain Map types.
 */
package api

import app.ralritix.android.network.models.login.*
import app.ralritix.android.network.models.userProfile.ProfileData
import app.ralritix.android.network.response.*
import app.ralritix.android.network.response.settingsResponse.SettingsResponse
import retrofit2.Response
import retrofit2.http.*

@JvmSuppressWildcards
interface ApiService {
    // This call takes only a header map, and its response is where the master token used by the
    // other calls comes from.
    @POST("token")
    suspend fun getToken(@HeaderMap headers: Map<String, String>): Response<MasterTokenResponse>

    @GET("settings")
    suspend fun getSettings(@HeaderMap headers: Map<String, String>): Response<SettingsResponse>

    @GET("init")
    suspend fun getInitApi(@HeaderMap headers: Map<String, String>): Response<InitApiResponse>

    @GET("categories")
    suspend fun getAllCategories(@HeaderMap headers: Map<String, String>): Response<List<Categories>>

    @GET("pages")
    suspend fun getAllPages(@HeaderMap headers: Map<String, String>): Response<List<GetAllPagesResponseList>>

    // Retrofit substitutes id into the path, URL-encoded.
    @GET("pages/{id}")
    suspend fun getPagesDetails(@HeaderMap headers: Map<String, String>, @Path("id") id: String): Response<GetAllPagesResponseList>

    // Each QueryMap entry becomes a URL query parameter; loadOffsetPage supplies offset and
    // per_page here.
    @GET("posts")
    suspend fun getAllPostsQuery(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): Response<List<GetAllPagesResponseList>>

    @GET("posts/{id}")
    suspend fun getPostDetails(@HeaderMap headers: Map<String, String>, @Path("id") id: String): Response<GetAllPagesResponseList>

    // Uses the same path as getAllTagsSearch; the two differ only in the query map the caller
    // passes, such as offset and per_page versus search.
    @GET("tags")
    suspend fun getAllTagsQuery(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): Response<List<Tags>>

    @GET("tags")
    suspend fun getAllTagsSearch(@HeaderMap headers: Map<String, String>, @QueryMap query: Map<String, String>): Response<List<Tags>>

    @POST("register")
    suspend fun registerUser(@HeaderMap headers: Map<String, String>, @Body body: Map<String, String>): Response<LoginData>

    // Unlike the other bodies, these values are typed Any, so Gson writes each one by its runtime
    // type rather than as a string.
    @POST("login")
    suspend fun userLogin(@HeaderMap headers: Map<String, String>, @Body credentials: Map<String, Any>): Response<LoginData>

    @POST("verify")
    suspend fun verifyUser(@HeaderMap headers: Map<String, String>, @Body jsonObject: Map<String, String>): Response<VerifyUserData>

    @POST("forgot-password")
    suspend fun forgotPassword(@HeaderMap headers: Map<String, String>, @Body email: Map<String, String>): Response<ForgotPasswordData>

    @GET("profile")
    suspend fun getUserProfile(@HeaderMap headers: Map<String, String>): Response<ProfileData>

    @POST("profile")
    suspend fun updateUserDetails(@HeaderMap headers: Map<String, String>, @Body body: Map<String, String>): Response<ProfileData>

    @POST("change-password")
    suspend fun changePassword(@HeaderMap autoHeaders: Map<String, String>, @Body body: Map<String, String>): Response<ProfileData>

    @POST("logout")
    suspend fun logoutUser(@HeaderMap autoHeaders: Map<String, String>): Response<LogoutData>

    // This is the only header map typed Map<String, Any>; Retrofit sends each value's string form.
    @POST("admin/logout")
    suspend fun logOut(@HeaderMap headers: Map<String, Any>): Response<LogOutResponse>
}
