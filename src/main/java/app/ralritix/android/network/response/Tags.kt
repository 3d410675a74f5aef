/*
 * One tag from GET tags, used by both paging and search.
 */
package app.ralritix.android.network.response

data class Tags(val id: Int, val name: String)
