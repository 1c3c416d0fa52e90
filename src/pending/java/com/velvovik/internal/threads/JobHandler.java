/*
 * Handler that, in mode 0, runs every posted callback through runJob, which logs errors instead of
 * letting them escape and re-schedules repeating CancelableRunnable jobs. schedule chooses among
 * an inline run, a plain post, or a delayed message whose arg1 carries the period. runJob later
 * reads that period back to decide whether to schedule again.
 */
package com.velvovik.internal.threads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.velvovik.internal.services.AdsService;
import com.velvovik.sdk.base.CASThreads;
import com.velvovik.sdk.base.CancelableRunnable;

import unnamed.Intrinsics;

public class JobHandler extends Handler {
    /**
     * Mode 0 replaces normal dispatch; any other value keeps the standard Handler behaviour.
     */
    public final byte mode;

    public JobHandler(Looper looper, byte mode) {
        super(looper);
        this.mode = mode;
        Looper.getMainLooper();
    }

    public JobHandler(Looper looper, Handler.Callback callback, byte mode) {
        super(looper, callback);
        this.mode = mode;
    }

    public JobHandler(Looper looper, byte mode, boolean unusedFlag) {
        super(looper);
        this.mode = mode;
    }

    public JobHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
        this.mode = 1;
        Looper.getMainLooper();
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (mode) {
            case 0:
                // In mode 0, messages without a callback are dropped, since super.dispatchMessage
                // is never reached.
                Runnable callback = msg.getCallback();
                if (callback != null) {
                    // Plain posts leave arg1 at 0, so only messages built by schedule can repeat.
                    runJob(msg.arg1, callback);
                }
                return;
            default:
                super.dispatchMessage(msg);
                return;
        }
    }

    // Delays under 50 ms are posted directly and cannot be cancelled.
    public final CancelableRunnable schedule(int ms, Runnable r) {
        if (ms < 50) {
            // A delay of zero or less, requested on this handler's own thread, runs at once; every
            // other short delay is queued to the looper.
            if (ms < 1 && Intrinsics.areEqual(getLooper(), Looper.myLooper())) {
                runJob(0, r);
            } else {
                post(r);
            }
            return null;
        }

        CancelableRunnable runnableJob;
        if (r instanceof CancelableRunnable) {
            runnableJob = (CancelableRunnable) r;
            runnableJob.attachHandler(this);
        } else {
            runnableJob = new WeakRunnableJob(r, this);
        }
        // The message carries r itself, so removeCallbacks(r) in either job type's cancel matches
        // it.
        Message msg = Message.obtain(this, r);
        msg.arg1 = ms;
        try {
            // For ms = 100 the message is due 100 ms after now with arg1 = 100, so runJob
            // schedules it again 100 ms after each run while isScheduled holds.
            if (sendMessageAtTime(msg, SystemClock.uptimeMillis() + ms)) {
                return runnableJob;
            } else {
                // False means the looper is quitting; the caller then gets null, as with a direct
                // post.
                AdsService.log(6, AdsService.instance, "Send job failed. See warnings for information");
            }
        } catch (IllegalStateException e) {
            AdsService.log(6, AdsService.instance, "Send job failed " + Log.getStackTraceString(e));
        }
        return null;
    }

    // Periods above 40 ms repeat the job while it is still scheduled.
    public final void runJob(int period, Runnable r) {
        try {
            r.run();
            // A job whose cancel has cleared its handler reports not scheduled and stops repeating
            // here.
            if (period > 40 && r instanceof CancelableRunnable
                    && ((CancelableRunnable) r).isScheduled()) {
                schedule(period, r);
            }
        } catch (Throwable e) {
            // The error is tagged UI or BG by thread and swallowed, so a failing job does not
            // break the looper.
            AdsService.instance.logError(CASThreads.isMainThread() ? "UI" : "BG", e);
        }
    }
}
