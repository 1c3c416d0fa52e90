/*
 * Dagger bindings for the reporting side: Reporter requests get SarvarReporter, and
 * HotBuffer<LogEvent> requests get HotBufferImp<LogEvent>. Both implementations must themselves be
 * injectable for these bindings to resolve.
 */
package com.lordavex.logger.impl

import com.lordavex.logger.impl.model.LogEvent
import com.lordavex.logger.impl.reporter.Reporter
import com.lordavex.logger.impl.reporter.sarvar.HotBuffer
import com.lordavex.logger.impl.reporter.sarvar.HotBufferImp
import com.lordavex.logger.impl.reporter.sarvar.SarvarReporter
import dagger.Binds
import dagger.Module

@Module
internal abstract class ReporterModule {

    @Binds
    abstract fun bindReporter(
        reporterImp: SarvarReporter,
    ): Reporter

    @Binds
    abstract fun bindHotCache(
        hotCacheImp: HotBufferImp<LogEvent>,
    ): HotBuffer<LogEvent>
}
