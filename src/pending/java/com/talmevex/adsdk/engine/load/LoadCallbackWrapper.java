/*
 * Passes ad-load results on to a wrapped AdLoadCallback by posting each onAdLoaded and onError
 * call as a task through TaskExecutor.execute with argument 2, rather than calling the callback
 * directly. When no callback is wrapped, both results are dropped.
 */
package com.talmevex.adsdk.engine.load;

import androidx.annotation.NonNull;

import com.talmevex.adsdk.api.base.Ad;
import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.api.base.AdLoadCallback;
import com.talmevex.adsdk.base.common.executor.TaskExecutor;

public final class LoadCallbackWrapper<T extends Ad> implements AdLoadCallback<T> {

    private AdLoadCallback<T> callback;

    public LoadCallbackWrapper(AdLoadCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Leaves callback null, so both methods do nothing.
     */
    public LoadCallbackWrapper() {}

    @Override
    public final void onAdLoaded(@NonNull T ad) {
        if (callback != null) {
            TaskExecutor.execute(2, () -> callback.onAdLoaded(ad));
        }
    }

    @Override
    public final void onError(@NonNull AdError error) {
        if (callback != null) {
            TaskExecutor.execute(2, () -> callback.onError(error));
        }
    }
}
