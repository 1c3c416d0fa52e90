/*
 * Packs twenty-nine unrelated coroutine bodies, plus a default, into one class and chooses the
 * body by a byte label fixed when the instance is built. A launcher calls invoke, which uses
 * create to build a fresh copy carrying the same captured objects and then runs invokeSuspend on
 * it with Unit as the resumed value. Two fields carry the captured state: firstArg, and L$0, which
 * holds either a second captured object or the argument create received. invokeSuspend switches on
 * the label, checks the resumed result, and runs the chosen body; any throwable is rethrown
 * unchecked. The teardown body for label 5 launches a label-3 instance, so those two labels
 * cooperate to report the ids of released entries.
 */
package unnamed;

import android.app.Activity;
import android.net.LocalSocket;
import android.net.Network;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.auth.FirebaseAuth;
import com.lordavex.authenticator.Authenticator;
import com.lordavex.fast.simplevpnpro.MainActivity;
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserSelectorFragment;
import com.wireguard.android.backend.GoBackend;

import io.ktor.client.plugins.compression.UnsupportedContentEncodingException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

import sun.misc.Unsafe;

/**
 * Implements Function2 so a launcher can call invoke(o, continuation); every constructor passes
 * arity 2 to SuspendLambda to match.
 */
public final class MultiStepCoroutine extends SuspendLambda implements Function2 {

    /**
     * create, invoke and invokeSuspend all switch on this value. Each of 0 to 28 has its own case,
     * and any other value falls to the default branch. The constructors at 45 and 786 fix it to 7
     * and 10; the other two constructors take it as a parameter.
     */
    public final byte label;
    /**
     * Captured at construction and copied into every instance that create builds; each label casts
     * it to its own type, for example an Activity for label 7 or a LocalSocket for label 11.
     */
    public final Object firstArg;
    /**
     * Second state slot. For labels such as 0, 1, 3, 7 and 9 it is a second captured object. For
     * labels where create assigns it, it is the o passed to create, such as a scope or a Result.
     * It is not final because create writes it after construction.
     */
    public Object L$0;

    /**
     * Label-7 constructor: the activity becomes firstArg and the message holder goes to L$0, which
     * is where case 7 reads them when it builds the dialog.
     */
    public MultiStepCoroutine(Activity activity, MessageHolder messageHolder, ResumableCallback c) {
        super(2, c);
        label = 7;
        this.firstArg = activity;
        this.L$0 = messageHolder;
    }

    /**
     * Returns a new instance for the same body in one of two shapes. Either both captured objects
     * are copied through the four-argument constructor (L$0 first, firstArg second), or firstArg
     * is copied and o is stored in L$0. For example, label 12 with o a List of config items yields
     * a copy whose L$0 is that list, which case 12 then reads. The default branch hardcodes 29, so
     * a label outside 0 to 28 becomes 29 after one create, and 29 also lands on the default body.
     */
    @Override
    public final ResumableCallback create(Object o, ResumableCallback c) {
        switch (label) {
            case 0:
                return new MultiStepCoroutine((AdShowController) L$0, (Activity) firstArg, c, (byte) 0);
            case 1:
                return new MultiStepCoroutine((AuthTokenManager) L$0, (DeviceToken) firstArg, c, (byte) 1);
            case 2:
                MultiStepCoroutine coroutine = new MultiStepCoroutine((AuthTokenManager) firstArg, c, (byte) 2);
                coroutine.L$0 = o;
                return coroutine;
            case 3:
                return new MultiStepCoroutine((ShadowsocksServiceStub) L$0, (ArrayList) firstArg, c, (byte) 3);
            case 4:
                MultiStepCoroutine coroutine2 = new MultiStepCoroutine((ShadowsocksVpnService) firstArg, c, (byte) 4);
                coroutine2.L$0 = o;
                return coroutine2;
            case 5:
                MultiStepCoroutine coroutine3 = new MultiStepCoroutine((ResolverHost) firstArg, c, (byte) 5);
                coroutine3.L$0 = o;
                return coroutine3;
            case 6:
                MultiStepCoroutine coroutine4 = new MultiStepCoroutine((BillingClient2) firstArg, c, (byte) 6);
                coroutine4.L$0 = o;
                return coroutine4;
            case 7:
                return new MultiStepCoroutine((Activity) firstArg, (MessageHolder) L$0, c);
            case 8:
                MultiStepCoroutine coroutine5 = new MultiStepCoroutine((GoogleBillingManager) firstArg, c, (byte) 8);
                coroutine5.L$0 = o;
                return coroutine5;
            case 9:
                return new MultiStepCoroutine((BillingClient) L$0, (GoogleBillingManager) firstArg, c, (byte) 9);
            case 10:
                MultiStepCoroutine coroutine7 = new MultiStepCoroutine(c, (BrowserSelectorFragment) firstArg);
                coroutine7.L$0 = o;
                return coroutine7;
            case 11:
                return new MultiStepCoroutine((TunnelSocketHandler) L$0, (LocalSocket) firstArg, c, (byte) 11);
            case 12:
                MultiStepCoroutine coroutine8 = new MultiStepCoroutine((ConnectConfigRepository) firstArg, c, (byte) 12);
                coroutine8.L$0 = o;
                return coroutine8;
            case 13:
                MultiStepCoroutine coroutine9 = new MultiStepCoroutine((HttpResponseHolder) firstArg, c, (byte) 13);
                coroutine9.L$0 = o;
                return coroutine9;
            case 14:
                MultiStepCoroutine coroutine10 = new MultiStepCoroutine((JobHolder) firstArg, c, (byte) 14);
                coroutine10.L$0 = o;
                return coroutine10;
            case 15:
                MultiStepCoroutine coroutine11 = new MultiStepCoroutine((RangeItem) firstArg, c, (byte) 15);
                coroutine11.L$0 = o;
                return coroutine11;
            case 16:
                MultiStepCoroutine coroutine12 = new MultiStepCoroutine((Map) firstArg, c, (byte) 16);
                coroutine12.L$0 = o;
                return coroutine12;
            case 17:
                return new MultiStepCoroutine((Network) L$0, (String) firstArg, c, (byte) 17);
            case 18:
                return new MultiStepCoroutine((SuperContext) L$0, (ConnectInfoObserver) firstArg, c, (byte) 18);
            case 19:
                return new MultiStepCoroutine((SuperContext) L$0, (ContextArg) firstArg, c, (byte) 19);
            case 20:
                MultiStepCoroutine coroutine13 = new MultiStepCoroutine((Offer) firstArg, c, (byte) 20);
                coroutine13.L$0 = o;
                return coroutine13;
            case 21:
                return new MultiStepCoroutine((SuspendFunctionHost) L$0, (VpnConfig) firstArg, c, (byte) 21);
            case 22:
                return new MultiStepCoroutine((SuspendFunctionHost) L$0, (TunnelConfig) firstArg, c, (byte) 22);
            case 23:
                return new MultiStepCoroutine((HomeViewModel) L$0, (Fragment) firstArg, c, (byte) 23);
            case 24:
                MultiStepCoroutine coroutine14 = new MultiStepCoroutine((DispatchingInvoker) firstArg, c, (byte) 24);
                coroutine14.L$0 = o;
                return coroutine14;
            case 25:
                MultiStepCoroutine coroutine15 = new MultiStepCoroutine((LifecycleObserverHolder) firstArg, c, (byte) 25);
                coroutine15.L$0 = o;
                return coroutine15;
            case 26:
                MultiStepCoroutine coroutine16 = new MultiStepCoroutine((LocationRestrictions) firstArg, c, (byte) 26);
                coroutine16.L$0 = o;
                return coroutine16;
            case 27:
                MultiStepCoroutine coroutine17 = new MultiStepCoroutine((MainActivity) firstArg, c, (byte) 27);
                coroutine17.L$0 = o;
                return coroutine17;
            case 28:
                MultiStepCoroutine coroutine18 = new MultiStepCoroutine((ActivityHolder) firstArg, c, (byte) 28);
                coroutine18.L$0 = o;
                return coroutine18;
            default:
                return new MultiStepCoroutine((ParamHolder) L$0, (DerivedState) firstArg, c, (byte) 29);
        }
    }

    /**
     * Runs one fresh copy from create with Unit as the resumed value. Labels 5, 7, 13 to 17 and 20
     * to 22 return whatever invokeSuspend produced, such as the address array for 17, a Boolean
     * for 15 or 16, or the dialog for 7. The other labels discard that value and return Unit.
     */
    @Override
    public final Object invoke(Object o, Object c) {
        switch (label) {
            case 0:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                return ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
            case 6:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                return ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
            case 8:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                return ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
            case 18:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                return ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
            case 21:
                return ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
            case 22:
                return ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
            case 23:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                throw null;
            default:
                ((MultiStepCoroutine) create(o, (ResumableCallback) c)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    /**
     * No body here suspends; each runs to its return or throw in a single call. Every case first
     * passes $result to ResultUtils.throwOnFailure so that a failure delivered on resume is
     * rethrown before any body work. Exceptions from the bodies, including checked ones such as an
     * IOException from close in case 5, leave through the catch at the bottom.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            switch (label) {
                case 0:
                    // Installs a LoadCallback bound to the controller as the screen's y and sets B
                    // to false before S(activity, false) runs, so S sees that value.
                    ResultUtils.throwOnFailure($result);
                    AdShowController adShowController = (AdShowController) L$0;
                    com.velvovik.adapters.unity.d unityAdapter = adShowController.unityAdapter;
                    Activity activity = (Activity) firstArg;
                    LoadCallback callback = new LoadCallback(adShowController, (byte) 0);
                    // getClass calls on a value here and in later cases act as null checks: a null
                    // reference throws NullPointerException at that point instead of deeper in the
                    // body.
                    unityAdapter.getClass();
                    com.velvovik.internal.content.screen.b screen =
                            (com.velvovik.internal.content.screen.b) unityAdapter.d;
                    screen.y = callback;
                    screen.B.set(false);
                    screen.S(activity, false);
                    return Unit.INSTANCE;
                case 1:
                    ResultUtils.throwOnFailure($result);
                    FirebaseAuth firebaseAuth = ((AuthTokenManager) L$0).firebaseAuth;
                    // The token is compared by identity (==), not equals, so h runs only when b()
                    // returns this exact DeviceToken object; an equal but distinct token does not
                    // trigger it.
                    if (firebaseAuth.b() == (DeviceToken) firstArg) {
                        firebaseAuth.h();
                    }
                    return Unit.INSTANCE;
                case 2:
                    // Derives the user id from the account Result. A success gives its userId, and
                    // a failure whose error is a UserIsNullException gives "". Any other result
                    // leaves userEmailValue null, and then updateUserId is not called.
                    AuthTokenManager authTokenManager = (AuthTokenManager) firstArg;
                    PreferenceStore preferenceStore = authTokenManager.preferences;
                    PurchaseHolder purchaseHolder = (PurchaseHolder) L$0;
                    ResultUtils.throwOnFailure($result);
                    Result result = purchaseHolder.result;
                    String userEmailValue = null;
                    if (result instanceof ResultSuccess) {
                        userEmailValue = ((AccountInfo2) ((ResultSuccess) result).data).userId;
                    } else if (result.getError() instanceof Authenticator.UserIsNullException) {
                        userEmailValue = "";
                    }
                    if (userEmailValue != null) {
                        authTokenManager.updateUserId(userEmailValue);
                    }
                    // A success stores its email when that is non-null and sets is_authorized_USER
                    // to true. A Failure2 stores "" as the email and sets the flag to false. Any
                    // other result, for example a loading state, writes nothing. saveString takes
                    // the value first and the key second.
                    boolean isSuccess = result instanceof ResultSuccess;
                    if (isSuccess) {
                        String email = ((AccountInfo2) ((ResultSuccess) result).data).email;
                        if (email != null) {
                            preferenceStore.getClass();
                            preferenceStore.saveString(email, "email");
                        }
                        preferenceStore.saveBoolean("is_authorized_USER", true);
                    } else if (result instanceof Failure2) {
                        preferenceStore.getClass();
                        preferenceStore.saveString("", "email");
                        preferenceStore.saveBoolean("is_authorized_USER", false);
                    }
                    // The state word in the log follows the same three-way split as above. The
                    // email shown is taken from getData, or null when there is no data.
                    String stateValue = null;
                    if (isSuccess) {
                        stateValue = "Success";
                    } else if (result instanceof Failure2) {
                        stateValue = "Error";
                    } else {
                        stateValue = "Loading";
                    }
                    Logger5 logger = authTokenManager.logger;
                    AccountInfo2 acc = (AccountInfo2) result.getData();
                    String strEmail = acc != null ? acc.email : null;
                    logger.log("Authenticator", FloatHash.format("userState -> is ", stateValue, ", email - ", strEmail), true);
                    return Unit.INSTANCE;
                case 3:
                    Unit unit = Unit.INSTANCE;
                    ArrayList arrayList = (ArrayList) firstArg;
                    ResultUtils.throwOnFailure($result);
                    ShadowsocksServiceStub shadowsocksServiceStub = (ShadowsocksServiceStub) L$0;
                    // Traffic ids are sent only when trafficMap is non-empty, the id list is
                    // non-empty, a listener is set, and trafficMap contains the key "listener".
                    // The ids go out in list order, each through onTrafficUpdate as a long.
                    if (!shadowsocksServiceStub.trafficMap.isEmpty() && !arrayList.isEmpty()) {
                        RemoteCallback remoteCallback = shadowsocksServiceStub.listener;
                        if (remoteCallback != null) {
                            // A RemoteException is swallowed silently, while any other exception
                            // is passed to ErrorLogger. In both cases the loop ends at the first
                            // failure, so the remaining ids are not sent.
                            try {
                                boolean containsKey = shadowsocksServiceStub.trafficMap.containsKey("listener");
                                if (containsKey) {
                                    Iterator it = arrayList.iterator();
                                    while (it.hasNext()) {
                                        Number id = (Number) it.next();
                                        long trafficId = id.longValue();
                                        remoteCallback.onTrafficUpdate(trafficId);
                                    }
                                }
                            } catch (RemoteException ignored) {
                            } catch (Exception e) {
                                Throwable th = e;
                                ErrorLogger errorLogger = ErrorLogger.instance;
                                errorLogger.report(th);
                            }
                        }
                    }
                    return unit;
                case 4:
                    // Reports the IOException held in L$0, then hands the service its localized
                    // message, or the class name when that message is null. For example, a bare
                    // new IOException() yields "java.io.IOException".
                    IOException e = (IOException) L$0;
                    ResultUtils.throwOnFailure($result);
                    ErrorLogger errorLogger = ErrorLogger.instance;
                    ((ErrorLogger) errorLogger).report(e);
                    ShadowsocksVpnService shadowsocksVpnService = (ShadowsocksVpnService) firstArg;
                    Method method = ReflectionCache.method;
                    e.getClass();
                    String localizedMessage = e.getLocalizedMessage();
                    shadowsocksVpnService.onError(localizedMessage != null ? localizedMessage : (String) e.getClass().getName());
                    return Unit.INSTANCE;
                case 5:
                    // Tears down the service's tunnel state in a fixed order: the controller's
                    // scope, both socket handlers, the active flag, the descriptor, then the two
                    // entries. Their ids are handed to the stub last. Each field is set to null
                    // once its resource has been stopped.
                    CoroutineScope3 coroutineScope = (CoroutineScope3) L$0;
                    ResultUtils.throwOnFailure($result);
                    ShadowsocksVpnService shadowsocksVpnService2 = (ShadowsocksVpnService) firstArg;
                    coroutineScope.getClass();
                    ConsentController consentController = shadowsocksVpnService2.consentController;
                    ServiceScope serviceScope = (ServiceScope) consentController.scope;
                    if (serviceScope != null) {
                        KotlinHelpers.cancel(serviceScope, null);
                        // The scope's Job is taken from its context under JobKey. If the context
                        // has no such element, the body fails here with NullPointerException
                        // before the JobTask is launched.
                        ContextElement contextElement = serviceScope.context.get(JobKey.instance);
                        contextElement.getClass();
                        Job job = (Job) contextElement;
                        JobTask jobTask = new JobTask(job, null, (byte) 1);
                        // The JobTask is launched on the outer scope rather than on the scope just
                        // cancelled, so it can still run after that cancellation.
                        Scopes.launch(coroutineScope, null, null, jobTask, 3);
                        consentController.scope = null;
                    }
                    TunnelSocketHandler tunnelSocketHandler = (TunnelSocketHandler) consentController.handler;
                    if (tunnelSocketHandler != null) {
                        tunnelSocketHandler.stop(coroutineScope);
                    }
                    consentController.handler = null;
                    // active is cleared before the descriptor is closed and before the entries are
                    // released, so these later steps happen while the service is already marked
                    // inactive.
                    shadowsocksVpnService2.active = false;
                    QualityEmitter qualityEmitter = new QualityEmitter(2, null, (byte) 12);
                    Scopes.launch(coroutineScope, null, null, qualityEmitter, 3);
                    TunnelSocketHandler tunnelSocketHandler2 = shadowsocksVpnService2.socketHandler;
                    if (tunnelSocketHandler2 != null) {
                        tunnelSocketHandler2.stop(coroutineScope);
                    }
                    shadowsocksVpnService2.socketHandler = null;
                    ParcelFileDescriptor parcelFileDescriptor = shadowsocksVpnService2.fileDescriptor;
                    if (parcelFileDescriptor != null) {
                        // close can throw IOException. That exception leaves the body through the
                        // outer catch, skips the entry cleanup below, and leaves fileDescriptor
                        // set.
                        parcelFileDescriptor.close();
                    }
                    shadowsocksVpnService2.fileDescriptor = null;
                    // Processes the primary entry, then the secondary one. For each entry, the
                    // handle's closeable is closed with the scope and release is called with the
                    // stats id; then the handle and file fields are cleared and the file is
                    // deleted. The id is collected whether or not the entry had a handle or file,
                    // so two ids reach the stub.
                    Iterable values = ArrayUtils.toList(new Entry[]{(Entry) consentController.primaryEntry, (Entry) consentController.secondaryEntry});
                    ArrayList ids = new ArrayList(CollectionUtils2.sizeOrDefault(values, 10));
                    Iterator itVals = values.iterator();
                    while (itVals.hasNext()) {
                        Entry entry = (Entry) itVals.next();
                        entry.getClass();
                        Stats statsObj = entry.stats;
                        Handle handle = entry.handle;
                        if (handle != null) {
                            Closeable3 closeable3 = (Closeable3) handle.closeable;
                            closeable3.close(coroutineScope);
                            handle.release(statsObj.id);
                        }
                        entry.handle = null;
                        File file = entry.file;
                        if (file != null) {
                            file.delete();
                        }
                        entry.file = null;
                        long longId = statsObj.id;
                        Long currentId = new Long(longId);
                        ids.add(currentId);
                    }
                    consentController.primaryEntry = null;
                    consentController.secondaryEntry = null;
                    ShadowsocksServiceStub shadowsocksServiceStub2 = (ShadowsocksServiceStub) consentController.serviceStub;
                    shadowsocksServiceStub2.getClass();
                    // The label-3 instance reports the collected ids to the stub's listener. It is
                    // launched with the stub itself as the scope, and the Job that launch returns
                    // becomes this body's result.
                    MultiStepCoroutine trafficTask = new MultiStepCoroutine(shadowsocksServiceStub2, ids, null, (byte) 3);
                    return Scopes.launch(shadowsocksServiceStub2, null, null, trafficTask, 3);
                case 6:
                    // Sends the emitted subscription Result as an analytics event carrying its
                    // type, its data via String.valueOf, and the error's simple class name.
                    // String.valueOf turns null data into the text "null", while a missing error
                    // is stored as a null string.
                    Result result2 = (Result) L$0;
                    ResultUtils.throwOnFailure($result);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", result2.getType());
                    bundle.putString("data", String.valueOf(result2.getData()));
                    Throwable throwable = result2.getError();
                    bundle.putString("error", throwable != null ? throwable.getClass().getSimpleName() : (String) null);
                    ((BillingClient2) firstArg).analytics.logEvent("BillingQuasavia", bundle, "subscriptions_emit");
                    return Unit.INSTANCE;
                case 7:
                    // Builds an alert with a fixed title resource, the held message, and an "OK"
                    // positive button whose listener is a Defaults instance. The dialog is shown
                    // and then returned, and invoke passes it back to the caller for label 7.
                    ResultUtils.throwOnFailure($result);
                    Activity activity2 = (Activity) firstArg;
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity2);
                    builder.setTitle(2132018381);
                    String message = ((MessageHolder) L$0).message;
                    DialogParams params = (DialogParams) builder.params;
                    params.message = message;
                    Defaults clickListener = new Defaults((byte) 0);
                    String buttonText = "OK";
                    params.positiveText = buttonText;
                    params.positiveListener = clickListener;
                    AlertDialogInstance dialog = builder.create();
                    DialogUtils.show(dialog);
                    return dialog;
                case 8:
                    Result result3 = (Result) L$0;
                    ResultUtils.throwOnFailure($result);
                    // Produces, for example, "activeSubscriptions -> Success, data - []" when the
                    // type is Success and the data prints as an empty list; the line goes to the
                    // debug log under the BillingGoogle tag.
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("activeSubscriptions -> ");
                    sb2.append(result3.getType());
                    sb2.append(", data - ");
                    sb2.append(result3.getData());
                    String strLog = sb2.toString();
                    Log.d("BillingGoogle", strLog);
                    return Unit.INSTANCE;
                case 9:
                    // startConnection reports the outcome of the billing connection to the
                    // manager's stateListener rather than returning it, so this body ends as soon
                    // as the request is made.
                    ResultUtils.throwOnFailure($result);
                    ((BillingClient) L$0).startConnection(((GoogleBillingManager) firstArg).stateListener);
                    return Unit.INSTANCE;
                case 10:
                    // Starts four BrowserSelectorSuspendLambda variants, 0 through 3, as children
                    // of the given scope. launch does not wait, so none of them is awaited here,
                    // and their launch order says nothing about the order in which they finish.
                    CoroutineScope3 coroutineScope3 = (CoroutineScope3) L$0;
                    ResultUtils.throwOnFailure($result);
                    BrowserSelectorFragment browserSelectorFragment = (BrowserSelectorFragment) firstArg;
                    BrowserSelectorSuspendLambda suspendLambda0 = new BrowserSelectorSuspendLambda(browserSelectorFragment, null, (byte) 0);
                    Scopes.launch(coroutineScope3, null, null, suspendLambda0, 3);
                    BrowserSelectorSuspendLambda suspendLambda1 = new BrowserSelectorSuspendLambda(browserSelectorFragment, null, (byte) 1);
                    Scopes.launch(coroutineScope3, null, null, suspendLambda1, 3);
                    BrowserSelectorSuspendLambda suspendLambda2 = new BrowserSelectorSuspendLambda(browserSelectorFragment, null, (byte) 2);
                    Scopes.launch(coroutineScope3, null, null, suspendLambda2, 3);
                    BrowserSelectorSuspendLambda suspendLambda3 = new BrowserSelectorSuspendLambda(browserSelectorFragment, null, (byte) 3);
                    Scopes.launch(coroutineScope3, null, null, suspendLambda3, 3);
                    return Unit.INSTANCE;
                case 11:
                    ResultUtils.throwOnFailure($result);
                    // Hands the accepted LocalSocket to the handler's static handleSocket, passing
                    // the handler explicitly as the first argument.
                    TunnelSocketHandler.handleSocket((TunnelSocketHandler) L$0, (LocalSocket) firstArg);
                    return Unit.INSTANCE;
                case 12:
                    // Works in two passes. The first pass pairs each ConfigItem with the
                    // LocationBypass that resolveBypass derives from its tunnelType. The second
                    // pass flattens each pair into a LocationConfigEntity. Output order follows
                    // the input list.
                    List list = (List) L$0;
                    ResultUtils.throwOnFailure($result);
                    ConnectConfigRepository connectConfigRepository = (ConnectConfigRepository) firstArg;
                    ConnectInfoItemBinding itemBinding = connectConfigRepository.binding;
                    Iterable iterable = (Iterable) list;
                    Collection collection = new ArrayList(CollectionUtils2.sizeOrDefault(iterable, 10));
                    Iterator iterIterable = iterable.iterator();
                    while (iterIterable.hasNext()) {
                        ConfigItem configItem = (ConfigItem) iterIterable.next();
                        LocationBypass bypassResult = ConnectConfigRepository.resolveBypass(configItem.tunnelType);
                        EndpointResult pairResult = new EndpointResult(configItem, (LocationBypass) bypassResult);
                        collection.add(pairResult);
                    }
                    itemBinding.getClass();
                    ConnectionState2 connectionState2 = (ConnectionState2) itemBinding.store;
                    Iterable pairsIterable = (Iterable) collection;
                    Collection resultCollection = new ArrayList(CollectionUtils2.sizeOrDefault(pairsIterable, 10));
                    Iterator pairsIterable2 = pairsIterable.iterator();
                    while (pairsIterable2.hasNext()) {
                        EndpointResult item = (EndpointResult) pairsIterable2.next();
                        ConfigItem configItem2 = (ConfigItem) item.first;
                        LocationBypass location = (LocationBypass) item.second;
                        configItem2.getClass();
                        location.getClass();
                        int idValue = configItem2.id;
                        String nameValue = configItem2.name;
                        String countryValue = configItem2.country;
                        String typeValue = configItem2.type;
                        String latValue = configItem2.lat;
                        // A null lat is stored as "", while other nullable fields, such as isFree
                        // or timeoutMinutes, pass through as null.
                        if (latValue == null) {
                            latValue = "";
                        }
                        Boolean isFree = configItem2.isFree;
                        Boolean isVpnSign = configItem2.isVpnSign;
                        Boolean isVipValue = configItem2.isVip;
                        String usernameValue = configItem2.username;
                        String passwordValue = configItem2.password;
                        String serverIdValue = configItem2.serverId;
                        String cfIdValue = configItem2.cfId;
                        String passwordTmpValue = configItem2.passwordTmp;
                        String tunnellTypeValue = configItem2.tunnelType;
                        // The bypass is stored as its enum ordinal, so reordering the
                        // LocationBypass constants changes the meaning of values that are already
                        // saved.
                        int locationTypeOrdinal = location.ordinal();
                        boolean isAvailable = configItem2.isAvailable();
                        Long timeoutMinutes = configItem2.timeoutMinutes;
                        Boolean isSplitTunneling = configItem2.isSplitTunneling;
                        boolean hasSslValue = configItem2.hasSsl;
                        SessionParams sessionParamsValue = configItem2.sessionParams;
                        // sessionParams is persisted as its toString text, or as null when it is
                        // absent.
                        String sessionParamsJson = sessionParamsValue != null ? sessionParamsValue.toString() : (String) null;
                        // currentTimeMillis is read once per item, so entities built in the same
                        // batch can carry slightly different timestamps.
                        long savedTimestamp = System.currentTimeMillis();
                        LocationConfigEntity entity = new LocationConfigEntity(idValue, locationTypeOrdinal, nameValue, countryValue, typeValue, latValue, isFree, isVpnSign, isVipValue, usernameValue, passwordValue, serverIdValue, cfIdValue, passwordTmpValue, tunnellTypeValue, isAvailable, isSplitTunneling, timeoutMinutes, sessionParamsJson, savedTimestamp, hasSslValue);
                        resultCollection.add(entity);
                    }
                    boolean isHydrationValue = false;
                    boolean onlyUpdateIfEmptyValue = true;
                    Collection entitiesCollection = (Collection) resultCollection;
                    connectionState2.getClass();
                    SelectionUpdater updater = new SelectionUpdater(connectionState2, (List) entitiesCollection, (byte) 0);
                    // The built list goes to SelectionUpdater, which runs through
                    // CoroutineUtils.perform on the state's database with the two flags false and
                    // true.
                    CoroutineUtils.perform(connectionState2.database, isHydrationValue, onlyUpdateIfEmptyValue, updater);
                    return Unit.INSTANCE;
                case 13:
                    // Decodes a compressed HTTP response body. When the check below fails,
                    // decodedResponse stays null and null is returned. This differs from the
                    // branch with no Content-Encoding header, which returns the response itself.
                    ResultUtils.throwOnFailure($result);
                    HttpRequestHolder requestHolder = (HttpRequestHolder) L$0;
                    requestHolder.getClass();
                    HttpMethodHolder method2 = requestHolder.getCall().getRequest().getMethod();
                    Long contentLength = ContentHelper.contentLength(requestHolder);
                    Object decodedResponse = null;
                    // HEAD responses without a length and empty bodies are not decoded
                    if (contentLength == null ? !KotlinHelpers.areEqual(method2, HttpMethodHolder.head) : contentLength.longValue() != 0L) {
                        HttpResponseHolder httpResponseHolder = (HttpResponseHolder) firstArg;
                        List encodingsList = ContentEncodingKeys.values;
                        String contentEncoding = requestHolder.getHeaders().get("Content-Encoding");
                        if (contentEncoding != null) {
                            // A header such as "gzip, br" is split on commas, and each part is
                            // trimmed and lowercased, giving the list [gzip, br].
                            Iterable parts = (Iterable) StringUtil.split(contentEncoding, new String[]{","}, 0, 6);
                            Collection encodingsCollection = new ArrayList(CollectionUtils2.sizeOrDefault(parts, 10));
                            Iterator partsIt = parts.iterator();
                            while (partsIt.hasNext()) {
                                String s = (String) partsIt.next();
                                String trimmed = StringUtil.trim(s).toString();
                                // Locale.ROOT keeps the lowercasing independent of the device
                                // language, so a name like "GZIP" lowers to "gzip" everywhere.
                                Locale locale = Locale.ROOT;
                                String lowercase = trimmed.toLowerCase(locale);
                                lowercase.getClass();
                                encodingsCollection.add(lowercase);
                            }
                            List list2 = (List) encodingsCollection;
                            CoroutineContextHolder ctxHolder = requestHolder.getContent();
                            // The names are walked in reverse because the last listed encoding was
                            // applied last. For [gzip, br], br is undone first and gzip second. A
                            // name with no registered decoder throws
                            // UnsupportedContentEncodingException before any later name is tried.
                            Iterable encodingIterable = (Iterable) ListUtils.reversed(list2);
                            Iterator encodingIt = encodingIterable.iterator();
                            while (encodingIt.hasNext()) {
                                String encodingName = (String) encodingIt.next();
                                DecoderHolder decoder = (DecoderHolder) httpResponseHolder.get(encodingName);
                                if (decoder == null) {
                                    encodingName.getClass();
                                    String msg = "Content-Encoding: " + encodingName + " unsupported.";
                                    throw new UnsupportedContentEncodingException(msg);
                                }
                                HttpKeys.logger.debug("Decoding response with " + decoder + " for " + requestHolder.getCall().getRequest().getUrl());
                                AppContext ioContext = requestHolder.getCoroutineContext();
                                ctxHolder.getClass();
                                ioContext.getClass();
                                // Each Decoder is launched with the response's coroutine context
                                // and reads the current channel. Its output channel then becomes
                                // ctxHolder, so the decoders chain one after another.
                                Decoder decoderTask = new Decoder(true, ctxHolder, null);
                                ctxHolder = Scopes2.launch(DefaultScopes.instance, ioContext, decoderTask, 2).channel;
                            }
                            // After decoding, builds the response headers through ContentCollector
                            // with the list of names and records that list in the call attributes
                            // under decompressionList. The final channel is then wrapped in a
                            // ContentSender, whose response is returned.
                            ContentCollector inListCollector = new ContentCollector(requestHolder, list2, (byte) 16);
                            Object contentFlag = ContentFlags.defaultValue;
                            ContentBuilder builder2 = new ContentBuilder((byte) 6);
                            inListCollector.invoke(builder2);
                            ContentResult originalContent0 = builder2.build();
                            requestHolder.getCall().getAttributes().put(HttpKeys.decompressionList, list2);
                            ContentRequest contentRequest0 = requestHolder.getCall();
                            contentRequest0.getClass();
                            ctxHolder.getClass();
                            decodedResponse = new ContentSender(contentRequest0.client, ctxHolder, contentRequest0, originalContent0).getResponse();
                        } else {
                            String msg = "Empty or no Content-Encoding header in response. Skipping ContentEncoding for " + requestHolder.getCall().getRequest().getUrl();
                            HttpKeys.logger.debug(msg);
                            decodedResponse = requestHolder;
                        }
                    }
                    return decodedResponse;
                case 14:
                    ResultUtils.throwOnFailure($result);
                    // getAndSet takes out the previous job and leaves null, and the new task
                    // receives that old job. The new job is launched before it is stored in
                    // jobRef.
                    CoroutineScope3 coroutineScope4 = (CoroutineScope3) L$0;
                    JobHolder jobHolder = (JobHolder) firstArg;
                    Job acceptedJob = (Job) jobHolder.jobRef.getAndSet(null);
                    SuspendLambdaTask bgTask = new SuspendLambdaTask(acceptedJob, jobHolder, null, (byte) 6);
                    AtomicReference atomicRef = jobHolder.jobRef;
                    Job2 bgJob = Scopes.launch(coroutineScope4, null, null, bgTask, 3);
                    boolean success = true;
                    // Publishing uses compare-and-set from null. Success returns true. If another
                    // thread has already stored a non-null job, the body returns false and leaves
                    // that job in place, while the job launched here keeps running. If the CAS
                    // fails but get then reads null, the loop retries.
                    while (true) {
                        boolean swapped = atomicRef.compareAndSet(null, (Object) bgJob);
                        if (swapped) break;
                        Object current = atomicRef.get();
                        if (current != null) {
                            success = false;
                            break;
                        }
                    }
                    return success;
                case 15:
                    // Returns true when L$0 is a BoundedRangeItem whose start is not greater than
                    // the other item's start. Starts 3 and 5 give true, 5 and 3 give false, equal
                    // starts give true, and any other RangeItem kind gives false.
                    ResultUtils.throwOnFailure($result);
                    RangeItem thisObj = (RangeItem) L$0;
                    if (thisObj instanceof BoundedRangeItem) {
                        RangeItem otherObj = (RangeItem) firstArg;
                        return !(thisObj.start > otherObj.start);
                    }
                    return false;
                case 16:
                    // Checks that each Requirement's required flag equals the map's Boolean for
                    // its key, stopping at the first mismatch. A key the map lacks, or maps to
                    // null, is skipped rather than failing. With required true for key a, the map
                    // {a=false} gives false, while the map {} gives true, as does an empty list.
                    List standards = (List) L$0;
                    ResultUtils.throwOnFailure($result);
                    Map map = (Map) firstArg;
                    boolean allMatched = true;
                    Iterator iterAll = standards.iterator();
                    while (iterAll.hasNext()) {
                        Requirement classType = (Requirement) iterAll.next();
                        Boolean found = (Boolean) map.get(classType.key);
                        if (found != null) {
                            boolean foundVal = found.booleanValue();
                            boolean required = classType.required;
                            if (foundVal != required) {
                                allMatched = false;
                                break;
                            }
                        }
                    }
                    return allMatched;
                case 17:
                    // Resolves the name through this specific Network rather than the default one.
                    // An UnknownHostException leaves unchecked through the outer catch; on success
                    // the address array becomes invoke's result.
                    ResultUtils.throwOnFailure($result);
                    Network networkNow = (Network) L$0;
                    String domainToResolve = (String) firstArg;
                    return networkNow.getAllByName(domainToResolve);
                case 18:
                    ResultUtils.throwOnFailure($result);
                    SuperContext skContext = (SuperContext) L$0;
                    ConnectInfoObserver savedObserver = (ConnectInfoObserver) firstArg;
                    // Registers the captured observer on the context. Each create passes these
                    // same two objects on, so every run registers the same observer again.
                    skContext.observe(savedObserver);
                    return Unit.INSTANCE;
                case 19:
                    ResultUtils.throwOnFailure($result);
                    SuperContext skContextExt = (SuperContext) L$0;
                    ContextArg savedContextArg = (ContextArg) firstArg;
                    // Passes the captured ContextArg to apply on the context and returns Unit.
                    skContextExt.apply(savedContextArg);
                    return Unit.INSTANCE;
                case 20:
                    // Returns true when the Result is a success whose list holds an Offer for
                    // which matches(firstArg) is true. A null payload counts as an empty list. An
                    // empty collection returns false at once, and a non-success returns false.
                    Result result4 = (Result) L$0;
                    ResultUtils.throwOnFailure($result);
                    result4.getClass();
                    boolean isMatch = false;
                    if (result4 instanceof ResultSuccess) {
                        ResultSuccess successData = (ResultSuccess) result4;
                        Object successPayload = successData.data;
                        Object offsetsList = (successPayload == null) ? Collections2.emptyList : (List) successPayload;
                        Offer originalPurchase = (Offer) firstArg;
                        Iterable iterable3 = (Iterable) offsetsList;
                        if (iterable3 instanceof Collection) {
                            if (((Collection<?>) iterable3).isEmpty()) {
                                return false;
                            }
                        }
                        Iterator iterator3 = iterable3.iterator();
                        while (iterator3.hasNext()) {
                            Offer purchaseItem = (Offer) iterator3.next();
                            // matches is called on each listed offer with the captured offer as
                            // its argument, so the direction of the comparison is listed item
                            // against original.
                            if (purchaseItem.matches(originalPurchase)) {
                                isMatch = true;
                                break;
                            }
                        }
                    }
                    return isMatch;
                case 21:
                    ResultUtils.throwOnFailure($result);
                    SuspendFunctionHost vpnHost = (SuspendFunctionHost) L$0;
                    VpnConfig configData = (VpnConfig) firstArg;
                    // Takes the GoBackend from the backend holder and returns the result of
                    // a(configData), which invoke hands back to the caller for label 21.
                    Lazy2 backendLazy = vpnHost.backend;
                    GoBackend backendInst = (GoBackend) backendLazy.getValue();
                    return backendInst.a(configData);
                case 22:
                    ResultUtils.throwOnFailure($result);
                    SuspendFunctionHost vpnServiceHost = (SuspendFunctionHost) L$0;
                    TunnelConfig deviceConfig = (TunnelConfig) firstArg;
                    Lazy2 backendReference = vpnServiceHost.backend;
                    GoBackend qGoBackendInst = (GoBackend) backendReference.getValue();
                    qGoBackendInst.getClass();
                    // The shared queue in GoBackend's static e is cleared first. Any config queued
                    // earlier is therefore dropped, even when deviceConfig is null and nothing new
                    // is queued.
                    CancelSignal completion = GoBackend.e;
                    LinkedBlockingQueue queue = (LinkedBlockingQueue) completion.queue;
                    queue.clear();
                    if (deviceConfig != null) {
                        GoBackend qGoBackendInst2 = (GoBackend) backendReference.getValue();
                        qGoBackendInst2.getClass();
                        LinkedBlockingQueue abloadQueue = (LinkedBlockingQueue) completion.queue;
                        // When the queue accepts the config, future.run() executes on this thread.
                        // FutureTask.run does its work at most once, so once that future has
                        // completed, later calls return without running the task again.
                        boolean offered = abloadQueue.offer((Object) deviceConfig);
                        if (offered) {
                            FutureTask future = (FutureTask) completion.future;
                            future.run();
                        }
                        return Unit.INSTANCE;
                    }
                    // A null config returns null instead of Unit, and invoke passes that null back
                    // for label 22.
                    return null;
                case 23:
                    ResultUtils.throwOnFailure($result);
                    HomeViewModel homeVm = (HomeViewModel) L$0;
                    Fragment parentFragment = (Fragment) firstArg;
                    RewardedController adController = homeVm.rewardedController;
                    // Shows the rewarded controller's content on the given fragment, passing
                    // SourceType.OTHER and null as the third argument.
                    adController.show(parentFragment, SourceType.OTHER, null);
                    return Unit.INSTANCE;
                case 24:
                    // Runs invoker.invoke() as a blocking call that cancellation of the
                    // surrounding Job can interrupt. ThreadInterruptState registers for that Job's
                    // completion before the call starts.
                    CoroutineScope3 coroutineScope5 = (CoroutineScope3) L$0;
                    ResultUtils.throwOnFailure($result);
                    AppContext coroutineContext = coroutineScope5.getCoroutineContext();
                    DispatchingInvoker invoker = (DispatchingInvoker) firstArg;
                    try {
                        // never runs; lets the InterruptedException handler below compile
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        ThreadInterruptState threadState = new ThreadInterruptState();
                        threadState.cancelHandle = Channel2.invokeOnCompletion(Channel2.jobOf(coroutineContext), true, threadState);
                        // State 0 is confirmed with a compare-and-swap before the call proceeds,
                        // and the loop retries if the state changed in between. States 2 and 3
                        // proceed directly, and any other value goes to invalidState.
                        while (true) {
                            Unsafe unsafe = UnsafeAccess.unsafe;
                            long offset = ThreadInterruptState.stateOffset;
                            int state = unsafe.getIntVolatile(threadState, offset);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    ThreadInterruptState.invalidState(state);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(threadState, offset, state, 0)) {
                                continue;
                            }
                            try {
                                invoker.invoke();
                                return Unit.INSTANCE;
                            } finally {
                                // clearInterrupt sits in finally, so it runs whether invoke
                                // returns or throws.
                                threadState.clearInterrupt();
                            }
                        }
                    } catch (InterruptedException interrupted) {
                        // An interrupt that reaches here is turned into a CancellationException
                        // that keeps the InterruptedException as its cause, so callers see
                        // cancellation rather than a checked interrupt.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(interrupted);
                    }
                case 25:
                    ResultUtils.throwOnFailure($result);
                    CoroutineScope3 coroutineScope6 = (CoroutineScope3) L$0;
                    LifecycleObserverHolder observerHolder = (LifecycleObserverHolder) firstArg;
                    // Adds the holder as an observer when the current state is at or after
                    // INITIALIZED in LifecycleState's ordering. For any state ordered before
                    // INITIALIZED, the scope's own context is cancelled instead.
                    LifecycleHandle lifecycleRegistry = observerHolder.lifecycle;
                    LifecycleState currentState = lifecycleRegistry.getCurrentState();
                    if (currentState.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        lifecycleRegistry.addObserver(observerHolder);
                        return Unit.INSTANCE;
                    } else {
                        Channel2.cancel(coroutineScope6.getCoroutineContext(), null);
                        return Unit.INSTANCE;
                    }
                case 26:
                    // Launches ReadLocationTask variants 0 and 1 as sibling children of the outer
                    // scope without waiting for either one.
                    CoroutineScope3 outerScope = (CoroutineScope3) L$0;
                    ResultUtils.throwOnFailure($result);
                    LocationRestrictions locationRestrictions = (LocationRestrictions) firstArg;
                    ReadLocationTask firstTask = new ReadLocationTask(locationRestrictions, null, (byte) 0);
                    Scopes.launch(outerScope, null, null, firstTask, 3);
                    ReadLocationTask secondTask = new ReadLocationTask(locationRestrictions, null, (byte) 1);
                    Scopes.launch(outerScope, null, null, secondTask, 3);
                    return Unit.INSTANCE;
                case 27:
                    ConnectionState3 newConnectionState = (ConnectionState3) L$0;
                    ResultUtils.throwOnFailure($result);
                    MainActivity mainActivity = (MainActivity) firstArg;
                    // The assignment and the launch happen under the activity's lock, so
                    // concurrent runs of this label take effect one at a time in the order they
                    // acquire the lock. The launched task itself runs on the IO dispatcher,
                    // outside the lock.
                    synchronized (mainActivity) {
                        mainActivity.connectionState = newConnectionState;
                        SuspendLambdaTask updateVpnStateTask = new SuspendLambdaTask(mainActivity, newConnectionState, null, (byte) 12);
                        Scopes.launch(LifecycleScopes.lifecycleScope(mainActivity), mainActivity.getIoDispatcher(), null, updateVpnStateTask, 2);
                    }
                    return Unit.INSTANCE;
                case 28:
                    ResultUtils.throwOnFailure($result);
                    CoroutineScope3 coroutineScope7 = (CoroutineScope3) L$0;
                    throw null;
                default:
                    // Labels outside 0 to 28, including the 29 that create assigns in its default
                    // branch, only check the resumed result and return Unit.
                    ResultUtils.throwOnFailure($result);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Every Throwable, Errors and checked exceptions included, leaves unchanged through
            // sneakyThrow. The throw keyword in front is never reached at runtime, because
            // sneakyThrow always throws; it only ends the branch without a return value.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Label-10 constructor: stores the fragment as firstArg. L$0 stays null until create assigns
     * it the scope passed as o.
     */
    public MultiStepCoroutine(ResumableCallback c, BrowserSelectorFragment fragment) {
        super(2, c);
        label = 10;
        this.firstArg = fragment;
    }

    /**
     * Used for labels whose create copies only firstArg. L$0 starts null and is set by create
     * right after construction.
     */
    public MultiStepCoroutine(Object arg, ResumableCallback c, byte label) {
        super(2, c);
        this.label = label;
        this.firstArg = arg;
    }

    /**
     * Used for labels that carry two captured objects. stateArg goes to L$0 and arg goes to
     * firstArg, which is why create passes L$0 first so each object lands back in its own slot.
     */
    public MultiStepCoroutine(Object stateArg, Object arg, ResumableCallback c, byte label) {
        super(2, c);
        this.label = label;
        this.L$0 = stateArg;
        this.firstArg = arg;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original Throwable
        // object is thrown as it is; the declared RuntimeException return type is never produced.
        throw (T) thrown;
    }
}
