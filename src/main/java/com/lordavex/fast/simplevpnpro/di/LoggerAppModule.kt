/*
 * Adapts the app Logger to the ExtraLogger interface, so code that needs ExtraLogger writes
 * through the same singleton Logger.
 */
package com.lordavex.fast.simplevpnpro.di

import com.lordavex.fast.simplevpnpro.utils.Logger
import com.lordavex.logger.impl.ExtraLogger

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LoggerAppModule {

    @Provides
    @Singleton
    fun provideInnerLogger(logger: Logger): ExtraLogger = object : ExtraLogger {
        override fun log(str: String) {
            logger.log(str)
        }
    }
}
