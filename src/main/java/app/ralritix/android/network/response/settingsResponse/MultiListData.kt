/*
 * A plain holder that Gson can fill with a list of sites.
 */
package app.ralritix.android.network.response.settingsResponse

data class MultiListData(val sites: List<String>)
