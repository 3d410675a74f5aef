/*
 * Body of GET settings; Gson leaves multisite null when the JSON lacks it.
 */
package app.ralritix.android.network.response.settingsResponse

data class SettingsResponse(val multisite: MultisiteSupportFeature?)
