/*
 * Reads the first FlagResult from a flow inside LazyFactory.runDelayed and returns the flag
 * matching the configured ad trigger.
 */
package unnamed

class DelayedFlagCheck(
    private val controller: FlagSource,
    private val option: AdTrigger
) {
    /**
     * A null result from runDelayed becomes false.
     */
    suspend fun delayedCheck(): Boolean = LazyFactory.runDelayed(2000L) {
        check()
    } ?: false

    private suspend fun check(): Boolean = with(SharedUtils.awaitFirst(controller.flow) as FlagResult) {
        when(option) {
            AdTrigger.SpaceShot -> enabled
            AdTrigger.GameComplete -> first
            AdTrigger.GameOver -> second
            AdTrigger.Shop -> third
            AdTrigger.SettingsMenu -> fourth
            else -> false
        }
    }
}
