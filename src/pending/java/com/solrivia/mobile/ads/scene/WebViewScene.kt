/*
 * Describes a web view ad scene as serializable data: inline HTML or a base URL, a timeout,
 * template elements, bid extensions, an MRAID environment and click-browser settings.
 */
package com.solrivia.mobile.ads.scene

import com.solrivia.mobile.ads.mraid.MraidEnv
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to null (type to WEB_VIEW); "WebView" is
 * this class's serial name.
 */
@Serializable
@SerialName("WebView")
data class WebViewScene(
    override val type: SceneType? = SceneType.WEB_VIEW,
    val baseUrl: String? = null,
    val html: String? = null,
    val timeoutMsec: Long? = null,
    val template: List<Element>? = null,
    val skadn: BidExtSkadn? = null,
    val aak: BidExtAak? = null,
    val mraidEnv: MraidEnv? = null,
    @Serializable(with = ClickBrowserSerializer::class)
    val clickBrowser: BidExtClickBrowser? = null,
) : Scene()
