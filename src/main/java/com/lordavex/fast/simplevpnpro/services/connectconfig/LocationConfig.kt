/*
 * Holds one server location as decoded by Gson from the JSON keys named in each SerializedName;
 * whether it counts as static comes from either the server value or a local flag.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig

import com.google.gson.annotations.SerializedName

data class LocationConfig(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("country") val country: String?,
    @field:SerializedName("location") val location: String?,
    @field:SerializedName("text") val text: String?,
    @field:SerializedName("active") val active: Boolean?,
    @field:SerializedName("list") val list: Boolean?,
    @field:SerializedName("vip") val vip: Boolean?,
    @field:SerializedName("username") val username: String?,
    @field:SerializedName("password") val password: String?,
    @field:SerializedName("instanceIds") val instanceIds: String?,
    @field:SerializedName("imageUrl") val imageUrl: String?,
    @field:SerializedName("altTun") val altTun: String? = null,
    @field:SerializedName("protocol") val protocol: String? = null,
    @field:SerializedName("isStaticConf") val isStaticBack: Boolean? = null
) {
    private var isStatic = false

    /**
     * A non-null isStaticConf from the server wins, so setStatic cannot override a sent false; the
     * local flag counts only when that key is null or missing.
     */
    fun isStatic(): Boolean = isStaticBack ?: isStatic

    fun setStatic() {
        isStatic = true
    }
}
