package unnamed

/**
 * Declares a callback resumed with a Result and exposing its ResumeContext.
 */
interface ResumableCallback<T> {
    fun resumeWith(result: Result<T>)
    fun getContext(): ResumeContext
}
