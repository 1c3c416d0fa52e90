// Stand-in for the Qonversion SDK, served by no registry. Analytics mode only: it keeps the
// configuration it is initialised with and sends nothing.
package com.qonversion.android.sdk

object Qonversion {
    var config: QonversionConfig? = null
        private set

    fun initialize(config: QonversionConfig) {
        this.config = config
    }
}
