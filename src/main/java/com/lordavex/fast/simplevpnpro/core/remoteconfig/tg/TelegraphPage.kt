/*
 * Gson model of a Telegraph page, holding its path, title and list of content nodes.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.tg

import com.google.gson.annotations.SerializedName

data class TelegraphPage(
    @SerializedName("path") val path: String,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: List<TextElement>,
)
