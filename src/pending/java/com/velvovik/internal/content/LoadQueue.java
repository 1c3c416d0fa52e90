/*
 * Lets one ad content request load at a time. The first request becomes current and starts at
 * once, later requests are queued once each, and for native requests their controllers are
 * collected in pending. Mode 1 builds different field types and leaves lock null, so enqueueLoad
 * works only with an instance built in another mode.
 */
package com.velvovik.internal.content;

import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.services.AdsService;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.RedactionCache;

public final class LoadQueue {

    public Object current;
    public Object lock;
    public Object queue;
    public Object pending;

    public LoadQueue(byte mode) {
        switch (mode) {
            case 1:
                queue = "";
                pending = new HashMap<>();
                return;
            default:
                lock = new Object();
                queue = new RedactionCache();
                pending = new ArrayList<ContentAdController>();
                return;
        }
    }

    public final void enqueueLoad(ContentAdController controller, MainAdAdapter adapter) {
        final AdContentRequest request = controller.adRequest;
        final boolean isNative = request.adType == 7;

        // The callback is set before locking so that even a queued request reports to its
        // controller.
        request.setLoadCallback(controller);

        boolean startNow;
        synchronized (lock) {
            final AdContentRequest active = (AdContentRequest) current;
            if (active == null) {
                // With no active request, this request becomes current and starts at once.
                startNow = true;
                current = request;
                if (isNative) ((ArrayList) pending).add(controller);
            } else if (active != request) {
                startNow = false;
                // A request that is already queued is not added a second time.
                if (!((RedactionCache) queue).contains(request)) {
                    ((RedactionCache) queue).addLast(request);
                    if (isNative) ((ArrayList) pending).add(controller);
                }
            } else {
                // When the same request is already current, it is started again.
                startNow = true;
            }
        }

        if (startNow) {
            try {
                request.setLoadCallback(controller);
                request.initAdapter();
            } catch (Throwable e) {
                // A failure in initAdapter is reported as a ContentException, and sendLoadMode is
                // skipped.
                controller.onContentFailed(request, new ContentException("Load ad content", e));
                return;
            }
            controller.sendLoadMode(adapter);
        } else {
            AdsService.log(3, request, "Another ad is already in the process of loading. The next loading" +
                    " will continue after the current one is completed. In queue " + ((RedactionCache) queue).size);
        }
    }
}
