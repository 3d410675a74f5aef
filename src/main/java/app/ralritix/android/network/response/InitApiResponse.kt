/*
 * Body of GET init, with fields filled by Gson by name.
 */
package app.ralritix.android.network.response

data class InitApiResponse(val siteName: String, val postCount: Int)
