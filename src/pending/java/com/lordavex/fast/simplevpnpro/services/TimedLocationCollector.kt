/*
 * Schedules an automatic disconnect for each emitted timed location that has an end time. The
 * pending job lives in the shared disconnectJob reference, so each emission first cancels and
 * awaits the previous timer. It then launches a new one in the given scope that waits out the
 * remaining time. On the main thread, that job disconnects the adapter and starts
 * AlwaysNotifyService with an expiry message.
 */
package com.lordavex.fast.simplevpnpro.services

import android.content.Intent
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.core.common.cancelAndJoinIfActive
import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.core.common.startServiceProperly
import com.lordavex.fast.simplevpnpro.services.currentlocation.entities.TimedLocationId
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimedLocationCollector(
      private val disconnectJob: Ref.ObjectRef<Job?>,
      private val scope: CoroutineScope,
      private val adapter: VPNServiceAdapter
) : FlowCollector<TimedLocationId>
{
   override suspend fun emit(value: TimedLocationId) {
      // Remaining time is the end time minus now, and it is null when the location has no end
      // time.
      val remainTimeMs = value.minEndTime?.run { minus(currentTimeMillis()) }

      // Cancelling before the null check means a location without an end time still clears an
      // earlier timer.
      disconnectJob.element.cancelAndJoinIfActive()
      remainTimeMs ?: return

      val notificationRes = when {
         // Conditionally accessible locations get their own expiry message.
         value.isConditionallyAccessible() -> R.string.always_notify_conditional_location_expiring
         else -> R.string.always_notify_location_expiring
      }

      // Disconnects when the timed location expires and shows a notification about it
      disconnectJob.element = scope.launch {
         // A past end time such as -500 ms becomes 0, so the disconnect runs at once.
         val normalizedRemainTime = if (remainTimeMs < 0) 0
         else remainTimeMs
         delay(normalizedRemainTime)
         withContext(Dispatchers.Main) {
            adapter.disconnect()
            startServiceProperly(
                  adapter.context,
                  Intent(adapter.context, AlwaysNotifyService::class.java).apply {
                     putExtra(
                           "ALWAYS_NOT_EXTRA_NOTIFICATION",
                           adapter.context.getString(notificationRes)
                     )
                  }
            )
         }
      }
   }
}
