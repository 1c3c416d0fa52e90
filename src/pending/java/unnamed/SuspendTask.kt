/*
 * Runs one of five coroutine bodies, chosen by kind, as a resumable state machine. invoke calls
 * create to build a fresh SuspendTask carrying the captured fields, then drives invokeSuspend on
 * that copy. Each body records its resume point in label and parks values it still needs after a
 * suspension in payload or timeMillis, so a resumption skips the steps already finished. Kinds 0
 * and 4 send press-related values through a kq6, kind 1 opens and later closes the appUnlock flag
 * for a time window, kind 2 tears down an XrayProtocol connection stage by stage, and kind 3 runs
 * a pending task before writing a log entry.
 */
package unnamed

/**
 * Coroutine body shared by several suspend lambdas; [kind] selects which one runs.
 */
class SuspendTask : u4a, t14 {
   @JvmField
   var label: Byte = 0
   @JvmField
   val kind: Byte
   @JvmField
   var payload: Any? = null
   @JvmField
   val target: Any?
   @JvmField
   var timeMillis: Long = 0L
   @JvmField
   val extra: Any?

   constructor(resultUtils: ResultUtils?, timeMillis: Long, errorLog: ErrorLog?, entry: LogEntry?, completion: y22?) : super(2, completion) {
      this.kind = 3
      this.payload = resultUtils
      this.timeMillis = timeMillis
      this.target = errorLog
      this.extra = entry
   }

   /**
    * Builds the kind 1 body; its payload starts null and is filled from the value passed to
    * create.
    */
   constructor(range: TimeRange?, controller: AdsDisableController?, completion: y22?) : super(2, completion) {
      this.kind = 1
      this.target = range
      this.extra = controller
   }

   constructor(timeMillis: Long, completion: y22?, event: ConnectionEvent?, protocol: XrayProtocol?, serverId: String?) : super(2, completion) {
      this.kind = 2
      this.payload = protocol
      this.target = event
      this.timeMillis = timeMillis
      this.extra = serverId
   }

   /**
    * Shared by kinds 0 and 4, which is why kind is passed in rather than fixed.
    */
   constructor(target: Any?, timeMillis: Long, source: kq6?, completion: y22?, kind: Byte) : super(2, completion) {
      this.kind = kind
      this.target = target
      this.timeMillis = timeMillis
      this.extra = source
   }

   /**
    * Copies the captured fields into a new instance with label 0. Only kind 1 keeps value, as its
    * payload; the other kinds ignore it.
    */
   override fun create(value: Any?, completion: y22?): y22 {
      val kind = this.kind
      val extra = this.extra
      val target = this.target
      when (kind.toInt()) {
         0 -> return SuspendTask(target as sr9?, timeMillis, extra as kq6?, completion, 0)
         1 -> {
            val task = SuspendTask(target as TimeRange?, extra as AdsDisableController?, completion)
            task.payload = value
            return task
         }
         2 -> {
            val protocol = payload as XrayProtocol?
            val event = target as ConnectionEvent?
            return SuspendTask(timeMillis, completion, event, protocol, extra as String?)
         }
         // Any kind other than 0 to 3 is rebuilt as kind 4, so such a kind runs the last body from
         // then on.
         3 -> return SuspendTask(payload as ResultUtils?, timeMillis, target as ErrorLog?, extra as LogEntry?, completion)
         else -> return SuspendTask(target as nr6?, timeMillis, extra as kq6?, completion, 4)
      }
   }

   override fun invoke(p1: Any?, p2: Any?): Any? {
      // Each call runs on its own new copy, so concurrent invocations never share label or
      // payload.
      return (create(p1, p2 as y22?) as SuspendTask).invokeSuspend(uva.a)
   }

   override fun invokeSuspend(result: Any?): Any? {
      val unit: Any? = uva.a
      val suspended = a52.COROUTINE_SUSPENDED
      when (kind.toInt()) {
         0 -> {
            val source = extra as kq6
            var release: gy7? = null
            // Leaving this block early lands on the second send; the release value comes from
            // payload when resuming at label 2.
            run pressed@{
               when (label.toInt()) {
                  0 -> {
                     m7g.D(result)
                     val delayJob: e75 = target as sr9
                     label = 1
                     if (delayJob.join(this) === suspended) {
                        return suspended
                     }
                  }
                  1 -> m7g.D(result)
                  2 -> {
                     release = payload as gy7
                     m7g.D(result)
                     return@pressed
                  }
                  3 -> {
                     m7g.D(result)
                     return unit
                  }
                  else -> {
                     yxb.d("call to 'resume' before 'invoke' with coroutine")
                     return null
                  }
               }
               // The press is sent first and the release wrapping it second; release is kept in
               // payload because the local variable is lost if the first send suspends.
               val press = fy7(timeMillis)
               release = gy7(press)
               payload = release
               label = 2
               if (source.a(press, this) === suspended) {
                  return suspended
               }
            }
            // Payload is cleared before the last send, since nothing is needed after it.
            payload = null
            label = 3
            return if (source.a(release, this) !== suspended) unit else suspended
         }
         1 -> {
            val range = target as TimeRange?
            val controller = extra as AdsDisableController
            val scope = payload as z42?
            var delayMillis = 0L
            run waited@{
               when (label.toInt()) {
                  0 -> {
                     m7g.D(result)
                     val end: Long? = if (range != null) range.endTime else null
                     // Outside the active window: drop the unlock right away
                     if (end == null || range == null || range.endTime <= System.currentTimeMillis()
                        || range.startTime >= System.currentTimeMillis()) {
                        payload = null
                        label = 1
                        if (controller.setFlag("appUnlock", false, this) === suspended) {
                           return suspended
                        }
                        return unit
                     }
                     // For example, an end time 60000 ms ahead gives a 60000 ms delay; an end 4 ms
                     // ahead is raised to the 10 ms floor below.
                     delayMillis = end - System.currentTimeMillis()
                     if (delayMillis < 10L) {
                        delayMillis = 10L
                     }
                     // The lock state is reset before the flag is turned on, and the scope and
                     // delay are saved for the resume at label 2.
                     controller.lockState.l(null, false)
                     payload = scope
                     timeMillis = delayMillis
                     label = 2
                     if (controller.setFlag("appUnlock", true, this) === suspended) {
                        return suspended
                     }
                  }
                  1 -> {
                     m7g.D(result)
                     return unit
                  }
                  2 -> {
                     delayMillis = timeMillis
                     m7g.D(result)
                  }
                  3 -> {
                     delayMillis = timeMillis
                     m7g.D(result)
                     return@waited
                  }
                  4 -> {
                     m7g.D(result)
                     return unit
                  }
                  else -> {
                     yxb.d("call to 'resume' before 'invoke' with coroutine")
                     return null
                  }
               }
               // The countdown task is started in the saved scope while this body waits the same
               // delay itself.
               sp6.M(scope, null, null, UnlockCountdownTask(delayMillis, controller, null, 0), 3)
               payload = null
               timeMillis = delayMillis
               label = 3
               if (jve.x(delayMillis, this) === suspended) {
                  return suspended
               }
            }
            // When the wait ends, the flag is turned off again, so the unlock lasts only until the
            // window's end time.
            payload = null
            timeMillis = delayMillis
            label = 4
            return if (controller.setFlag("appUnlock", false, this) !== suspended) unit else suspended
         }
         2 -> {
            val protocol = payload as XrayProtocol
            val state = protocol.connectionState
            val analytics = protocol.analytics
            // The nested labelled blocks let a resume at labels 2 to 4 jump straight to the next
            // stage: primary job, shutdown, secondary job, then the error state.
            run closed@{
               run stopped@{
                  run cancelled@{
                     when (label.toInt()) {
                        0 -> {
                           m7g.D(result)
                           // Duration is whole seconds, e.g. 125000 ms gives 125. A null serverId
                           // is logged as the text null, because Kotlin's toString on a null value
                           // yields that.
                           val params = arrayOf(
                              nc7("reason", (target as ConnectionEvent).reason),
                              nc7("connectionDurationSec", timeMillis / 1000L),
                              nc7("serverId", (extra as String?).toString())
                           )
                           analytics.logEventParams("ProtocolXray", "disconnect_started_from", params)
                           label = 1
                           if (state.emit(ConnectionState.disconnecting, this) === suspended) {
                              return suspended
                           }
                        }
                        1 -> m7g.D(result)
                        2 -> {
                           m7g.D(result)
                           return@cancelled
                        }
                        3 -> {
                           m7g.D(result)
                           return@stopped
                        }
                        4 -> {
                           m7g.D(result)
                           return@closed
                        }
                        5 -> {
                           m7g.D(result)
                           analytics.logEvent("ProtocolXray", "disconnect_success", true)
                           return unit
                        }
                        else -> {
                           yxb.d("call to 'resume' before 'invoke' with coroutine")
                           return null
                        }
                     }
                     label = 2
                     // Each stage waits for the previous one to finish, so shutdown runs only
                     // after the dgg.j call on the primary job has returned.
                     if (dgg.j(protocol.primaryJob, this) === suspended) {
                        return suspended
                     }
                  }
                  label = 3
                  if (protocol.shutdown(this) === suspended) {
                     return suspended
                  }
               }
               label = 4
               if (dgg.j(protocol.secondaryJob, this) === suspended) {
                  return suspended
               }
            }
            // The error state is emitted even on this normal teardown path, and success is logged
            // only after that emit, whether or not it suspended.
            label = 5
            if (state.emit(ConnectionState.error, this) === suspended) {
               return suspended
            }
            analytics.logEvent("ProtocolXray", "disconnect_success", true)
            return unit
         }
         3 -> {
            when (label.toInt()) {
               0 -> {
                  m7g.D(result)
                  val pending = (payload as ResultUtils).pendingTask
                  if (pending != null) {
                     label = 1
                     // The pending task's body is run directly with this task as its continuation;
                     // if pendingTask is null, the body goes straight to writing the entry.
                     if (PendingTask(pending.owner, this, 0).invokeSuspend(unit) === suspended) {
                        return suspended
                     }
                  }
               }
               1 -> m7g.D(result)
               2 -> {
                  m7g.D(result)
                  return unit
               }
               else -> {
                  yxb.d("call to 'resume' before 'invoke' with coroutine")
                  return null
               }
            }
            val errorLog = target as ErrorLog
            val entry = extra as LogEntry?
            label = 2
            // The entry is written after the pending task completes; a null entry is passed
            // through as is.
            return if (errorLog.write(entry, this) !== suspended) unit else suspended
         }
         else -> {
            val source = extra as kq6?
            val pressState = target as nr6
            // If a press is already stored, a cancel value wrapping it is sent first and the state
            // cleared; then a new press from timeMillis is sent and stored.
            when (label.toInt()) {
               0 -> {
                  m7g.D(result)
                  val value = pressState.value as fy7?
                  if (value != null) {
                     val cancel = ey7(value)
                     if (source != null) {
                        // The state is parked in payload so the resume at label 1 can clear it.
                        payload = pressState
                        label = 1
                        if (source.a(cancel, this) === suspended) {
                           return suspended
                        }
                     }
                     // Without a source, nothing is sent and the stored press is simply cleared.
                     pressState.value = null
                  }
               }
               1 -> {
                  val state = payload as nr6
                  m7g.D(result)
                  state.value = null
               }
               2 -> {
                  val press = payload as fy7
                  m7g.D(result)
                  pressState.value = press
                  return unit
               }
               else -> {
                  yxb.d("call to 'resume' before 'invoke' with coroutine")
                  return null
               }
            }
            val press = fy7(timeMillis)
            if (source != null) {
               // The press is stored in the state only after the send completes, so on suspension
               // it waits in payload until label 2 resumes.
               payload = press
               label = 2
               if (source.a(press, this) === suspended) {
                  return suspended
               }
            }
            pressState.value = press
            return unit
         }
      }
   }
}
