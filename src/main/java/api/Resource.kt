/*
 * Gives every network call two outcomes: Success carries the body, and Error carries a message.
 */
package api

import java.io.IOException
import retrofit2.Response

sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val message: String) : Resource<Nothing>()
}

/**
 * Runs one call that returns a retrofit2.Response (as the d6 classes do) and turns it into a
 * Resource: the body on success, the server's message on an HTTP error or an IOException.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> resourceOf(call: suspend () -> Any): Resource<T> = try {
    val response = call() as Response<T>
    // The cast is erased and unchecked, so a null body becomes Success(null); this is why
    // repository result types allow null data.
    if (response.isSuccessful) Resource.Success(response.body() as T)
    else Resource.Error(response.errorBody()?.string() ?: response.message())
} catch (e: IOException) {
    // Only IOException is caught here; any other exception reaches the caller.
    Resource.Error(e.message ?: e.toString())
}
