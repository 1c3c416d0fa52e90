/*
 * Mode 0 yields false when retryCount is 2, else the negated isRestricted; other modes return
 * updateLocation(retryCount).
 */
package unnamed

class RetryCheckCoroutine(
    val repository: LocationRestrictions,
    val retryCount: Int,
    val mode: Byte,
) {
    suspend fun run(): Any? {
        if (mode == 0.toByte()) {
            if (retryCount == 2) return false
            return !repository.isRestricted()
        } else {
            return repository.updateLocation(retryCount)
        }
    }
}
