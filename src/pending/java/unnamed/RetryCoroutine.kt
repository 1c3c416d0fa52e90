package unnamed

/**
 * Runs the handler; on failure the error is wrapped together with the stored version.
 */
class RetryCoroutine(val tunnel: TunnelHandle) {
    /**
     * Both outcomes carry true. A failure comes back as an ErrorResult and is not thrown.
     */
    suspend fun run(): Pair<Any, Boolean> {
        return try {
            tunnel.handle(true).let { success ->
                success to true
            }
        } catch (t: Throwable) {
            val version = tunnel.dataStore().getVersion()
            ErrorResult(t, version) to true
        }
    }
}
