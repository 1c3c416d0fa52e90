// Stand-in for the Qonversion SDK (io.qonversion.android.sdk), served by no registry. It keeps the
// configuration it is given and sends nothing anywhere; syncing purchases does nothing.
package com.qonversion.android.sdk

class Qonversion private constructor(val config: QonversionConfig) {

    fun syncPurchases() {}

    companion object {
        private var instance: Qonversion? = null

        @JvmStatic
        val shared: Qonversion
            get() = checkNotNull(instance) { "Qonversion has not been initialized" }

        @JvmStatic
        fun initialize(config: QonversionConfig): Qonversion = Qonversion(config).also { instance = it }
    }
}
