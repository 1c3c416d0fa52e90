package unnamed

/**
 * Collects drag samples and turns them into a drag plus a final velocity. onPointerEvent pushes
 * samples into the events channel. handleDrag takes one sample, drains whatever else is queued
 * through mergeQueued, feeds both into the per-axis velocity trackers, runs the drag, and then
 * reports the velocity. The events channel is the only state shared between the producing side and
 * the consuming side.
 */
class BoundsTracker(density: Density, layoutDirection: LayoutDirection, constraints: Constraints) :
    ExpressionNode(density, layoutDirection, constraints) {

  var job: Job2? = null
  /**
   * Created with Int.MAX_VALUE as its capacity argument, so pending samples pile up here until
   * handleDrag drains them.
   */
  val events: Channel2<Bounds> = ActiveCoroutineCheck.channel(Int.MAX_VALUE, 6, null)

  companion object {
    // Merges every sample currently queued in the channel into a single one.
    fun mergeQueued(channel: Channel2<Bounds>): Bounds? {
      val source = FlowCollector3(channel, 1)
      var merged: Bounds? = null
      val iterator = CoroutineHelpers.iterator(PollUntilResultCoroutine(source, null))
      // Folds left: for queued A, B and C the result is A.merge(B).merge(C), and the result is
      // null when nothing is queued.
      while (iterator.hasNext()) {
        var next = iterator.next() as Bounds
        if (merged != null) {
          next = merged.merge(next)
        }
        merged = next
      }
      return merged
    }
  }

  suspend fun handleDrag(target: Density, event: Bounds) {
    val trackers = velocityTrackers
    val total = ConnectConfigHolder()
    total.value = event
    val time = event.timeMillis
    // The high 32 bits of offset hold the x float bits and the low 32 bits hold y, so shr 32 gives
    // x and the mask gives y.
    val offset = event.offset
    (trackers.xTracker as AnimationValue).addDataPoint(time, Float.fromBits((offset shr 32).toInt()))
    (trackers.yTracker as AnimationValue).addDataPoint(time, Float.fromBits((offset and 0xFFFFFFFFL).toInt()))
    // Draining here means one runDrag call covers the event together with everything queued behind
    // it, and total holds their merged Bounds.
    val queued = mergeQueued(events)
    if (queued != null) {
      val queuedTime = queued.timeMillis
      val queuedOffset = queued.offset
      (trackers.xTracker as AnimationValue).addDataPoint(queuedTime, Float.fromBits((queuedOffset shr 32).toInt()))
      (trackers.yTracker as AnimationValue).addDataPoint(queuedTime, Float.fromBits((queuedOffset and 0xFFFFFFFFL).toInt()))
      total.value = (total.value as Bounds).merge(queued)
    }
    runDrag(VpnConnectionCoroutine(this, target, total, null, 20))
    // Both trackers are queried with Float.MAX_VALUE, and the two results are packed into one
    // value for Velocity.
    val velocity =
        PackedFloats.pack(
            (trackers.xTracker as AnimationValue).calculateVelocity(Float.MAX_VALUE),
            (trackers.yTracker as AnimationValue).calculateVelocity(Float.MAX_VALUE))
    onVelocity(Velocity(velocity))
  }

  /**
   * Returns true if any sample was sent in this call, or whenever active is set. Once sent becomes
   * 1, a later failed trySend does not reset it.
   */
  fun onPointerEvent(event: SwitchState): Boolean {
    val change = event.changes.firstOrNull() as Track?
    var sent = 0
    if (change != null) {
      val historical = change.historical ?: emptyList()
      val size = historical.size
      for (index in 0 until size) {
        val sample = historical[index]
        // Flips the sign of both packed coordinates.
        val position = sample.position xor (Long.MIN_VALUE or 0x80000000L)
        // Historical samples whose delta has zero magnitude are skipped and never sent.
        if (density.magnitude(density.toDelta(position)) != 0.0f) {
          sent =
              if (events.trySend(Bounds(false, position, sample.uptimeMillis)) is SendFailure && sent == 0) 0
              else 1
        }
      }
      val position = change.position xor (Long.MIN_VALUE or 0x80000000L)
      val isLast = event.type == 12
      // When the event type equals 12, the current position is sent even with a zero delta, and it
      // is marked through Bounds' first argument.
      if (density.magnitude(density.toDelta(position)) != 0.0f || isLast) {
        sent =
            if (events.trySend(Bounds(isLast, position, change.uptimeMillis)) !is SendFailure || sent != 0) 1
            else 0
      }
    }
    return sent != 0 || active
  }
}
