/*
 * Gson model of the getPage reply, in which getAllTextsCombined flattens the page's direct string
 * children into one string.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.tg

import com.google.gson.annotations.SerializedName

data class TelegraphPageResponse(
    @SerializedName("ok") val ok: Boolean,
    @SerializedName("result") val result: TelegraphPage?,
) {
    fun getAllTextsCombined(): String {
        // Gson may leave content null despite the declared type
        val content = result?.content ?: return ""
        val textsArray = ArrayList<String>()
        content.forEach {
            // Only String children are kept, so nested element nodes are skipped, and a null
            // children list adds nothing.
            textsArray.addAll(it.texts?.filterIsInstance<String>() ?: emptyList())
        }
        // Blank pieces are dropped and each remaining piece is trimmed before joining, so [" a ",
        // " ", "b"] gives "ab".
        return textsArray.filterNot { it.isBlank() }
            .joinToString(separator = "") { it.trim() }
            .trim()
    }
}
