/*
 * Wraps a plain Runnable for JobHandler.schedule, keeping it only through a WeakReference stored
 * in the helper's holder field. The job reports scheduled while both that referent and the handler
 * remain. Running or cancelling it clears both.
 */
package com.velvovik.internal.threads;

import android.os.Handler;

import java.lang.ref.WeakReference;

import com.velvovik.adapters.unity.UnityTokenHelper;
import com.velvovik.sdk.base.CancelableRunnable;

public final class WeakRunnableJob implements CancelableRunnable {
    public final UnityTokenHelper runnableRef;
    public JobHandler handler;

    public WeakRunnableJob(Runnable runnable, JobHandler handler) {
        this.handler = handler;
        this.runnableRef = new UnityTokenHelper(new WeakReference(runnable), (byte) 2);
    }

    @Override
    public final boolean isScheduled() {
        WeakReference weakReference = (WeakReference) runnableRef.holder;
        Object obj = weakReference != null ? weakReference.get() : null;
        // If either the referent has been collected or the handler cleared, the job is not
        // scheduled.
        return obj != null && handler != null;
    }

    @Override
    public final void run() {
        WeakReference weakReference = (WeakReference) runnableRef.holder;
        Object obj = weakReference != null ? weakReference.get() : null;
        Runnable r = (Runnable) obj;

        if (r != null) {
            r.run();
        }
        // Clearing after one run makes the wrapper single-shot: isScheduled returns false from
        // then on.
        runnableRef.holder = null;
        this.handler = null;
    }

    @Override
    public final void cancel() {
        WeakReference weakReference = (WeakReference) runnableRef.holder;
        Object obj = weakReference != null ? weakReference.get() : null;
        Runnable r = (Runnable) obj;
        if (r != null) {
            Handler h = this.handler;
            if (h != null) {
                h.removeCallbacks(r);
            }
            // The holder is cleared only if the referent was still alive; the handler is cleared
            // in both cases.
            runnableRef.holder = null;
        }
        this.handler = null;
    }

    @Override
    public final void attachHandler(JobHandler handler) {
        this.handler = handler;
    }
}
