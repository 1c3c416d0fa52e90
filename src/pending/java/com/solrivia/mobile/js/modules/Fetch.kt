/*
 * Runs HTTP requests for a JSON-driven caller and reports each result as a JSON string. fetch
 * launches one coroutine per call in the module's scope, decodes the props into FetchProps, builds
 * a Ktor request on either a named shared client or this module's own client, and passes a
 * status/body object to onPayload. The SupervisorJob keeps one failed request from cancelling the
 * others. Non-cancellation failures become an errorPayload string instead, and close cancels
 * pending work before releasing the owned client.
 */
package com.solrivia.mobile.js.modules

import com.solrivia.mobile.js.defaultJson
import com.solrivia.mobile.js.errorPayload
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.readRawBytes
import io.ktor.http.HttpMethod
import io.ktor.util.decodeBase64Bytes
import io.ktor.util.encodeBase64
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class Fetch(
    private val coroutineScope: CoroutineScope = CoroutineScope(
        Dispatchers.IO + CoroutineName("SolriviaFetch") + SupervisorJob() + bridgeModuleCrashHandler("fetch"),
    ),
    private val httpClient: HttpClient = createTrackedHttpClient { SharedHttpClients.applyConfig(this) },
) : ClosableModule {

    // Cancelling the scope before closing the client stops in-flight requests first; shared pool
    // clients are not closed here.
    override fun close() {
        coroutineScope.cancel("Fetch closed")
        httpClient.closeTrackedHttpClient()
    }

    fun fetch(props: JsonElement?, onPayload: suspend (String) -> Unit): Job = coroutineScope.launch {
        try {
            // Null props or a JSON null give parsed == null, so every value below falls back to
            // its default, including an empty URL.
            val parsed = props?.let { defaultJson.decodeFromJsonElement(FetchProps.serializer().nullable, it) }
            val resource = parsed?.resource.orEmpty()
            val method = parsed?.props?.method ?: "GET"
            val headers = parsed?.props?.headers ?: emptyMap()
            val body = parsed?.props?.body
            val isBinary = parsed?.props?.binary ?: false
            val pool = parsed?.props?.ktor?.pool
            // If SharedHttpClients.get returns null for the pool name, the request falls back to
            // this module's own client.
            val client = pool?.let { SharedHttpClients.get(it) } ?: httpClient
            // A missing header yields null, and null.equals(...) is false, so only an exact
            // "Content-Encoding" key whose value is gzip in any case compresses the body.
            val isGzipRequest = headers["Content-Encoding"].equals("gzip", ignoreCase = true)

            val response = client.request {
                url(resource)
                this.method = HttpMethod.parse(method)
                // Timeouts are configured only when a ktor object is present; its null fields are
                // assigned as null.
                parsed?.props?.ktor?.let { ktor ->
                    timeout {
                        connectTimeoutMillis = ktor.connectTimeoutMillis
                        requestTimeoutMillis = ktor.requestTimeoutMillis
                        socketTimeoutMillis = ktor.socketTimeoutMillis
                    }
                }
                headers.forEach { (key, value) -> header(key, value) }
                body?.let {
                    // Binary bodies arrive as Base64 text.
                    val bytes = if (isBinary) it.decodeBase64Bytes() else it.toByteArray(Charsets.UTF_8)
                    // The binary flag also governs the response, which is then returned as Base64.
                    setBody(if (isGzipRequest) bytes.gzip() else bytes)
                }
            }

            val responseBody = if (isBinary) {
                response.readRawBytes().encodeBase64()
            } else {
                response.bodyAsText()
            }

            // Any received status, including 404 or 500, produces this payload; "url" echoes the
            // requested resource.
            onPayload(
                JsonObject(
                    mapOf(
                        "status" to JsonPrimitive(response.status.value),
                        "statusText" to JsonPrimitive(response.status.description),
                        "url" to JsonPrimitive(resource),
                        "body" to JsonPrimitive(responseBody),
                    ),
                ).toString(),
            )
        } catch (error: CancellationException) {
            // Rethrown so cancellation ends the coroutine without sending an error payload.
            throw error
        } catch (error: Throwable) {
            // Failures while reporting the error are ignored; cancellation still propagates.
            try {
                // The message falls back to the class's simple name, then to "error".
                onPayload(errorPayload(error.message ?: error::class.simpleName ?: "error"))
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (_: Throwable) {
            }
        }
    }

    // Decoding fails if "props" is missing, because it has no default; that failure is sent as an
    // error payload.
    @Serializable
    data class FetchProps(
        val resource: String? = null,
        val props: Props,
    ) {
        @Serializable
        data class Props(
            val method: String = "GET",
            val headers: Map<String, String> = emptyMap(),
            val body: String? = null,
            val binary: Boolean = false,
            val ktor: Ktor? = null,
        )

        /**
         * Null timeout values are passed through unchanged, and pool selects a shared client by
         * name.
         */
        @Serializable
        data class Ktor(
            val connectTimeoutMillis: Long? = null,
            val requestTimeoutMillis: Long? = null,
            val socketTimeoutMillis: Long? = null,
            val pool: String? = null,
        )
    }
}
