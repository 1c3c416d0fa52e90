/*
 * Restarts an automatic ad load for a controller that is held only by weak reference. It sets the
 * controller to load mode 1 and requests its current format again.
 */
package com.velvovik.internal.content;

import com.velvovik.internal.services.AdsService;
import com.velvovik.internal.threads.AbstractHandlerJob;

import java.lang.ref.WeakReference;

public final class RetryLoadTask extends AbstractHandlerJob {
    public final WeakReference ownerRef;

    public RetryLoadTask(WeakReference ownerRef) {
        this.ownerRef = ownerRef;
    }

    @Override
    public final void run() {
        this.handler = null;
        ContentAdController owner = (ContentAdController) this.ownerRef.get();
        // The retry stops when the controller is gone, when AdsService.runOrPost(this) returns
        // true, or when auto-load has been turned off.
        if (owner == null || AdsService.runOrPost(this) || !owner.autoLoadEnabled) {
            return;
        }
        // The log shows the retry counter as it stands, since this task does not change it.
        AdsService.log(3, owner, "Automatic request retry #" + owner.retryCount);
        owner.loadMode = 1;
        owner.startLoad(owner.request.format);
    }
}
