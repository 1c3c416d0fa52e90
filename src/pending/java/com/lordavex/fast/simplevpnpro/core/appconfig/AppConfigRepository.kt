package com.lordavex.fast.simplevpnpro.core.appconfig

import tk.j

interface AppConfigRepository {
    /**
     * AppConfig.isDefaultConfig is true only for values built by createDefaultConfig.
     */
    fun getAppConfig(): j<AppConfig>
}
