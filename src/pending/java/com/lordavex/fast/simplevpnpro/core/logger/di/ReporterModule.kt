/*
 * Dagger module that binds logger interfaces to implementations, so code asking for the interface
 * gets the listed class. @Binds methods have no body, and Dagger must be able to build each
 * implementation elsewhere.
 */
package com.lordavex.fast.simplevpnpro.core.logger.di

import com.lordavex.fast.simplevpnpro.core.logger.model.LogEvent
import com.lordavex.fast.simplevpnpro.core.logger.reporter.Reporter
import com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar.HotBuffer
import com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar.HotBufferImp
import com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar.SarvarReporter
import com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar.UserInfoRepository
import com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar.UserInfoRepositoryImp
import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class ReporterModule {

    /**
     * This binding fills LogService's reporter parameter.
     */
    @Binds
    @Reusable
    abstract fun bindReporter(reporterImp: SarvarReporter): Reporter

    /**
     * Only requests for exactly HotBuffer<LogEvent> match; another type argument is not covered.
     */
    @Binds
    @Reusable
    abstract fun bindHotCache(hotCacheImp: HotBufferImp<LogEvent>): HotBuffer<LogEvent>

    @Binds
    @Reusable
    abstract fun bindUserInfoRepository(userInfoRepositoryImp: UserInfoRepositoryImp): UserInfoRepository
}
