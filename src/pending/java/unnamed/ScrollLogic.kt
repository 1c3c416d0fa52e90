package unnamed

import kotlin.math.abs
import kotlin.math.atan2

/**
 * Scroll handling of one scrollable: flings, nested scroll dispatch and axis helpers.
 */
internal class ScrollLogic(
    public var scrollableState: ScrollTarget,
    public var flingBehavior: FlingEffect?,
    public var dragEvent: DragEventHandler,
    public var orientation: StateShape,
    public var isReversed: Boolean,
    public var nestedScrollParent: ScrollDispatcher,
    val node: ScrollingNode,
    val scrollConfig: ScrollSettings
) {
    var scrollInProgress = false

    /** The current scroll phase. */
    var scrollPhase: Byte = 1

    /** The current scroll consumer. */
    var scrollConsumer: ScrollConsumer = ScrollingDefaults.emptyConsumer

    val scrollListener = ScrollListener(this)

    val updateCallback = MultiCaseInvoker(this, 29)

    /**
     * Runs the scroll animation for [velocity] and returns the last velocity it recorded.
     */
    suspend fun animateScroll(velocity: Long): ScrollVelocity {
        val lastVelocity = LongCounter()
        lastVelocity.value = velocity

        try {
            scrollInProgress = true

            scroll(DispatcherType.Default, ScrollAnimation(this, lastVelocity, velocity, null))
        } finally {
            scrollInProgress = false
        }

        // This starts as the input velocity and holds whatever value the animation last stored in
        // it.
        return ScrollVelocity(lastVelocity.value)
    }

    /**
     * Performs the fling with the configured scrollable and flingBehavior
     **/
    suspend fun performFling(velocity: Long, withNestedScroll: Boolean) {
        // dragEvent is declared as DragEventHandler, so nothing is flung here whenever
        // withNestedScroll is true.
        if (withNestedScroll && dragEvent is DragEventHandler) {
            return
        }
        val reverseDirection = if (orientation == StateShape.Horizontal) 1 else 2
        val reverseVelocity = ScrollVelocity.copy(velocity, 0f, 0f, reverseDirection)
        val flingStep = FlingSuspend(this, null)
        val flingBehavior = flingBehavior
        // flingBehavior runs only if the state can move in at least one direction. Otherwise
        // flingStep gets the velocity directly.
        if (flingBehavior != null && (scrollableState.canScrollForward() || scrollableState.canScrollBackward())) {
            flingBehavior.applyToFling(reverseVelocity, flingStep)
        } else {
            flingStep(reverseVelocity)
        }
    }

    /**
     * Passes the available delta through the nested scroll parents and the scroll consumer.
     * Returns the total amount consumed.
     */
    fun dispatchScroll(
        scrollConsumer: ScrollConsumer,
        available: Long,
        source: Int
    ): Long {
        // Parents pre-scroll first, this consumer takes what remains, and parents then post-scroll
        // the rest. With no parent, each parent share is 0.
        val preConsumed = nestedScrollParent.parentNode?.nearestParent()?.preScroll(source, available) ?: 0L

        val afterPreScrollAvailable = Offsets.minus(available, preConsumed)

        val scrollAxisDelta = Offsets.copy(
            afterPreScrollAvailable,
            0f,
            if (orientation == StateShape.Horizontal) 1 else 2
        ).reverseOffset()
        // The delta is flipped into scroll direction for the consumer, and its result is flipped
        // back to the caller's direction.
        val selfConsumed = scrollConsumer.consume(scrollAxisDelta.mainAxisValue()).toOffset().reverseOffset()
        if (node.isAttached) {
            NodeOwners.requireOwner(node).dispatchOnScrollChanged_k_4lQ0M(selfConsumed)
        }

        val afterScrollAvailable = Offsets.minus(afterPreScrollAvailable, selfConsumed)

        val postConsumed = nestedScrollParent.parentNode?.nearestParent()
            ?.postScroll(source, selfConsumed, afterScrollAvailable)
            ?: 0L

        // The result is the sum of all three shares. For example, available 10 with pre 2, self 5
        // and post 3 returns 10.
        return Offsets.plus(Offsets.plus(preConsumed, selfConsumed), postConsumed)
    }

    /**
     * Updates [Float] reversed by the reverse scrolling.
     */
    fun Float.reverseIfNeeded(): Float {
        return if (isReversed) this * -1f else this
    }

    /**
     * Updates [Offset] reversed by the reverse scrolling.
     */
    fun Long.reverseOffset(): Long {
        return if (isReversed) Offsets.times(this, -1f) else this
    }

    /**
     * Runs [block] on the scrollable with the given [priority].
     */
    suspend fun scroll(priority: DispatcherType, block: ScrollBlock) {
        scrollableState.scroll(priority, ScrollBlockTask(this, block, null, 7))
    }

    /**
     * Extracts axis value from [Offset] based on the scrolling direction.
     */
    fun Long.mainAxisValue(): Float {
        // Horizontal reads the float from the high 32 bits, vertical from the low 32 bits.
        return Float.fromBits(
            (if (orientation == StateShape.Horizontal) this shr 32 else this and 0xFFFFFFFFL).toInt()
        )
    }

    /**
     * Converts [Float] to [Offset] based on the scrolling direction.
     */
    fun Float.toOffset(): Long =
        when {
            // -0f equals 0f, so it also maps to 0L rather than to a packed sign bit.
            this == 0f -> 0L
            orientation == StateShape.Horizontal -> toRawBits().toLong() shl 32
            else -> toRawBits().toLong() and 0xFFFFFFFFL
        }

    /**
     * Returns the delta along [orientation] when the movement goes mostly along that axis, else 0.
     */
    fun Long.dominantAxisDelta(): Float {
        val deltaX: Float = Float.fromBits((this and 0xFFFFFFFFL).toInt())
        val deltaY: Float = Float.fromBits((this shr 32).toInt())
        val angle = atan2(
            abs(deltaX),
            abs(deltaY)
        ).toDouble()

        // This is 45 degrees, which holds when |deltaX| >= |deltaY|. Ties take this branch.
        val isMainAxisDominant = angle >= 0.7853981633974483
        return if (isMainAxisDominant) {
            val nonAxis = if (orientation == StateShape.Vertical) deltaX else 0f
            nonAxis
        } else {
            val mainAxis = if (orientation == StateShape.Horizontal) deltaY else 0f
            mainAxis
        }
    }
}
