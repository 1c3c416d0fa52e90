/*
 * Initializes the Dravivan SDK on a background coroutine and reports the result to a listener.
 * Each initialize call launches on the given scope, which is IO by default, and holds a mutex
 * while it runs. Under the lock it either reports success at once, when the SDK or this object
 * already counts as initialized, or calls DravivanAds.init with a logging-enabled configuration
 * whose callback delivers the result.
 */
package com.yandex.mobile.ads.mediation.dravivan

import android.app.Activity
import com.dravivan.sdk.InitConfiguration
import com.dravivan.sdk.core.DravivanAds
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DravivanInitializer(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : DravivanSdkInitializer {

    private val initMutex = Mutex()
    /**
     * Seeded from the SDK state when the object is built. isInitialized still asks the SDK, so an
     * init done later elsewhere also counts.
     */
    private val initialized = AtomicBoolean(DravivanAds.isInit())

    override fun initialize(
        activity: Activity,
        appKey: String,
        listener: DravivanSdkInitializer.InitializationListener,
    ) {
        scope.launch {
            // Serializes initialization requests so the SDK is not initialized concurrently
            initMutex.withLock {
                if (isInitialized()) {
                    // Records an init that happened outside this object, so later checks find the
                    // flag set without asking the SDK.
                    initialized.compareAndSet(false, true)
                    listener.onSuccess()
                } else {
                    // The listener is told the result through DravivanInitializationCallback. The
                    // lock covers only this call, not that callback.
                    DravivanAds.init(
                        activity,
                        InitConfiguration.Builder()
                            .appKey(appKey)
                            .logEnable(true)
                            .build(),
                        DravivanInitializationCallback(this@DravivanInitializer, listener),
                    )
                }
            }
        }
    }

    fun isInitialized() = initialized.get() || DravivanAds.isInit()
}
