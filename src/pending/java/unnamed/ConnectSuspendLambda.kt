/*
 * Sends a value built from the stored fy7 to the k0's s, and caseIndex chooses how that value is
 * wrapped.
 */
package unnamed

class ConnectSuspendLambda(
    private val `$this_coroutine`: k0,
    private val `$packageName`: fy7,
    private val `$caseIndex`: Byte
) {
    suspend operator fun invoke() {
        // When s is null the call ends and nothing is sent.
        val iInteractionSource = this.`$this_coroutine`.s ?: return
        // Indexes 0 and 1 both wrap the value in ey7, index 2 sends the fy7 as it is, and any
        // other byte wraps it in gy7.
        when (this.`$caseIndex`) {
            0.toByte() -> {
                iInteractionSource.a(ey7(this.`$packageName`))
            }
            1.toByte() -> {
                iInteractionSource.a(ey7(this.`$packageName`))
            }
            2.toByte() -> {
                iInteractionSource.a(this.`$packageName`)
            }
            else -> {
                iInteractionSource.a(gy7(this.`$packageName`))
            }
        }
    }
}
