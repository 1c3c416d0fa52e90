/*
 * Relays activity lifecycle callbacks to an AppLifecycle. Only pause and resume are passed on, as
 * onPause and onResume. The other callbacks do nothing beyond checking their arguments. Each
 * getClass call throws NullPointerException on a null argument, so a null activity or bundle fails
 * at once.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    public final AppLifecycle appLifecycle;

    public ActivityLifecycleForwarder(AppLifecycle appLifecycle) {
        // getClass is called only so that a null appLifecycle throws before it is stored.
        appLifecycle.getClass();
        this.appLifecycle = appLifecycle;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
        // This runs for each activity that pauses, and the AppLifecycle call carries no
        // information about which activity it was.
        this.appLifecycle.onPause();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
        this.appLifecycle.onResume();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        activity.getClass();
        // The bundle is checked too, so a null state bundle throws here.
        bundle.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }
}
