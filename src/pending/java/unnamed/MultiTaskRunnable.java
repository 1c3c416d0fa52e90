/*
 * Runs one of three tasks chosen by a kind byte and fed by six untyped payload slots. Kind 0
 * measures text in the background inside a branched, writable snapshot and applies its changes
 * only when measurement succeeds. Kind 1 forwards all six payloads to the Yandex banner adapter,
 * and any other kind forwards them to an ironSource banner routine. Each branch casts the slots to
 * the types it expects, so the constructor arguments must follow that branch's order.
 */
package unnamed;

import android.content.Context;
import android.os.Trace;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.adapters.yandex.banner.YandexBannerAdapter;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.common.AdRequest;

import java.util.List;

public final class MultiTaskRunnable implements Runnable {
    public final byte kind;
    public final Object payload1;
    public final Object payload2;
    public final Object payload3;
    public final Object payload4;
    public final Object payload5;
    public final Object payload6;

    public MultiTaskRunnable(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, byte kind) {
        this.kind = kind;
        this.payload1 = o1;
        this.payload2 = o2;
        this.payload3 = o3;
        this.payload4 = o4;
        this.payload5 = o5;
        this.payload6 = o6;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TextStyleSpec content = (TextStyleSpec) payload1;
                LayoutDir constraints = (LayoutDir) payload2;
                List contextList = (List) payload3;
                DataSourceSpec dataSourceSpec = (DataSourceSpec) payload4;
                eq2 constraintsCopy = (eq2) payload5;
                TextResolver consumer = (TextResolver) payload6;
                // The trace section is closed in the outer finally, even when branching or
                // measuring throws.
                Trace.beginSection("BackgroundTextMeasurement");
                WritableSnapshot backgroundSession = null;
                try {
                    CoroutineContextSnapshot currentSession = ClockSource.current();
                    WritableSnapshot mutableSnapshot = currentSession instanceof WritableSnapshot ? (WritableSnapshot) currentSession : null;
                    // Measuring needs a writable current snapshot that can be branched; a
                    // read-only snapshot or a failed branch raises IllegalStateException.
                    if (mutableSnapshot == null || (backgroundSession = mutableSnapshot.branch(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    try {
                        // The branch is entered for measuring, and the previous snapshot is
                        // restored in the finally so the thread's snapshot is put back even on
                        // failure.
                        CoroutineContextSnapshot previousSession = backgroundSession.enter();
                        try {
                            TextStyleSpec parsedContent = x2d.w0(content, constraints);
                            // A null list is replaced by t73.c before the layout node is built.
                            List nodes = contextList == null ? t73.c : contextList;
                            FragmentConnectInfoBinding layoutNode = new FragmentConnectInfoBinding(dataSourceSpec, parsedContent, nodes, constraintsCopy, consumer);
                            // Prepare runs before measure on the same layout node.
                            layoutNode.prepare();
                            layoutNode.measure();
                        } finally {
                            CoroutineContextSnapshot.restore(previousSession);
                        }
                    } catch (Throwable t) {
                        // On any failure the branch is disposed without applying its changes, and
                        // the error is rethrown.
                        backgroundSession.dispose();
                        throw t;
                    }
                    // Changes are applied only after a successful measurement, the apply result is
                    // checked, and only then is the branch disposed.
                    backgroundSession.applyChanges().check();
                    backgroundSession.dispose();
                } finally {
                    Trace.endSection();
                }
                break;
            case 1:
                YandexBannerAdapter.f((YandexBannerAdapter) payload1, (Context) payload2, (AdRequest) payload3, (BannerAdSize) payload4, (BannerAdListener) payload5, (FrameLayout.LayoutParams) payload6);
                break;
            default:
                com.ironsource.mediationsdk.o owner = (com.ironsource.mediationsdk.o) payload1;
                View view = (View) payload2;
                ISBannerSize bannerSize = (ISBannerSize) payload3;
                Context context = (Context) payload4;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) payload5;
                com.ironsource.u3 callback = (com.ironsource.u3) payload6;
                com.ironsource.mediationsdk.j.d(owner, view, bannerSize, context, layoutParams, callback);
                break;
        }
    }
}
