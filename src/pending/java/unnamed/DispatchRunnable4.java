/*
 * Packs one of four deferred calls into a Runnable. A kind byte picks the call, and run casts the
 * target, the two arguments and the flag to that call's types. With the generic constructor the
 * caller chooses the kind, so the objects passed must match what that kind casts to, or run fails
 * with a ClassCastException.
 */
package unnamed;

import android.util.Log;

import com.ironsource.F3;
import com.ironsource.Za;

public final class DispatchRunnable4 implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final boolean flag;

    /**
     * Convenience constructor that fixes kind 3, which run sends to the default branch.
     */
    public DispatchRunnable4(com.ironsource.sdk.controller.v.s controller, boolean bool, String arg1, String arg2) {
        this.kind = 3;
        this.target = controller;
        this.flag = bool;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        byte k = this.kind;
        Object a2 = this.arg2;
        Object a1 = this.arg1;
        boolean friends = this.flag;
        Object event = this.target;
        switch (k) {
            case 0:
                ReportCoordinator coordinator = (ReportCoordinator) event;
                CrashEvent crashEvent = (CrashEvent) a1;
                SessionInfo sessionInfo = (SessionInfo) a2;
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for that tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null);
                }
                // The event is persisted under the session's id, with the flag passed through as
                // the last argument.
                coordinator.persistence.persistEvent(crashEvent, sessionInfo.sessionId, friends);
                break;
            case 1:
                Za.a.b((com.ironsource.q0) event, (String) a1, (F3) a2, friends);
                break;
            case 2:
                com.vungle.ads.internal.network.r networkClient = (com.vungle.ads.internal.network.r) event;
                com.vungle.ads.internal.network.q request = (com.vungle.ads.internal.network.q) a1;
                String method = (String) a2;
                com.vungle.ads.internal.network.r.a(networkClient, request, method, friends);
                break;
            // Kind 3 and any unlisted kind end up here, so an unknown byte is treated as the
            // controller call.
            default:
                com.ironsource.sdk.controller.v.s controller = (com.ironsource.sdk.controller.v.s) event;
                String dailyClickName = (String) a1;
                String dailyGroupName = (String) a2;
                com.ironsource.sdk.controller.v.s.H(controller, friends, dailyClickName, dailyGroupName);
                break;
        }
    }

    /**
     * Arguments are stored as plain Objects and only checked when run casts them for the chosen
     * kind.
     */
    public DispatchRunnable4(byte b, Object target, Object arg1, Object arg2, boolean flag) {
        this.kind = b;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flag = flag;
    }
}
