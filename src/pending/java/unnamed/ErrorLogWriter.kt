package unnamed

/**
 * Writes the response header log of a call to its sink, also when the call fails.
 */
internal class ErrorLogWriter(
    private val verbose: Boolean,
    private val level: LogMode,
    private val entries: ArrayList<Any>,
) {

    suspend operator fun invoke(context: HookContext, event: ResponseEvent) {
        val keepOpen = level.logsBody
        // Nothing is logged when verbose is set, logging is off, or the call opted out.
        if (verbose || level == LogMode.NONE || event.call.attributes.contains(LogUtils.disabledKey)) {
            return
        }
        val sink = event.call.attributes.get(LogUtils.sinkKey) as ErrorLogSink
        val buffer = StringBuilder()
        var failed = false

        try {
            ResponseLogFormatter.appendResponse(buffer, event.call.response, level, entries)
            context.pipeline.proceed()
        } catch (e: Throwable) {
            LogUtils.logFailure(level, buffer, event.call.request, e)
            failed = true
            // The failure is logged first and then rethrown, so the caller still sees it.
            throw e
        } finally {
            val text = buffer.toString()
            sink.header.append(text.trim()).append('\n')
            // Completed in finally, so anything waiting on the header resumes even after a
            // failure.
            sink.headerDone.complete()
            // Without body logging the sink is closed right after the header.
            if (failed || !keepOpen) sink.close()
        }
    }
}
