/*
 * Passes navigation events to the host on NavigationExecutors.EXECUTOR, but only while the
 * NAVIGATION_EVENTS_ENABLED flag is true and the host has a listener. Only the event code is
 * passed on, and the bundle is dropped.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;

public final class NavigationForwarder extends NavigationCallbackStub {

    public final NavigationHost host;

    public NavigationForwarder(NavigationHost host) {
        this.host = host;
    }

    @Override
    public final void onNavigationEvent(int i, Bundle bundle) {
        if (!((Boolean) zzba.zzc().a(AdFlags.NAVIGATION_EVENTS_ENABLED))) {
            return;
        }
        NavigationHost host = this.host;
        if (host.listener != null) {
            NavigationExecutors.EXECUTOR.execute(new NavigationTask(host, i, (byte) 4));
        }
    }
}
