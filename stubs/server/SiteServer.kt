// Stand-in for the site's REST API server, which cannot be had here: an in-memory server on the
// JDK's com.sun.net.httpserver and Gson that serves every path of api.ApiService. Errors answer
// 4xx with a plain-text message.
package server

import com.google.gson.Gson
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class SiteServer(port: Int) {

    private class User(val id: String, val email: String, var password: String, var firstName: String, var lastName: String)
    private class Failure(val code: Int, message: String) : Exception(message)

    private val gson = Gson()
    private val masterTokens = mutableSetOf<String>()
    private val users = mutableListOf<User>()
    private val sessions = mutableMapOf<String, User>()
    private val posts = (1..9).map { mapOf("id" to it, "title" to "Post $it") }
    private val pages = listOf("About", "Contact", "Privacy").mapIndexed { i, t -> mapOf("id" to i + 1, "title" to t) }
    private val categories = listOf("News", "Guides", "Reviews").mapIndexed { i, n -> mapOf("id" to i + 1, "name" to n) }
    private val tags = listOf("android", "kotlin", "paging", "retrofit", "gson", "coroutines", "testing")
        .mapIndexed { i, n -> mapOf("id" to i + 1, "name" to n) }

    // One thread (the default) answers the requests, one at a time.
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
        createContext("/") { exchange ->
            val (code, text) = try {
                200 to gson.toJson(answer(exchange))
            } catch (f: Failure) {
                f.code to f.message!!
            }
            val bytes = text.toByteArray()
            exchange.responseHeaders.add("Content-Type", if (code == 200) "application/json" else "text/plain")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private fun answer(exchange: HttpExchange): Any {
        val headers = exchange.requestHeaders
        val route = exchange.requestMethod + " " + exchange.requestURI.path.removePrefix("/")
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val body = (gson.fromJson(exchange.requestBody.reader(), Map::class.java) ?: emptyMap<Any, Any>())
            .entries.associate { "${it.key}" to "${it.value}" }
        if (route == "POST token") return mapOf("token" to UUID.randomUUID().toString().also { masterTokens += it })
        if (route.startsWith("GET ") && route != "GET profile" && headers.getFirst("AmsMasterToken") !in masterTokens) {
            throw Failure(401, "Unknown master token")
        }
        Regex("GET (pages|posts)/(.+)").matchEntire(route)?.let { match ->
            val (kind, id) = match.destructured
            return (if (kind == "pages") pages else posts).find { "${it["id"]}" == id } ?: throw Failure(404, "No $kind item $id")
        }
        return when (route) {
            "GET settings" -> mapOf("multisite" to mapOf("status" to 1, "data" to mapOf("sites" to listOf("localhost"))))
            "GET init" -> mapOf("siteName" to "Demo site", "postCount" to posts.size)
            "GET categories" -> page(categories, query)
            "GET pages" -> page(pages, query)
            "GET posts" -> page(posts, query)
            "GET tags" -> page(tags, query)
            "POST register" -> {
                val email = body["email_address"].orEmpty()
                if (users.any { it.email == email }) throw Failure(409, "Email already registered")
                openSession(User("${users.size + 1}", email, body["password"].orEmpty(), "", "").also { users += it })
            }
            "POST login" -> openSession(
                users.find { it.email == body["email_address"] && it.password == body["password"] }
                    ?: throw Failure(401, "Wrong email or password")
            )
            "POST verify" -> mapOf("registered" to users.any { it.email == body["email_address"] })
            "POST forgot-password" -> users.find { it.email == body["email_address"] }
                ?.let { mapOf("message" to "Reset link sent to ${it.email}") } ?: throw Failure(404, "No user with that email")
            "GET profile" -> profile(sessionUser(headers))
            "POST profile" -> sessionUser(headers).let { user ->
                body["first_name"]?.let { user.firstName = it }
                body["last_name"]?.let { user.lastName = it }
                profile(user)
            }
            "POST change-password" -> sessionUser(headers).let { user ->
                if (body["old_password"] != user.password) throw Failure(403, "Old password is wrong")
                user.password = body["new_password"] ?: throw Failure(400, "No new password")
                profile(user)
            }
            "POST logout" -> endSession(headers.getFirst("token"))
            "POST admin/logout" -> endSession(headers.getFirst("Authorization")?.removePrefix("Bearer "))
            else -> throw Failure(404, "No route $route")
        }
    }

    /** The items that match query's search, from its offset, per_page of them (all by default). */
    private fun page(items: List<Map<String, Any>>, query: Map<String, String>): List<Map<String, Any>> {
        val search = query["search"].orEmpty()
        val found = items.filter { "${it["name"] ?: it["title"]}".contains(search, ignoreCase = true) }
        return found.drop(query["offset"]?.toInt() ?: 0).take(query["per_page"]?.toInt() ?: found.size)
    }

    private fun openSession(user: User): Map<String, String> {
        val accessToken = UUID.randomUUID().toString()
        sessions[accessToken] = user
        return mapOf("userId" to user.id, "accessToken" to accessToken, "email" to user.email)
    }

    /** The user of the session whose bearer token is sent; the token header must be that user's id. */
    private fun sessionUser(headers: Headers): User {
        val user = sessions[headers.getFirst("Authorization")?.removePrefix("Bearer ")] ?: throw Failure(401, "No such session")
        if (user.id != headers.getFirst("token")) throw Failure(403, "The session is not that user's")
        return user
    }

    private fun endSession(accessToken: String?): Map<String, String> {
        sessions.remove(accessToken) ?: throw Failure(401, "No such session")
        return mapOf("message" to "Logged out")
    }

    private fun profile(user: User) =
        mapOf("userId" to user.id, "email" to user.email, "firstName" to user.firstName, "lastName" to user.lastName)
}
