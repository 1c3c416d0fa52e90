/*
 * Picks the first ratio within 0..1, primary before secondary, else 1.0; for example, primary 1.5
 * and secondary 0.4 give 0.4.
 */
package unnamed

class RatioSelector(
    val primary: RatioSource,
    val secondary: RatioSource
) {
    fun pickRatio(): Double =
        (primary.ratio()?.toDouble()?.takeIf { it in 0.0..1.0 }
            ?: secondary.ratio()?.toDouble()?.takeIf { it in 0.0..1.0 }
            ?: 1.0)

    suspend fun runBoth() {
        primary.run()
        secondary.run()
    }
}
