/*
 * A single page or post item; ApiService uses it for both.
 */
package app.ralritix.android.network.response

data class GetAllPagesResponseList(val id: Int, val title: String)
