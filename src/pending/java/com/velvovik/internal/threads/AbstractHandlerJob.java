/*
 * Base job that counts as scheduled while it holds a JobHandler; cancel removes this job's pending
 * callbacks from that handler and then clears it.
 */
package com.velvovik.internal.threads;

import com.velvovik.sdk.base.CancelableRunnable;

public abstract class AbstractHandlerJob implements CancelableRunnable {
    public JobHandler handler;

    @Override
    public final boolean isScheduled() {
        return this.handler != null;
    }

    @Override
    public final void cancel() {
        JobHandler h = this.handler;
        if (h != null) {
            h.removeCallbacks(this);
        }

        // Cleared even when no handler was set, so JobHandler.runJob stops repeating the job.
        this.handler = null;
    }

    @Override
    public final void attachHandler(JobHandler handler) {
        this.handler = handler;
    }
}
