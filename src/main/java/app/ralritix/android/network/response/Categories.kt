/*
 * One category from GET categories, mapped by Gson field names.
 */
package app.ralritix.android.network.response

data class Categories(val id: Int, val name: String)
