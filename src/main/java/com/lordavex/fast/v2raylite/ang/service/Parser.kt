/*
 * Turns raw config text into a Config: it prepares the text through BaseServiceMediator using
 * constants from GlobalConstMediator, parses the result as JSON, and extracts the outbound tags
 * and the first outbound's server address. Missing or empty data raises IllegalArgumentException.
 */
package com.lordavex.fast.v2raylite.ang.service

import com.lordavex.common.app_sp_int.BaseServiceMediator
import com.lordavex.common.app_sp_int.GlobalConstMediator
import com.lordavex.fast.v2raylite.ang.dto.Config
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class Parser(
    private val baseService: BaseServiceMediator,
    private val globalConstMediator: GlobalConstMediator
) {

    internal fun parseConfig(text: String): Config {
        val preparedJson = baseService.prepare(text, globalConstMediator.ckString, globalConstMediator.caBytes)
        val json = Json.parseToJsonElement(preparedJson).jsonObject
        val outboundsArray = json.get("outbounds")?.jsonArray
            ?: throw IllegalArgumentException("Proxy tags not found in config")

        // Outbounds without a tag map to null and are dropped by the next step.
        val configParams = outboundsArray.map { it.jsonObject["tag"]?.jsonPrimitive?.content }

        // For example, tags [proxy, Direct, block] yield [proxy]; the match ignores case.
        val proxyTags = configParams
            .filterNotNull()
            .filterNot { nonProxyTags.any { tag -> it.equals(tag, ignoreCase = true) } }

        if (proxyTags.isEmpty()) {
            throw IllegalArgumentException("Proxy tags list from config is empty")
        }

        // The address always comes from the first outbound, at
        // outbounds[0].settings.vnext[0].address, whether or not that outbound's tag is a proxy
        // tag.
        val address = outboundsArray
            .firstOrNull()
            ?.jsonObject?.get("settings")
            ?.jsonObject?.get("vnext")
            ?.jsonArray?.firstOrNull()
            ?.jsonObject?.get("address")
            ?.jsonPrimitive?.content ?: throw IllegalArgumentException("IP address not found in config")

        // rowConfig keeps the prepared JSON, not the input text.
        return Config(proxyTags = proxyTags, serverIp = address, rowConfig = preparedJson)
    }

    companion object {
        private val nonProxyTags = listOf("direct", "block")
    }
}
