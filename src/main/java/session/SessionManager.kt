/*
 * The token survives restarts in a private "session" file. Setting null removes it, and apply
 * writes to disk asynchronously.
 */
package session

import android.content.Context

/** Keeps the master token in SharedPreferences. */
class SessionManager(context: Context) {
    private val preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    var masterToken: String?
        get() = preferences.getString("master_token", null)
        set(value) = preferences.edit().putString("master_token", value).apply()
}
