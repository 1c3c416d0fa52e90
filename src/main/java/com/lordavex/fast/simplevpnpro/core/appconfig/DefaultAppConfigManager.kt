/*
 * Holds a LogService but declares no members that use it.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig

import com.lordavex.logger.api.LogService

internal class DefaultAppConfigManager(
    private val logService: LogService,
) {



}
