/*
 * Dispatches on a stage byte: stage 0 moves the owner's optional primary delay to a clock-resolved
 * Timeout, stage 1 moves the secondary delay to a Radius, and every other stage calls performStep.
 */
package unnamed

@JvmInline
internal value class ScheduledStepRunner(val owner: StepOwner) {
    suspend fun run(stage: Byte) {
        when (stage.toInt()) {
            0 -> {
                owner.primaryDelay?.also {
                    // Uses the owner's clock if set, otherwise builds one from the LocalClock and
                    // LocalConfig values.
                    val clock = owner.clock
                        ?: ClockDefaults.create(
                            owner.valueOf(LocalClock) as Clock,
                            owner.valueOf(LocalConfig) as Config,
                        )
                    val realTime = clock.resolve(owner.enabled, owner.interval, owner.flag)
                    val delayAmount = Timeout(realTime)
                    // When disabled, moves use Flows.none() instead of a fast effect spec.
                    val executionContext = if (owner.enabled)
                        (owner.valueOf(LocalEffectSettings) as EffectSettings).specFor(EffectQuality.FastEffects)
                    else
                        Flows.none()

                    it.moveTo(delayAmount, executionContext)
                }
            }

            1 -> {
                // Picks activeRadius only when flag and enabled are both true; enabled with flag
                // false gives restingRadius.
                val delayAmount = Radius(
                    if (owner.flag && owner.enabled)
                        owner.activeRadius
                    else
                        owner.restingRadius
                )
                val executionContext = if (owner.enabled)
                    (owner.valueOf(LocalEffectSettings) as EffectSettings).specFor(EffectQuality.FastSpatial)
                else
                    Flows.none()

                owner.secondaryDelay.moveTo(delayAmount, executionContext)
            }

            2 -> owner.performStep()
            else -> owner.performStep()
        }
    }
}
