/*
 * Keeps the activity and, only when HpoaSupport.isSupported accepts it, a ChunkEmitter named
 * "HpoaService" on the application context with the given intent; otherwise serviceConnection is
 * null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class HpoaServiceBinder implements ServiceBinding {
    public final Activity activity;
    public final ChunkEmitter serviceConnection;

    public HpoaServiceBinder(Activity activity, Intent intent) {
        this.activity = activity;
        if (HpoaSupport.isSupported(activity)) {
            this.serviceConnection = new ChunkEmitter(activity.getApplicationContext(), "HpoaService", intent, new HpoaOptions((byte) 4));
        } else {
            this.serviceConnection = null;
        }
    }
}
