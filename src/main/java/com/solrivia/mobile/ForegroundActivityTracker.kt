/*
 * Tracks the foreground activity for code that holds no Activity reference. As lifecycle
 * callbacks, it records an activity on resume and may clear it on pause. current() also rejects a
 * finishing or destroyed activity, so callers get a usable one or null.
 */
package com.solrivia.mobile

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object ForegroundActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so holding it never keeps an activity alive; volatile, so a read on any thread sees
     * the latest write.
     */
    @Volatile
    private var resumedActivity: WeakReference<Activity>? = null

    @JvmStatic
    fun current(): Activity? =
        resumedActivity?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        val current = resumedActivity?.get()
        // Clears only for the recorded activity, so a late pause of another activity doesn't wipe
        // it, unless the paused one is finishing or destroyed.
        if (current === activity || activity.isFinishing || activity.isDestroyed) {
            resumedActivity = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
