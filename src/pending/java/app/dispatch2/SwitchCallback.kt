/*
 * Implements a dozen callback interfaces in one class and forwards each call to a helper chosen by
 * the stored target and the integer mode. Only apply, onFailure and execute read mode. Each of the
 * other overrides casts target to one fixed type and forwards its arguments. The execute branches
 * run SQLite work inside a transaction: reading dropped-event counts, recording and then deleting
 * events older than a cutoff, or clearing dropped-event rows while stamping a metrics upload time.
 * If mode and target do not match, the cast in the chosen branch throws.
 */
package app.dispatch2

import android.app.usage.UsageStatsManager
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.messaging.s_2
import com.dravivan.sdk.video.exo.M
import com.dravivan.sdk.video.exo.extractor.mp4.o_2
import com.dravivan.sdk.video.exo.extractor.mp4.x_2
import com.dravivan.sdk.video.exo.mediacodec.C
import com.dravivan.sdk.video.exo.mediacodec.D
import com.dravivan.sdk.video.exo.mediacodec.q_2
import com.dravivan.sdk.video.exo.offline.j
import com.dravivan.sdk.video.exo.upstream.cache.n_2
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.internal.widget.indicator.PagerIndicatorView
import fa.q0
import fa.r0_2
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.J2
import io.appmetrica.analytics.impl.h6_2
import io.appmetrica.analytics.impl.k2
import io.reactivex.functions.Function
import java.util.HashMap
import m4.h_2
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import ru.quasavia.sdk.viewmodel.PaymentProcessViewModel
import ru.quasavia.sdk.viewmodel.PaymentSBPViewModel
import ru.quasavia.sdk.viewmodel.PaymentSberPayViewModel
import ru.quasavia.sdk.viewmodel.PaymentTPayViewModel

/**
 * Each branch casts target to the type it needs, so the creator must pair every mode with a target
 * of the matching type.
 */
class SwitchCallback(
    val target: Any?,
    val mode: Int,
) : Function<Any?, Any?>, OnFailureListener, c4.e, com.dravivan.sdk.video.guava.T, C,
    DivPagerView.OnItemsUpdatedCallback, FunctionWithThrowable<Any?, Any?>, ActivationBarrierCallback,
    com.dravivan.sdk.video.exo.scheduler.d, n_2, EventListener.Factory, n4.b {
    fun b() = PagerIndicatorView.a(target as PagerIndicatorView)

    override fun onWaitFinished() = h6_2.a(target as h6_2)

    /**
     * Modes 0 to 15 pass target and argument to one of four payment view model helpers, in groups
     * of six, two, four and four. Mode 17 ignores target and returns bytes. Mode 16, and every
     * mode outside 0 to 17, falls to the else branch, which casts target to k2 and the argument to
     * UsageStatsManager.
     */
    override fun apply(o: Any?): Any? = when (mode) {
        0 -> PaymentProcessViewModel.j(target as c, o)
        1 -> PaymentProcessViewModel.m(target as c, o)
        2 -> PaymentProcessViewModel.a(target as c, o)
        3 -> PaymentProcessViewModel.i(target as c, o)
        4 -> PaymentProcessViewModel.e(target as c, o)
        5 -> PaymentProcessViewModel.b(target as c, o)
        6 -> PaymentSBPViewModel.e(target as e, o)
        7 -> PaymentSBPViewModel.d(target as e, o)
        8 -> PaymentSberPayViewModel.b(target as f, o)
        9 -> PaymentSberPayViewModel.h(target as f, o)
        10 -> PaymentSberPayViewModel.g(target as f, o)
        11 -> PaymentSberPayViewModel.f(target as f, o)
        12 -> PaymentTPayViewModel.c(target as g_2, o)
        13 -> PaymentTPayViewModel.a(target as g_2, o)
        14 -> PaymentTPayViewModel.b(target as g_2, o)
        15 -> PaymentTPayViewModel.d(target as g_2, o)
        17 -> {
            val event = o as q0
            // The event is encoded by r0_2.b.r, and the encoded value's UTF-8 bytes become the
            // result.
            val encoded = r0_2.b.r(event)
            fa.n_2.SESSION_START
            Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
            encoded.toByteArray(Charsets.UTF_8)
        }
        else -> J2.c(target as k2, o as UsageStatsManager)
    }

    /**
     * Mode 16 always wraps the error with s2.f.a. Every other mode unwraps an n7.l error, passing
     * its c field to e, and wraps any other error before passing it to d.
     */
    override fun onFailure(error: Exception) {
        when (mode) {
            16 -> (target as f3.d).d(s2.f.a(error))
            else -> {
                val callback = target as h3.a_2
                if (error is n7.l) callback.e(error.c) else callback.d(s2.f.a(error))
            }
        }
    }

    /**
     * Every new Call gets its listener from Util.a, built around the single shared target
     * listener.
     */
    override fun create(call: Call): EventListener = Util.a(target as EventListener, call)

    /**
     * Mode 27 reads dropped-event metrics, mode 28 purges events older than a cutoff, and any
     * other mode resets the dropped-event table.
     */
    override fun execute(): Any? = when (mode) {
        27 -> {
            val store = ((target as m4.c) as h_2)
            i4.a_2.e
            // The builder's fields are reset before the cursor callback below fills them.
            val builder = s_2()
            builder.c = null
            builder.d = ArrayList()
            builder.e = null
            builder.b_4 = ""
            val map = HashMap<Any?, Any?>()
            val database = store.m()
            database.beginTransaction()
            try {
                // h_2.x walks the cursor with the aa.d callback, which shares the store, map and
                // builder; its result is cast to i4.a_2.
                val metrics = h_2.x(
                    database.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                        arrayOf<String>()
                    ),
                    aa.d(store, map, builder, 18)
                ) as i4.a_2
                // With Android's SQLiteDatabase, endTransaction commits only if the transaction
                // was marked successful, so an exception before this line rolls the work back.
                database.setTransactionSuccessful()
                metrics
            } finally {
                database.endTransaction()
            }
        }
        28 -> {
            val store = ((target as m4.d) as h_2)
            // For example, if store.c.f() returns 1000000 and store.e.d is 600000, the cutoff is
            // 400000, and only rows with timestamp_ms below 400000 are counted and deleted.
            val cutoff = (store.c.f() - store.e.d)
            val database = store.m()
            database.beginTransaction()
            try {
                // The same argument array binds both the count query and the delete, so both use
                // one cutoff.
                val arrayOfString = arrayOf(cutoff.toString())
                val rawQuery = database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                    arrayOfString
                )
                // use closes the cursor even if the loop throws, before the delete runs.
                rawQuery.use {
                    while (it.moveToNext()) {
                        // Each transport's count of expiring rows is recorded with reason
                        // MESSAGE_TOO_OLD before those rows are deleted; reversing the order would
                        // lose the counts.
                        store.u(it.getInt(0), i4.c.MESSAGE_TOO_OLD, it.getString(1))
                    }
                }
                // delete returns the number of removed rows, which becomes the boxed result of
                // execute.
                val delete = database.delete("events", "timestamp_ms < ?", arrayOfString)
                database.setTransactionSuccessful()
                delete
            } finally {
                database.endTransaction()
            }
        }
        else -> {
            // The store is reached through target's i field here, unlike the two other branches,
            // which cast target directly.
            val store = (target as l4.h_2).i as h_2
            val database = store.m()
            database.beginTransaction()
            try {
                // The clearing and the timestamp update share one transaction, so they commit
                // together or not at all; the timestamp value is written into the SQL text itself.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=${store.c.f()}")
                    .execute()
                database.setTransactionSuccessful()
                null
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * From here to the end, each override ignores mode and forwards to one fixed target type.
     */
    override fun a_6(o: Any?): Any? = (target as o_2).a(o as x_2)

    override fun a_7(o: Any?): Int = D.a(target as M, o as q_2)

    override fun a(l1: Long, l2: Long, l3: Long) = (target as com.dravivan.sdk.video.exo.offline.o_2).a(l1, l2, l3)

    override fun a(f: com.dravivan.sdk.video.exo.scheduler.f?, i: Int) = (target as j).a(f, i)
}
