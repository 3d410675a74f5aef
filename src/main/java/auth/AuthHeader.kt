/*
 * Process-wide mutable state: token starts empty and any caller may reassign it.
 */
package auth

/** The admin's bearer token, sent as "Authorization: scheme token". */
object AuthHeader {
    const val scheme = "Bearer"
    var token: String = ""
}
