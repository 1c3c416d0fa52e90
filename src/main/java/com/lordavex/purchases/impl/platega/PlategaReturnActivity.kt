package com.lordavex.purchases.impl.platega

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import java.net.URI

class PlategaReturnActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A malformed URI throws inside runCatching and becomes null, so nothing is launched.
        val result = runCatching {
            val data = intent.dataString ?: return@runCatching null
            val uri = URI(data)
            if (uri.scheme != "simplevpnpro" || uri.host != "pay" || uri.userInfo != null) {
                return@runCatching null
            }
            when (uri.path) {
                "/success" -> true
                "/failure", "/fail" -> false
                else -> null
            }
        }.getOrNull()
        if (result != null) {
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(it)
            }
        }
        finish()
    }
}
