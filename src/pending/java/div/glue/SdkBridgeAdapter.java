/*
 * One class implements many SDK callback interfaces and forwards each callback to a single static
 * helper, returning that helper's result where there is one. The int kind is fixed at construction
 * and matters only to a(Context), a(), apply and then, which switch on it. All other methods
 * forward the same way for every kind. A caller picks a variant by constructing the adapter with
 * the kind its switch expects. Any unexpected kind takes the default branch of each switch.
 */
package div.glue;

import android.content.Context;
import android.view.View;

import androidx.room.RoomDatabase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.applovin.impl.k3;
import com.applovin.impl.m3_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.p_2;
import com.dravivan.sdk.ad.utils.GpUtil;
import com.dravivan.sdk.ad.utils.webview.GPWebViewClient;
import com.dravivan.sdk.utils.request.network.logging.HttpLoggingInterceptor;
import com.dravivan.sdk.video.exo.extractor.l;
import com.dravivan.sdk.video.exo.extractor.n_2;
import com.dravivan.sdk.video.exo.upstream.q_2;
import com.dravivan.sdk.video.manager.DownloadUtil;
import com.my.tracker.obfuscated.b2_2;
import com.my.tracker.obfuscated.m0_2;
import com.my.tracker.obfuscated.p2;
import com.lordavex.logger.impl.database.LoggerDbModule;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;
import com.yandex.div.core.DivTooltipRestrictor;
import com.yandex.div.core.DivViewConfig;
import com.yandex.div.core.downloader.DivDownloader;
import com.yandex.div.internal.AssertionErrorHandler;
import com.yandex.mobile.ads.mediation.appnext.acp;
import com.yandex.mobile.ads.mediation.appnext.b0_2;
import com.yandex.mobile.ads.mediation.bigoads.t0_2;
import com.yandex.mobile.ads.mediation.bigoads.u_2;
import com.yandex.mobile.ads.mediation.ironsource.f1_2;
import com.yandex.mobile.ads.mediation.ironsource.isk;
import com.yandex.mobile.ads.mediation.mintegral.mik;
import com.yandex.mobile.ads.mediation.mintegral.t_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.List;

import y7.n2;

public final class SdkBridgeAdapter implements DivTooltipRestrictor, DivViewConfig, AssertionErrorHandler, c4.e, l, DivDownloader, k3.a_2, Continuation, GPWebViewClient.FinishListener, HttpLoggingInterceptor.Logger, com.dravivan.sdk.video.exo.upstream.cache.l, PurchasesUpdatedListener, b2_2, RoomDatabase.QueryCallback, INativeTokenGeneratorListener, IInvocationCallbackInvoker, com.vungle.ads.internal.util.f, acp, u_2, f1_2, t_2 {
    /**
     * Used values are 3, 4, 8 and 23 to 28; no range check is made, so any other int is accepted.
     */
    public final int kind;

    public SdkBridgeAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final View a(Context context) {
        // Kinds 23 through 28 each map to one view factory; anything else, such as 0 or 29, uses
        // mik.c. For example, kind 26 returns isk.d(context).
        switch (this.kind) {
            case 23:
                return b0_2.c(context);
            case 24:
                return t0_2.c(context);
            case 25:
                return t0_2.d(context);
            case 26:
                return isk.d(context);
            case 27:
                return isk.c(context);
            case 28:
                return mik.d(context);
            default:
                return mik.c(context);
        }
    }

    @Override  // com.my.tracker.obfuscated.b2_2
    public final Object a_6() {
        return p2.e();
    }

    @Override  // com.applovin.impl.k3$a_2
    public final Object a(Object value) {
        // The argument is cast to Long, so a value of any other type throws ClassCastException
        // before the helper runs.
        return m3_2.c(((Long)value));
    }

    @Override
    public final Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Kind 4 returns n_2.c() and every other kind returns n_2.d(); reflective exceptions from
        // either reach the caller unchanged, as nothing here catches them.
        switch (this.kind) {
            case 4: {
                return n_2.c();
            }
            default: {
                return n_2.d();
            }
        }
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 3: {
                // Kind 3 casts the input to n2, renders it with z7.a_2.a.r and encodes that string
                // as UTF-8 bytes; an input of another type throws ClassCastException.
                n2 record = (n2) input;
                // The result is discarded; the call throws NullPointerException if c8.a_2.b is
                // null, stopping before anything is rendered.
                c8.a_2.b.getClass();
                return z7.a_2.a.r(record).getBytes(Charset.forName("UTF-8"));
            }
            default: {
                l9.e message = (l9.e) input;
                // As above, these discarded getClass calls make a null message or a null encoder
                // throw NullPointerException instead of yielding bytes.
                message.getClass();
                w8.d encoder = p_2.a;
                encoder.getClass();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // An IOException while encoding is dropped, and the bytes written before it become
                // the result, which may then be shorter than a full encoding or empty.
                try {
                    encoder.h(message, output);
                }
                catch(IOException ignored) {
                }

                return output.toByteArray();
            }
        }
    }

    @Override // com.dravivan.sdk.video.exo.upstream.cache.l
    public final String b(q_2 dataSpec) {
        return DownloadUtil.a(dataSpec);
    }

    @Override
    public final void finish(boolean success) {
        GpUtil.b(success);
    }

    @Override
    public final void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    @Override
    public final void log(String message) {
        com.dravivan.sdk.utils.request.network.logging.a_2.a(message);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        m0_2.e(result, purchases);
    }

    @Override
    public final void onQuery(String sqlQuery, List bindArgs) {
        LoggerDbModule.a(sqlQuery, bindArgs);
    }

    @Override
    public final void onReady(String token) {
        InMemoryTokenStorage.a(token);
    }

    @Override
    public final ObjectInputStream provideObjectInputStream(InputStream stream) {
        return com.vungle.ads.internal.util.g_2.a(stream);
    }

    @Override  // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.kind) {
            case 8: {
                // The task is never read, so success or failure makes no difference: kind 8
                // returns the boxed Integer 403 and any other kind returns -1.
                return 403;
            }
            default: {
                return -1;
            }
        }
    }
}
