/*
 * Parses incoming v2 call frames with DefaultJson into CallFrame, whose fields stay null when they
 * are missing or malformed. It also builds replies, either as a v2 result frame or as a v1 script
 * calling callResult on the bridge root. Scripts that address, create or destroy per-ad instances
 * embed the ad id through escapeForJs inside template literals.
 */
package com.solrivia.mobile.js

import kotlinx.serialization.json.JsonDecodingException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

internal object BridgeProtocol {

    fun parseCallFrame(frameJson: String): CallFrame? {
        // Malformed JSON or a top level that is not an object throws instead of returning null.
        val frame = DefaultJson.parseToJsonElement(frameJson).jsonObject
        // A frame with no "t" field still counts as a call, and only a non-null type other than
        // "call" returns null.
        if (frame["t"]?.jsonPrimitive?.contentOrNull.let { it != null && it != TYPE_CALL }) {
            return null
        }
        // An id that is not a whole number, such as 1.5, becomes null instead of throwing.
        val id = frame[FIELD_ID]?.jsonPrimitive?.let {
            try {
                it.long
            } catch (e: JsonDecodingException) {
                null
            } catch (e: NumberFormatException) {
                null
            }
        }
        val method = frame[FIELD_METHOD]?.jsonPrimitive?.contentOrNull
        val props = frame[FIELD_PROPS]
        return CallFrame(id = id, method = method, props = props)
    }

    /**
     * payloadJson is appended unescaped, so it must already be valid JSON; for example, id 7 with
     * {} gives {"t":"result","id":7,"payload":{}}.
     */
    fun resultFrameV2(messageId: Long, payloadJson: String): String = buildString {
        append("{\"")
        append(FIELD_TYPE)
        append("\":\"")
        append(TYPE_RESULT)
        append("\",\"")
        append(FIELD_ID)
        append("\":")
        append(messageId)
        append(",\"")
        append(FIELD_PAYLOAD)
        append("\":")
        append(payloadJson)
        append('}')
    }

    /**
     * The payload is escaped into a template literal and parsed again by JSON.parse in the page,
     * and it is keyed by messageId rather than id.
     */
    fun callResultScriptV1(messageId: Long, payloadJson: String): String = buildString {
        append("$V1_ROOT.callResult({")
        append(FIELD_MESSAGE_ID)
        append(':')
        append(messageId)
        append(',')
        append(FIELD_PAYLOAD)
        append(":JSON.parse(`")
        append(escapeForJs(payloadJson))
        append("`)});")
    }

    fun instanceRoot(adId: String): String = "$V2_INSTANCE_REGISTRY.get(`${escapeForJs(adId)}`)"

    fun createInstanceScript(adId: String): String = "$V2_INSTANCE_REGISTRY.create(`${escapeForJs(adId)}`, {});"

    fun destroyInstanceScript(adId: String): String = "$V2_INSTANCE_REGISTRY.destroy(`${escapeForJs(adId)}`)"

    data class CallFrame(val id: Long?, val method: String?, val props: JsonElement?)

    private const val FIELD_ID = "id"
    private const val FIELD_TYPE = "t"
    private const val FIELD_METHOD = "method"
    private const val FIELD_PROPS = "props"
    private const val FIELD_PAYLOAD = "payload"
    private const val FIELD_MESSAGE_ID = "messageId"
    private const val TYPE_CALL = "call"
    private const val TYPE_RESULT = "result"
    private const val V1_ROOT = "javaScriptEngineBridge"
    private const val V2_INSTANCE_REGISTRY = "adServiceRegistry"
}
