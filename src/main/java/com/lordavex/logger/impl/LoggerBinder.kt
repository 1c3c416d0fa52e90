/*
 * Dagger binding that serves LogServiceImpl wherever a LogService is injected.
 */
package com.lordavex.logger.impl

import com.lordavex.logger.api.LogService
import dagger.Binds
import dagger.Module

@Module
@Suppress("unused")
internal abstract class LoggerBinder {

    @Binds
    abstract fun bindLogger(imp: LogServiceImpl): LogService
}
