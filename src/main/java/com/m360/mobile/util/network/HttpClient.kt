/*
 * Sends JSON requests with HttpURLConnection on the IO dispatcher and decodes the replies with
 * kotlinx.serialization. get, post, put and delete all go through send. send encodes the body,
 * builds the address with url, runs execute, and then decodes the reply text into the reified
 * type. A reply that cannot be decoded becomes M360Error.Unknown.
 */
package com.m360.mobile.util.network

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.coroutines.Dispatchers
import com.m360.mobile.util.error.M360Error
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * The one HTTP+JSON client of the *Api classes. Paths are relative to UrlConfig.apiUrl; null query
 * values are left out. An HTTP error status comes back as M360Error.ApiRequest, an I/O problem as
 * M360Error.Network.
 */
class HttpClient(@PublishedApi internal val urlConfig: UrlConfig) {

    @PublishedApi
    internal val json = Json {
        // Fields the server sends that the target class lacks are skipped instead of failing the
        // decode.
        ignoreUnknownKeys = true
        // Null properties are left out of encoded bodies, and missing nullable fields decode as
        // null.
        explicitNulls = false
        // An unknown enum value, or a null for a non-null property that has a default, falls back
        // to that default.
        coerceInputValues = true
    }

    suspend inline fun <reified T> get(path: String, query: Map<String, Any?> = emptyMap()): Either<T, Throwable> =
        send("GET", path, query, null)

    suspend inline fun <reified T> post(path: String, body: Any? = null, query: Map<String, Any?> = emptyMap()): Either<T, Throwable> =
        send("POST", path, query, body)

    suspend inline fun <reified T> put(path: String, body: Any? = null, query: Map<String, Any?> = emptyMap()): Either<T, Throwable> =
        send("PUT", path, query, body)

    suspend inline fun <reified T> delete(path: String, query: Map<String, Any?> = emptyMap()): Either<T, Throwable> =
        send("DELETE", path, query, null)

    suspend inline fun <reified T> send(method: String, path: String, query: Map<String, Any?>, body: Any?): Either<T, Throwable> {
        // The body's runtime class picks its serializer, so a body held as a supertype still
        // encodes as its concrete class.
        val text = body?.let { json.encodeToString(serializer(it.javaClass), it) }
        return when (val response = execute(method, url(path, query), text)) {
            is Either.First -> try {
                // With Unit as the type, decoding is skipped, so post<Unit> succeeds on any status
                // below 400, whatever text comes back.
                @Suppress("UNCHECKED_CAST")
                Success(if (T::class == Unit::class) Unit as T else json.decodeFromString<T>(response.value))
            } catch (e: IllegalArgumentException) {
                // SerializationException extends IllegalArgumentException, so malformed or
                // mismatched JSON ends up here.
                Failure(M360Error.Unknown(e))
            }
            is Either.Second -> response
        }
    }

    @PublishedApi
    internal fun url(path: String, query: Map<String, Any?>): String {
        // Example: a query of a to null, tag to listOf(1, 2) and q to "x y" gives
        // tag=1&tag=2&q=x+y. Nulls drop out, an iterable repeats its key, and URLEncoder turns
        // spaces into +.
        val parameters = query.entries
            .filter { it.value != null }
            .flatMap { (key, value) -> (value as? Iterable<*> ?: listOf(value)).map { key to it.toString() } }
            .joinToString("&") { (key, value) -> "${encode(key)}=${encode(value)}" }
        // Leading slashes are trimmed, so /users and users give the same URL; with no parameters,
        // no ? is added.
        return "${urlConfig.apiUrl}/${path.trimStart('/')}" + if (parameters.isEmpty()) "" else "?$parameters"
    }

    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    @PublishedApi
    internal suspend fun execute(method: String, url: String, body: String?): Either<String, Throwable> =
        withContext(Dispatchers.IO) {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = method
                    connection.setRequestProperty("Accept", "application/json")
                    // The headers and doOutput must be set before the output stream is opened.
                    if (body != null) {
                        connection.doOutput = true
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                        // toByteArray encodes in UTF-8, which matches the charset declared in the
                        // header.
                        connection.outputStream.use { it.write(body.toByteArray()) }
                    }
                    // Reading responseCode sends the request, if it has not been sent yet, and
                    // waits for the status.
                    val status = connection.responseCode
                    // Any status of 400 or more becomes ApiRequest without reading the error body.
                    if (status >= 400) {
                        Failure(M360Error.ApiRequest(status))
                    } else {
                        // The whole reply is read into memory; use closes the reader.
                        Success(connection.inputStream.bufferedReader().use { it.readText() })
                    }
                } finally {
                    // disconnect runs on both the success path and the exception path.
                    connection.disconnect()
                }
            } catch (e: IOException) {
                // Only IOExceptions become Network failures; other exceptions propagate to the
                // caller.
                Failure(M360Error.Network(e))
            }
        }
}
