/*
 * Runs one initialization step for an AdapterLoader, selected by step. Step 0 picks the thread,
 * then either calls callInitAds or re-posts itself as step 2. Step 1 clears a stored init error,
 * and for a MainAdAdapter with error 9 it retries either now or after startup. Step 2 and any
 * higher step simply call callInitAds, which is how the re-posted and listener tasks finish the
 * work.
 */
package com.velvovik.internal.content;

import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.services.AdsService;
import com.velvovik.sdk.base.CASThreads;

import unnamed.AdError2;

public final class InitTask implements Runnable {

    public final byte step;
    public final AdapterLoader owner;

    public InitTask(AdapterLoader owner, byte step) {
        super();
        this.step = step;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdapterLoader owner = this.owner;
        switch (step) {
            case 0: {
                // Chooses the thread for initialization; some adapter types use the UI thread by default.
                boolean uiThread = CASThreads.isMainThread();
                byte adapterType = owner.adapterType;
                // Adapter types 4, 10 and 15 default in_ui_init to 1 and all other types default
                // to 0; the parameter overrides the default.
                int inUiByDefault = adapterType == 4 || adapterType == 10 || adapterType == 15 ? 1 : 0;
                if (uiThread) {
                    // On the main thread with in_ui_init set to 1, initialization runs now.
                    // Otherwise it moves to the work handler, and off the main thread the rules
                    // are reversed.
                    if (owner.getIntParameter(inUiByDefault, "in_ui_init") == 1) {
                        owner.callInitAds();
                    } else {
                        InitTask task = new InitTask(owner, (byte) 2);
                        CASThreads.workHandler.post(task);
                    }
                } else if (owner.getIntParameter(inUiByDefault, "in_ui_init") == 1) {
                    CASThreads.runOnMainThread(new InitTask(owner, (byte) 2));
                } else {
                    owner.callInitAds();
                }
                return;
            }
            case 1: {
                // Clears a stored initialization error and retries when it was a pending-start error.
                AdError2 error = owner.initError;
                if (error != null) {
                    owner.initError = null;
                    // Clearing the error returns the loader to state 1 before any retry is
                    // attempted.
                    owner.initState = 1;
                    AdsService.log(3, owner, "Initialization Restored");
                    if (owner.getAdapter() instanceof MainAdAdapter && error.code == 9) {
                        if (AdsService.startup.isCompleted()) {
                            owner.callInitAds();
                        } else {
                            // Step 3 falls into the default case, so the listener calls
                            // callInitAds once startup completes.
                            AdsService.startup.addListener(new InitTask(owner, (byte) 3));
                        }
                    }
                }
                return;
            }
            case 2:
                owner.callInitAds();
                return;
            default:
                owner.callInitAds();
                return;
        }
    }
}
