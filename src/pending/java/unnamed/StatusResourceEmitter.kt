/*
 * Converts each VpnStatusKind value into a resource-backed value for downstream, with caseIndex
 * choosing whether to emit a string, a drawable or a list of three strings. Each output is looked
 * up by the status ordinal, so only ordinals 0 to 3 are handled. Any other ordinal returns after
 * Unreachable.noMatch() without emitting.
 */
package unnamed

/**
 * Maps VPN status kinds to text labels, icons or lists of texts using Android resources.
 */
class StatusResourceEmitter(
    val downstream: FlowCollector2,
    val resources: ResourceProvider2,
    val caseIndex: Byte,
) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        value as VpnStatusKind

        // The context is read from the provider on every emission, not cached.
        val ctx = resources.context

        when (caseIndex.toInt()) {
            0 -> {
                val text = when (value.ordinal) {
                    0 -> ctx.getString(2132018575)
                    1 -> ctx.getString(2132018209)
                    2 -> ctx.getString(2132017366)
                    3 -> ctx.getString(2132017839)
                    else -> {
                        Unreachable.noMatch()
                        return
                    }
                }
                downstream.emit(text as Any)
            }
            1 -> {
                val drawable = when (value.ordinal) {
                    0 -> DrawableUtils.getDrawable(ctx, 2131231413)
                    1 -> DrawableUtils.getDrawable(ctx, 2131231411)
                    2 -> DrawableUtils.getDrawable(ctx, 2131231407)
                    3 -> DrawableUtils.getDrawable(ctx, 2131231409)
                    else -> {
                        Unreachable.noMatch()
                        return
                    }
                }
                downstream.emit(drawable)
            }
            else -> {
                // Any index other than 0 and 1 emits three strings per status, resolved in list
                // order.
                val ids = when (value.ordinal) {
                    0 -> listOf(2132017188, 2132018533, 2132017236)
                    1 -> listOf(2132017189, 2132018584, 2132018676)
                    2 -> listOf(2132017190, 2132018446, 2132018533)
                    3 -> listOf(2132017275, 2132017237, 2132017899)
                    else -> {
                        Unreachable.noMatch()
                        return
                    }
                }
                val lines = ids.map { ctx.getString(it) }
                downstream.emit(lines as Any)
            }
        }
    }
}
