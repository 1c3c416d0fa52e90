/*
 * Gson model of a page content node that reads only its children list.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.tg

import com.google.gson.annotations.SerializedName

data class TextElement(
    @SerializedName("children") val texts: List<Any>?,
)
