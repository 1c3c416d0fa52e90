/*
 * Runs a log sink's proceed step unless debug mode, LogMode.NONE or the SKIP attribute suppresses
 * it entirely. On any throwable it writes a formatted error to the record's error sink, closes
 * that sink and rethrows.
 */
package unnamed

internal class LogExceptionHandler(
    private val isDebug: Boolean,
    private val logMode: LogMode
) {

    suspend fun handle(
        sink: LogSink,
        record: LogRecord,
    ) {
        if (isDebug) return
        if (logMode == LogMode.NONE) return
        if (record.attributes.contains(LogUtils.SKIP)) return

        try {
            sink.context.proceed()
        } catch (t: Throwable) {
            val errorSink = record.attributes.get(LogUtils.ERROR_KEY)
            errorSink.report(buildString {
                LogUtils.appendError(logMode, this, record.message, t)
            })
            errorSink.close()
            throw t
        }
    }
}
