/*
 * Pairs an integer status with a nullable MultiListData payload that may be absent.
 */
package app.ralritix.android.network.response.settingsResponse

data class MultisiteSupportFeature(
    val data: MultiListData?,
    val status: Int
)
