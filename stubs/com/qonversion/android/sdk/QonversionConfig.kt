// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), served by no registry.
package com.qonversion.android.sdk

import android.content.Context
import com.qonversion.android.sdk.dto.QEnvironment
import com.qonversion.android.sdk.dto.QLaunchMode

class QonversionConfig private constructor(
    val projectKey: String,
    val launchMode: QLaunchMode,
    val environment: QEnvironment,
) {
    /**
     * This stub ignores the context, unlike the Qonversion SDK, whose build() takes the
     * application from it.
     */
    class Builder(context: Context, private val projectKey: String, private val launchMode: QLaunchMode) {
        private var environment = QEnvironment.Production

        fun setEnvironment(environment: QEnvironment) = apply { this.environment = environment }

        fun build() = QonversionConfig(projectKey, launchMode, environment)
    }
}
