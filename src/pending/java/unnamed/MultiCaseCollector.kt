/*
 * Implements one FlowCollector2 whose emit runs one of eight behaviours, chosen by the byte tag c.
 * Each behaviour casts the untyped fields d, e, f and g to the types it needs. Tag 0 restarts a
 * collection job, 1 starts or resets input handling, 2 counts start and stop events into
 * connection flags, 3 sets view visibility from a remaining duration, 4 reports an endpoint up or
 * down from handshake times, 5 and 6 pick or retry results, and any other tag emits the provider
 * names whose values changed. Holder objects passed in carry state from one emit to the next.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.view.View
import android.widget.TextView
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.internal.ChildCancelledException

class MultiCaseCollector : FlowCollector2 {
  // Selects which behaviour emit runs
  @JvmField val c: Byte
  /**
   * Each tag casts these slots to different types, so the constructor arguments must match the
   * casts of the chosen tag, or emit throws ClassCastException.
   */
  @JvmField val e: Any?
  @JvmField val f: Any?
  @JvmField val d: Any?
  @JvmField val g: Any?

  constructor(d: AsyncResult,
  g: FlowCollector2,
  e: Array<String>,
  f: IntArray)
  {
    // Tag 7 has no branch of its own, so it falls through to emitChangedKeys.
    this.c = 7
    this.d = d
    this.g = g
    this.e = e
    this.f = f
  }

  constructor(
    cb: Any?,
    b: Any?,
    w: Any?,
    ln: Any?,
    b2: Byte,
  ) {
    c = b2
    d = cb
    e = b
    f = w
    g = ln
  }

  /**
   * Differs from the previous constructor only in argument order, and it requires g to be a
   * FlowCollector2.
   */
  constructor(
    ln :FlowCollector2,
    cb :Any?,
    b :Any?,
    w :Any?,
    b2 :Byte,
    ) {
    c = b2
    g = ln
    d = cb
    e = b
    f = w
  }
  override suspend fun emit(value: Any?) {
    when (c) {
      0.toByte() -> {
        return run() {
          val holder = d as AsyncResult
          // Cancelling and then joining the previous job means it has finished before its
          // replacement starts.
          val old = holder.value as Job?
          old?.cancel(ChildCancelledException())
          old?.join()
          val scope = e as CoroutineScope
          val source = f as SourceFlow
          val collector = g as FlowCollector2
          // UNDISPATCHED runs the new job in the caller until its first suspension. Storing the
          // Job lets the next emit cancel it.
          holder.value = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            FlowCollectTask(source, collector, value)
          }
        }
      }

      1.toByte() -> {
        return run () {
          value as Boolean
          val s :TextFieldState = f as TextFieldState
          val din :Sink = d as Sink
          // A false value resets the sink even when the sink is ready.
          if (value && din.isReady()) {
            awaitClose(
              e as InputTarget,
              din,
              s.currentOffset(),
              g as InputHandler,
              s.bounds
            )
          }
          else {
            reset(din)
          }
        }
      }

      2.toByte() -> {
        return run () {
          val itemEvent: StateEvent = value as StateEvent
          val wifiEvent: IntCounter = f as IntCounter
          val proxyEvent: IntCounter = e as IntCounter
          val vpnEvent: IntCounter = d as IntCounter

          // Cancel and stop both decrement, and no counter is clamped. For example, start, start,
          // stop leaves 1, so vpnActive is true, while an unmatched stop takes the counter below
          // zero.
          if (itemEvent is VpnStartEvent) {
            vpnEvent.value = vpnEvent.value + 1
          } else if (itemEvent is VpnStopEvent) {
            vpnEvent.value = vpnEvent.value - 1
          } else if (itemEvent is VpnCancelEvent) {
            vpnEvent.value = vpnEvent.value - 1
          } else if (itemEvent is ProxyStartEvent) {
            proxyEvent.value = proxyEvent.value + 1
          } else if (itemEvent is ProxyStopEvent) {
            proxyEvent.value = proxyEvent.value - 1
          } else if (itemEvent is WifiStartEvent) {
            wifiEvent.value = wifiEvent.value + 1
          } else if (itemEvent is WifiStopEvent) {
            wifiEvent.value = wifiEvent.value - 1
          }

          val newVal = vpnEvent.value > 0
          val newProx = proxyEvent.value > 0
          val newWifi = wifiEvent.value > 0
          val ln = g as ConnectionState
          // Collects all changes so that invalidate runs once at most, and not at all when no flag
          // changed.
          var update = false

          if (ln.vpnActive != newVal) {
            ln.vpnActive = newVal
            update = true
          }
          if (ln.proxyActive != newProx) {
            ln.proxyActive = newProx
            update = true
          }
          if (ln.wifiActive != newWifi) {
            ln.wifiActive = newWifi
            update = true
          }
          if (update)
            Dispatchers4.invalidate(ln)
        }
      }

      3.toByte() -> {
        return run() {
          val remainingMsOffset: Duration2? = value as Duration2?
          val runningTextView: TextView = g as TextView
          val runningLabel: View = d as View
          val magnetLabel: View = e as View

          if (remainingMsOffset == null) {
            runningLabel.visibility = View.GONE
            magnetLabel.visibility = View.GONE
          } else  { // remainingMsOffset != null
            val remainingMs = remainingMsOffset
            // A value of 0 seconds or less counts as expired and shows only the magnet label.
            if (remainingMs.toLong(TimeUnit2.SECONDS) > 0) {

              runningLabel.visibility = View.VISIBLE
              magnetLabel.visibility = View.GONE
              val rightArrowLabel= f as View
              rightArrowLabel.visibility = View.GONE

              // INFINITE has no finite time to format, so the text is hidden.
              if (remainingMs != Duration2.INFINITE) {
                runningTextView.visibility = View.VISIBLE
                runningTextView.text = remainingMs.formatted()
              } else { // remainingMs == Duration2.INFINITE
                runningTextView.visibility = View.GONE
              }
            } else { // remainingMs.toLong(TimeUnit2.SECONDS) <= 0
              runningLabel.visibility = View.GONE
              magnetLabel.visibility = View.VISIBLE
            }
          }
        }
      }

      4.toByte() -> {
        return run() {
          val u: FlowCollector2 = g as FlowCollector2
          val s: InitState = d as InitState
          val prevState: LongCounter = e as LongCounter
          val w: WireGuardBackend = f as WireGuardBackend

          val stats: PeerStats = value as PeerStats

          // Runs on the first emit only. If the stored time equals the current handshake time, it
          // is lowered by one. For example, 5000 and 5000 give 4999.
          if (s.value) {
            s.value = false

            prevState.value = if (prevState.value == stats.lastHandshakeTime()) prevState.value - 1 else prevState.value
          }

          val epData = awaitFirst(w.config.serverInfoFlow) as ServerInfo
          w.timeoutSeconds = epData.timeoutSeconds

          // For example, 30 seconds gives 30000 ms.
          val timeout = epData.timeoutSeconds * 1000L
          val receivedBytes = stats.lastHandshakeTime() != 0L
          // With no handshake (time 0), a stored 1000, a timeout of 30000 and a clock at 40000,
          // 31000 < 40000, so the endpoint counts as down.
          val currentHandshake = !receivedBytes && prevState.value + timeout < System.currentTimeMillis()

          if (receivedBytes) prevState.value = stats.lastHandshakeTime()

          // null means no handshake yet with the timeout not yet passed, so nothing is emitted.
          val up = when {
            currentHandshake -> false
            receivedBytes -> true
            else -> null
          }

          up?.let { u.emit(
            EndpointResult(
              it,
              epData.timeoutSeconds
            )
          )}
        }
      }

      5.toByte() -> {
        return run() {
          val emitter = g as FlowCollector2

          val all = mutableListOf<MediaItem>()

          for (item in value as List<MediaItem>) {
            // Items with an empty title and a null detail are emitted as they are, and loading is
            // skipped.
            if (item.title.isEmpty() && item.detail == null) {
              all += item
            }
          }

          val result = if (all.isNotEmpty()) all else {
            val alpha3Cache = d as PendingJob
            // The GOOGLE type gives an empty list. Other types load from alpha3List.
            if (alpha3Cache.getType() == ProviderEnum.GOOGLE) emptyList<MediaItem>()
            else {
              val languageHolder = e as Holder
              val alpha3List = f as List<Any?>
              languageHolder.source.loadItems(alpha3List)
            }
          }

          emitter.emit(result)
        }
      }

      6.toByte() -> {
        return run () {
          val emitter : FlowCollector2 = g as FlowCollector2
          val cast : Result2 = value as Result2

          // Refetches once, and only when the result is not a Success and canRetry() is true.
          val castOrFailure : Result2 = if (cast is Success<*> || !canRetry()) cast else {
            (d as ProviderBundle).fetch(e as ArrayList<*>)
          }

          val items = f as List<*>
          val block: (Any?) -> Any? = { data -> selectItems(items, data) }

          val mapped : Result2 = when(castOrFailure) {
              is Success<*> -> Success(block(castOrFailure.data))
              is Failure<*> -> Failure(null, Objects.requireNonNull(castOrFailure.error))
            }

          emitter.emit(mapped)
        }
      }

      else -> {
        emitChangedKeys(value as IntArray)
      }
    }
  }

  suspend fun emitChangedKeys(value: IntArray) {
    val data = value
    val providers = e as Array<String>
    val flowCollector = g as FlowCollector2
    val d = this.d as AsyncResult
    val arr = ArrayList<String>()
    // The first call has no stored array, so it emits every provider.
    if (d.value == null) {
      flowCollector.emit(providers.toSet())
    } else {
      val oldData = f as IntArray
      var updated = 0
      for (id in providers) {
        val oldVal = d.value?.let { it as IntArray }
        if (oldVal == null) {
          throw IllegalStateException("Required value was null.")
        }
        // f maps each provider's position to an index into both arrays. For example, with
        // providers ["a","b"] and f [3,0], "a" is compared at index 3 and "b" at index 0.
        if (oldVal[oldData[updated]] != data[oldData[updated]]) {
          arr.add(id)
        }
        updated++
      }
      // Nothing is emitted when no compared value changed.
      if (arr.isNotEmpty()) {
        flowCollector.emit(arr.toSet())
      }
    }
    // The array is stored after the comparison, so the next call compares against this one.
    d.value = data
  }
}
