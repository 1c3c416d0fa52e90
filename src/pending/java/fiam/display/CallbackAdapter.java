/*
 * Bundles many unrelated callbacks into one class: each instance holds a kind number plus two
 * captured objects, and every interface method casts target and extra back to the types its branch
 * needs. The largest paths serve in-app messaging. displayMessage admits one message at a time.
 * apply kinds 9 and 10 rewrite and store the impression list, kind 11 assembles the Maybe chain
 * that fetches campaigns, kind 13 performs the blocking fetch with a 30-second deadline and clamps
 * the served expiration, and the default kind increments a counter. create builds a LibraryVersion
 * from device and package details. Kind matters only in apply and in the a methods taking no
 * arguments, one Object, or t_2 and m_2; every other method ignores it.
 */
package fiam.display;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.chartboost.sdk.impl.y7_2;
import com.chartboost.sdk.impl.y_2;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzz;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.dravivan.sdk.video.exo.C0;
import com.dravivan.sdk.video.exo.W0;
import com.dravivan.sdk.video.exo.util.q_2;
import com.dravivan.sdk.video.exo.util.r_2;
import com.dravivan.sdk.video.exo.w0_2;
import com.dravivan.sdk.video.exo.y0_2;
import com.my.target.c3_2;
import com.my.target.common.MyTargetActivity;
import com.my.target.f1_2;
import com.my.target.g7_2;
import com.my.target.h3_2;
import com.my.target.hc;
import com.my.target.j0_2;
import com.my.target.l;
import com.my.target.l1_2;
import com.my.target.l3;
import com.my.target.m_2;
import com.my.target.nb_2;
import com.my.target.o0;
import com.my.target.p3;
import com.my.target.t_2;
import com.my.target.v5;
import com.my.target.w3_2;
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import app.telemetry.proto.DisplayCallbacks;
import app.util2.ConfigProvider;

import auth.AuthHandler;

import callbacks.CallbackFunction;
import callbacks.CallbackRouter;

import campaigns.CampaignServingService;
import campaigns.ClientAppInfo;
import campaigns.ClientAppInfoBuilder;
import campaigns.FetchCampaignsRequest;
import campaigns.FetchCampaignsRequestBuilder;
import campaigns.FetchCampaignsResponse;
import campaigns.FetchCampaignsResponseBuilder;
import campaigns.Impression;
import campaigns.ImpressionList;
import campaigns.ImpressionListBuilder;

import completable.CompletableFromAction;
import components.ComponentFactory;
import config.OptionSet;
import diagnostics.SignatureReader;
import fallbacks.FallbackFunction;
import fn.Consumer;
import functions.Functions;

import inappmessaging.ApiClient;
import inappmessaging.CacheClient;
import inappmessaging.CampaignFetcher;
import inappmessaging.CampaignFilter;
import inappmessaging.CampaignTracker;
import inappmessaging.CounterStore;
import inappmessaging.CounterStoreBuilder;
import inappmessaging.CounterValue;
import inappmessaging.CounterValueBuilder;
import inappmessaging.GrpcClient;
import inappmessaging.ImpressionCacheUpdate;
import inappmessaging.ImpressionStorageClient;
import inappmessaging.InstallationInfo;
import inappmessaging.ProtoStorage;
import inappmessaging.ProviderInstallerHelper;

import logs.DisplayLog;
import marshalling.ProtoMarshaller;
import marshalling.ProtoMarshallers;

import maybe.MaybeEmpty;
import maybe.MaybeJust;
import maybe.MaybeOperator;
import maybe.MaybePeek;
import maybe.MaybeTransform;

import model.CounterKey;
import model.InAppMessage;

import rpc.CallOptions;
import rpc.Channel;
import rpc.ClientCall;
import rpc.Deadline;
import rpc.MethodDescriptor;
import rpc.Ticker;

import rpcstub.BlockingCalls;
import rpcstub.CallExecutor;
import rpcstub.ServiceStub;
import rpcstub.StubType;
import rpcstub.UnaryFuture;

import signals.ClientSignals;
import signals.ClientSignalsBuilder;
import storage.StorageTask;
import versions.LibraryVersion;

/**
 * A kind that does not fit the interface method being called, or captured objects of the wrong
 * type, show up only at call time, as a ClassCastException from the casts inside that method.
 */
public final class CallbackAdapter implements FirebaseInAppMessagingDisplay, TabTitlesLayoutView.OnScrollChangedListener,
        OnSuccessListener, l.b , f1_2.a_2, j0_2.d, l1_2, y7_2.b, Function, ComponentFactory, q_2 , r_2, o0{
    /**
     * Chooses the branch in apply and in the no-argument, one-Object and t_2/m_2 a methods; a kind
     * not listed in a switch falls to that switch's default branch.
     */
    public final int kind;
    /**
     * Usually the receiver whose method is called or whose state is read; its expected type
     * depends on which method and kind are used.
     */
    public final Object target;
    /**
     * Second captured value, passed on as an argument or used as branch data, for example the
     * impression to add in apply kind 9 or the campaign-id set in kind 10.
     */
    public final Object extra;

    public CallbackAdapter(int argument, Object capturedClass, Object capturedObject){
        this.kind = argument;
        this.target = capturedClass;
        this.extra = capturedObject;
    }
    /**
     * Lets apply rethrow any Throwable, checked ones included, without declaring or wrapping it.
     * The cast to T is erased at run time, so the throw always happens, and the RuntimeException
     * return type only lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T)t;
    }

    /**
     * Ignores kind and passes extra to the b method of target.
     */
    @Override
    public void b() {
        ((g7_2)target).b(((com.my.target.k)extra));
    }

    /**
     * Admits one message at a time: a non-null inAppMessage on the presenter means a message is
     * active, and a second trigger is logged and dropped rather than queued. DismissClickListener
     * clears the field again, which reopens the slot.
     */
    @Override
    public void displayMessage(InAppMessage inAppMessage , DisplayCallbacks callbacks) {
        MessagePresenter presenter = (MessagePresenter)target;
        if (presenter.inAppMessage == null){
           // Throws NullPointerException if displayDependency is null, before any presenter field
           // is changed.
           presenter.displayDependency.getClass();
           // The message and its callbacks are stored before showActiveMessage runs with the
           // Activity captured in extra, so they are already in place when the dismiss handler
           // reads them.
           presenter.inAppMessage = inAppMessage;
           presenter.callbacks = callbacks;
           presenter.showActiveMessage(((Activity)extra));
        } else {
            DisplayLog.debug( "Active FIAM exists. Skipping trigger");
        }
    }

    /**
     * Ignores kind; forwards the FrameLayout in extra, together with the view and insets, to
     * target.
     */
    @Override
    public Object a(Object view, Object windowInsets) {
        return ((MyTargetActivity.a_2)target).a(((FrameLayout)extra), ((View)view), ((WindowInsets)windowInsets) );
    }

    /**
     * Kinds 9, 10, 13 and the default return from inside their case; only kind 11 stores its
     * result in apply_result and breaks out to the final return.
     */
    @Override
    public Object apply(Object o) {
        Object apply_result = null;
        try{
            switch (this.kind){
                case 9 : {
                    // Kind 9 appends the impression captured in extra to the stored list o. It
                    // returns a completable whose task writes the longer list and whose completion
                    // step hands that same list to ImpressionCacheUpdate with mode 0.
                    ImpressionList original = (ImpressionList)o;
                    ImpressionStorageClient service = (ImpressionStorageClient)target;
                    // Null check on the client: throws NullPointerException before any list is
                    // built.
                    service.getClass();
                    ImpressionListBuilder builder = ImpressionList.builderFrom(original);
                    builder.addImpression((Impression)extra);
                    final ImpressionList response = (ImpressionList)builder.build();
                    ProtoStorage cls = service.storage;
                    cls.getClass();
                    StorageTask writeTask = new StorageTask(5, cls, response);
                    return new CompletableFromAction(writeTask, 1).doOnComplete(new ImpressionCacheUpdate(service, response, 0));
                }

                case 10: {
                    // Kind 10 keeps only impressions whose campaign id is not in the set captured
                    // in extra. For a list with campaigns A, B, B, C and a set holding B, the
                    // result is A, C, so every duplicate of a cleared campaign goes too.
                    ImpressionList state = (ImpressionList)o;
                    ImpressionStorageClient client = (ImpressionStorageClient)target;
                    client.getClass();
                    SignatureReader.logd("Existing impressions: " + state.toString());
                    ImpressionListBuilder builder = ImpressionList.newBuilder();
                    for (Impression impression : (Internal.ProtobufList<Impression>) state.getImpressions()) {
                        String impressionId = impression.getCampaignId();
                        if (!((HashSet)extra).contains(impressionId)) {
                            builder.addImpression(impression);
                        }
                    }
                    final ImpressionList response = (ImpressionList)builder.build();
                    SignatureReader.logd("New cleared impression list: " + response.toString());

                    ProtoStorage dClientLocal = client.storage;
                    dClientLocal.getClass();
                    StorageTask writeTask = new StorageTask(5, dClientLocal, response);
                    // Same write-then-cache pattern as kind 9, but ImpressionCacheUpdate gets mode
                    // 1.
                    return new CompletableFromAction(writeTask, 1).doOnComplete(new ImpressionCacheUpdate(client, response, 1));
                }

                case 11: {
                    ImpressionList state = (ImpressionList)o;
                    CampaignFetcher inAppMessagingClient = (CampaignFetcher)target;
                    // With automatic collection off, the service is never contacted: the result is
                    // a Maybe of an empty response whose expiration is 1 ms after the epoch, so it
                    // is already expired.
                    if (!inAppMessagingClient.dataCollectionHelper.isAutomaticDataCollectionEnabled()) {
                        SignatureReader.logi("Automatic data collection is disabled, not attempting campaign fetch from service.");
                        FetchCampaignsResponseBuilder builder = FetchCampaignsResponse.newBuilder();
                        builder.setExpirationEpochMillis(1L);
                        apply_result = Maybe.d((FetchCampaignsResponse)builder.build());
                    } else {
                        // Otherwise the Maybe captured in extra is passed through CallbackFunction
                        // 19 and then into a kind 13 adapter carrying this impression list; that
                        // is how case 13 gets the list as extra and the upstream item as o.
                        CallbackFunction callback = new CallbackFunction(19);
                        MaybeOperator result = new MaybeOperator((MaybeOperator) extra, callback, 0);
                        CallbackAdapter argument = new CallbackAdapter(13, inAppMessagingClient, state);
                        MaybeTransform con = new MaybeTransform(result, argument, 1);
                        FetchCampaignsResponseBuilder builder = FetchCampaignsResponse.newBuilder();
                        builder.setExpirationEpochMillis(1L);
                        // A default response with the same 1 ms expiration is joined to the chain
                        // through MaybeOperator mode 2.
                        MaybeJust next = Maybe.d((FetchCampaignsResponse)builder.build());
                        MaybeOperator grid = new MaybeOperator(con, next, 2);
                        CallbackFunction listener = new CallbackFunction(20);
                        Consumer emptyConsumer;
                        // Each MaybePeek wraps the previous one, layering CallbackFunction 20,
                        // CampaignFilter, the cache client and the campaign tracker in that order.
                        // EMPTY_CONSUMER fills whichever consumer slot a peek does not use.
                        MaybePeek enhancement = new MaybePeek(grid, listener, emptyConsumer = Functions.EMPTY_CONSUMER);
                        CampaignFilter output = new CampaignFilter(inAppMessagingClient, 0);
                        MaybePeek out = new MaybePeek(enhancement, output, emptyConsumer);
                        CacheClient dep = inAppMessagingClient.cacheClient;
                        dep.getClass();
                        CallbackRouter notificationListener = new CallbackRouter(dep, 26);
                        MaybePeek m = new MaybePeek(out, notificationListener, emptyConsumer);
                        CampaignTracker docs = inAppMessagingClient.campaignTracker;
                        docs.getClass();
                        CallbackRouter cache = new CallbackRouter(docs, 27);
                        MaybePeek visualization = new MaybePeek(m, cache, emptyConsumer);
                        CallbackFunction dataDisplay = new CallbackFunction(21);
                        // Here the first slot holds the no-op and CallbackFunction 21 takes the
                        // second, the reverse of the four peeks above.
                        MaybePeek interpreter = new MaybePeek(visualization, emptyConsumer, dataDisplay);
                        // The outermost transform wraps the whole chain with a FallbackFunction
                        // built on MaybeEmpty.INSTANCE.
                        apply_result = new MaybeTransform(interpreter, new FallbackFunction(MaybeEmpty.INSTANCE, 2), 2);
                    }
                }
                break;

                // Kind 13 runs on whatever thread calls it. It builds a FetchCampaignsRequest from
                // app options, device signals and the installation info in o, and sends it as a
                // blocking unary call with a 30-second deadline. It then returns the response with
                // its expiration clamped.
                case 13 : {
                    final CampaignFetcher client = (CampaignFetcher)target;
                    final ImpressionList state = (ImpressionList)extra;
                    InstallationInfo object = (InstallationInfo)o;
                    ApiClient p = client.apiClient;
                    p.getClass();
                    SignatureReader.logi("Fetching campaigns from service.");
                    ProviderInstallerHelper installer = p.providerInstaller;
                    installer.getClass();
                    try {
                        // Either Play services exception is only printed; the fetch goes on
                        // without the provider update.
                        ProviderInstaller.installIfNeeded(installer.context);
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    }
                    GrpcClient prxy = (GrpcClient)p.grpcClientProvider.get();
                    FetchCampaignsRequestBuilder GooglePlayServices = FetchCampaignsRequest.newBuilder();
                    ConfigProvider builder = p.configProvider;
                    builder.checkNotDeleted();
                    GooglePlayServices.setProjectNumber(builder.options.projectNumber);
                    // Every impression in the stored list is reported as seen.
                    GooglePlayServices.addAllSeenImpressions(state.getImpressions());
                    ClientSignalsBuilder builder3 = ClientSignals.newBuilder();
                    builder3.setPlatformVersion(String.valueOf(Build.VERSION.SDK_INT));
                    // Values use the platform formats, such as en_US for the locale and a zone id
                    // like Europe/London.
                    builder3.setLanguageCode(Locale.getDefault().toString());
                    builder3.setTimeZone(TimeZone.getDefault().getID());
                    Context webview = p.context;
                    String versionName;
                    // A missing package is logged and versionName is set to null. A null or empty
                    // name leaves the app version unset rather than sending an empty field.
                    try {
                        versionName = webview.getPackageManager().getPackageInfo(webview.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("FIAM.Headless", "Error finding versionName : " + e.getMessage());
                        versionName = null;
                    }
                    if (!TextUtils.isEmpty(versionName)) {
                        builder3.setAppVersion(versionName);
                    }
                    GooglePlayServices.setClientSignals((ClientSignals)builder3.build());
                    ClientAppInfoBuilder clickEvent = ClientAppInfo.newBuilder();
                    ConfigProvider appConfig = p.configProvider;
                    appConfig.checkNotDeleted();
                    clickEvent.setAppId(appConfig.options.applicationId);
                    // Installation id and token come from the InstallationInfo emitted upstream.
                    clickEvent.setInstallationId(object.installationId);
                    clickEvent.setInstallationToken(object.installationToken.token);
                    GooglePlayServices.setClientApp((ClientAppInfo)clickEvent.build());
                    FetchCampaignsRequest request = (FetchCampaignsRequest)GooglePlayServices.build();

                    ServiceStub stub = prxy.stub;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    CallOptions callOptions = (CallOptions)stub.callOptions;
                    callOptions.getClass();
                    if (unit == null) {
                        Ticker ticker = Deadline.systemTicker;
                        throw new NullPointerException("units");
                    }
                    // 30000 ms converts to 30,000,000,000 ns.
                    Deadline deadline = new Deadline(unit.toNanos(30000L));
                    // The deadline goes into a copied option set and a new CallOptions;
                    // stub.callOptions itself is not reassigned.
                    OptionSet deadlineOptions = CallOptions.toBuilder(callOptions);
                    deadlineOptions.deadline = deadline;
                    CallOptions withDeadline = new CallOptions(deadlineOptions);
                    Channel channel = (Channel)stub.channel;
                    com.bumptech.glide.f.l(channel, "channel");
                    // Lazily create the shared method descriptor
                    MethodDescriptor method = CampaignServingService.fetchCampaignsMethod;
                    // Double-checked: the field is read again under the class lock, so only the
                    // first thread to take the lock builds the descriptor and later threads reuse
                    // it.
                    if (method == null) {
                        synchronized (CampaignServingService.class) {
                            method = CampaignServingService.fetchCampaignsMethod;
                            if (method == null) {
                                // The descriptor pairs the full method name with marshallers built
                                // from the default request and response instances.
                                String fullName = MethodDescriptor.fullMethodName("google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                                        "FetchEligibleCampaigns");
                                FetchCampaignsRequest requestDefault = FetchCampaignsRequest.getDefaultInstance();
                                ExtensionRegistryLite registry = ProtoMarshallers.extensionRegistry;
                                ProtoMarshaller requestMarshaller = new ProtoMarshaller(requestDefault);
                                FetchCampaignsResponse responseDefault = FetchCampaignsResponse.getDefaultInstance();
                                ProtoMarshaller responseMarshaller = new ProtoMarshaller(responseDefault);
                                method = CampaignServingService.fetchCampaignsMethod = new MethodDescriptor(fullName, requestMarshaller, responseMarshaller);
                            }
                        }
                    }
                    Logger logger = BlockingCalls.logger;
                    CallExecutor executor = new CallExecutor();
                    // The call is tagged as a BLOCKING stub call and its callbacks are sent to
                    // this CallExecutor, which the loop below drains on the current thread.
                    OptionSet callOptionSet = CallOptions.toBuilder(withDeadline.withOption(BlockingCalls.stubTypeOption, StubType.BLOCKING));
                    callOptionSet.executor = executor;
                    ClientCall call = channel.newCall(method, new CallOptions(callOptionSet));

                    // Drive the call on this thread until the response is done
                    boolean interrupted = false;
                    Object responseObject;
                    try {
                        UnaryFuture future;
                        try {
                            // If starting the call throws, cancelAndRethrow cancels the call and
                            // rethrows the failure.
                            future = BlockingCalls.startUnaryCall(call, request);
                        } catch (RuntimeException | Error e) {
                            BlockingCalls.cancelAndRethrow(call, e);
                            throw null;
                        }
                        try {
                            // An interrupt is only recorded and turned into a cancel of the call;
                            // the loop still drains until the future reports done, so the method
                            // does not return early.
                            while (!future.isDone()) {
                                try {
                                    executor.waitAndDrain();
                                } catch (InterruptedException e) {
                                    interrupted = true;
                                    call.cancel("Thread interrupted", e);
                                }
                            }
                            // getUnchecked returns the response or throws the call's failure,
                            // which cancelAndRethrow passes on after cancelling.
                            executor.shutdown();
                            responseObject = BlockingCalls.getUnchecked(future);
                        } catch (RuntimeException | Error e) {
                            BlockingCalls.cancelAndRethrow(call, e);
                            throw null;
                        }
                    } finally {
                        // Catching InterruptedException clears the thread's flag, so it is set
                        // again here for the caller to see.
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }

                    // Keep the served expiration only if it is between one minute and three days ahead
                    FetchCampaignsResponse response = (FetchCampaignsResponse)responseObject;
                    long expiration = response.getExpirationEpochMillis();
                    long currentTimeMillis = System.currentTimeMillis();
                    // With now = 1,000,000 ms, an expiration of 1,030,000 fails the one-minute
                    // floor of 1,060,000, and an expiration of now plus 4 days fails the
                    // 259,200,000 ms ceiling; both become now plus 86,400,000 ms. Each bound reads
                    // the clock separately.
                    if (expiration >= TimeUnit.MINUTES.toMillis(1L) + currentTimeMillis) {
                        long expirationAgain = response.getExpirationEpochMillis();
                        long currentTimeMillis1 = System.currentTimeMillis();
                        if (expirationAgain <= TimeUnit.DAYS.toMillis(3L) + currentTimeMillis1) {
                            return response;
                        }
                    }
                    // Out-of-range responses keep all other fields and get a new expiration one
                    // day from now.
                    FetchCampaignsResponseBuilder responseBuilder = (FetchCampaignsResponseBuilder)response.toBuilder();
                    long currentTimeMillis1 = System.currentTimeMillis();
                    responseBuilder.setExpirationEpochMillis(TimeUnit.DAYS.toMillis(1L) + currentTimeMillis1);
                    response = (FetchCampaignsResponse)responseBuilder.build();
                    return response;
                }

                // Returns a new store built from target with the incremented value put in under
                // the limiter key in extra, for example 4 becoming 5. At Long.MAX_VALUE the
                // addition wraps to Long.MIN_VALUE.
                default: {
                    CounterValue counter = (CounterValue)o;
                    CounterValueBuilder counterBuilder = CounterValue.builderFrom(counter);
                    counterBuilder.copyOnWrite();
                    counterBuilder.setValue(counter.getValue() + 1L);
                    CounterValue incremented = (CounterValue)counterBuilder.build();
                    // The store captured in target is the base for the returned store.
                    CounterStoreBuilder storeBuilder = CounterStore.builderFrom((CounterStore)target);
                    ((CounterKey)extra).getClass();
                    storeBuilder.putCounter((CounterKey)extra, incremented);
                    return (CounterStore)storeBuilder.build();
                }
            }
        }catch(Throwable t){
            throw sneakyThrow(t);
        }
        return apply_result;
    }

    /**
     * Returns a LibraryVersion named by target, whose value is chosen by the b field of extra;
     * each branch falls back to an empty string when the information is absent.
     */
    @Override
    public Object create(OptionSet container) {
        Context context = (Context) container.get(Context.class);
        String s;
        switch (((com.yandex.mobile.ads.mediation.mytarget.s0_2) extra).b) {
            case 19: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // Case 19 reports targetSdkVersion as text, for example "34".
                s = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
                break;
            }
            case 20: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // minSdkVersion is only read on API 24 and up; on API 23 this yields an empty
                // string.
                s = applicationInfo != null && Build.VERSION.SDK_INT >= 24
                        ? String.valueOf(applicationInfo.minSdkVersion) : "";
                break;
            }
            case 21: {
                int sdkInt = Build.VERSION.SDK_INT;
                // Features are checked in order and the first match wins, so a device reporting
                // both television and watch gives tv; embedded is only tested on API 26 and up.
                s = context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                        : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                        : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                        : sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")
                        ? "embedded" : "";
                break;
            }
            default: {
                // Any other value reports the installing package passed through
                // FirebaseCommonRegistrar.a, or an empty string when the installer is null.
                String installerPackageName = context.getPackageManager()
                        .getInstallerPackageName(context.getPackageName());
                s = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
                break;
            }
        }
        return new LibraryVersion((String) target, s);
    }

    @Override
    public void onSuccess(Object o) {
        // The result must be the zzz implementation, since its fields are read after a cast. The
        // token string comes from extra, and the final argument to onSignIn is always true.
        AuthResult result = (AuthResult) o;
        AuthHandler serviceCallback = (AuthHandler)target;
        // Throws NullPointerException if target is null, before the token is read.
        serviceCallback.getClass();
        com.google.firebase.messaging.o_2 token = (com.google.firebase.messaging.o_2)extra;
        String token_1 = token.e();
        zzz response = (zzz)result;
        serviceCallback.onSignIn(token_1, response.b, response.d, true);
    }

    @Override
    public void a() {
        // Kind 5 hands the string in extra to target; every other kind goes to the static y_2.a
        // with target and extra.
        switch(this.kind){
            case 5: {
                ((hc)target).d((String)extra);
                return;
            }
            default:
                y_2.a(((y_2)target), ((com.chartboost.sdk.internal.Model.a_2)extra));
                return;
        }
    }


    @Override
    public void a(Object listener) {
        // The default label comes first but only matches kinds not listed below, such as 21. The
        // analytics branches all pass target, extra and the listener to static overloads of
        // analytics.e.a; the overload is picked at compile time from the cast type of extra, so
        // each cast must match what was captured.
        switch (kind) {
            default: {
                com.dravivan.sdk.video.exo.source.p_2 extractorInput = (com.dravivan.sdk.video.exo.source.p_2) this.extra;
                com.dravivan.sdk.video.exo.analytics.c timestamp = (com.dravivan.sdk.video.exo.analytics.c) listener;
                com.dravivan.sdk.video.exo.analytics.e.a((com.dravivan.sdk.video.exo.analytics.a_2) target, extractorInput, timestamp);
                return;
            }
            case 7: {
                // Kind 7 is the only branch here that calls an instance method on target instead
                // of the static helper.
                nb_2.a_2 browser = (nb_2.a_2) extra;
                com.my.target.b bannerData = (com.my.target.b) listener;
                ((nb_2) target).a(browser, bannerData);
                return;
            }
            case 16: {
                List metadataList = (List) extra;
                com.dravivan.sdk.video.exo.analytics.c trackingEvent = (com.dravivan.sdk.video.exo.analytics.c) listener;
                com.dravivan.sdk.video.exo.analytics.e.a((com.dravivan.sdk.video.exo.analytics.a_2) target, metadataList, trackingEvent);
                return;
            }
            case 17: {
                w0_2 audioSink = (w0_2) extra;
                com.dravivan.sdk.video.exo.analytics.c eventTime = (com.dravivan.sdk.video.exo.analytics.c) listener;
                com.dravivan.sdk.video.exo.analytics.e.a((com.dravivan.sdk.video.exo.analytics.a_2) target, audioSink, eventTime);
                return;
            }
            case 18: {
                y0_2 decoder = (y0_2) extra;
                com.dravivan.sdk.video.exo.analytics.c drmManager = (com.dravivan.sdk.video.exo.analytics.c) listener;
                com.dravivan.sdk.video.exo.analytics.e.a((com.dravivan.sdk.video.exo.analytics.a_2) target, decoder, drmManager);
                return;
            }
            case 19: {
                com.dravivan.sdk.video.exo.video.y_2 surfaceView = (com.dravivan.sdk.video.exo.video.y_2) extra;
                com.dravivan.sdk.video.exo.analytics.c videoDecoder = (com.dravivan.sdk.video.exo.analytics.c) listener;
                com.dravivan.sdk.video.exo.analytics.e.a((com.dravivan.sdk.video.exo.analytics.a_2) target, surfaceView, videoDecoder);
                return;
            }
            case 20: {

                W0 w0 = (W0) extra;
                com.dravivan.sdk.video.exo.analytics.c metadataRenderer = (com.dravivan.sdk.video.exo.analytics.c) listener;
                com.dravivan.sdk.video.exo.analytics.e.a((com.dravivan.sdk.video.exo.analytics.a_2) target, w0, metadataRenderer);
                return;
            }
            case 22: {
                com.dravivan.sdk.video.exo.text.d trackOutput = (com.dravivan.sdk.video.exo.text.d) extra;
                com.dravivan.sdk.video.exo.analytics.c eventDispatcher = (com.dravivan.sdk.video.exo.analytics.c) listener;
                com.dravivan.sdk.video.exo.analytics.e.a((com.dravivan.sdk.video.exo.analytics.a_2)target, trackOutput, eventDispatcher);
                return;
            }
            case 23: {
                com.dravivan.sdk.video.exo.j0_2 clock = (com.dravivan.sdk.video.exo.j0_2) extra;
                com.dravivan.sdk.video.exo.analytics.c ac = (com.dravivan.sdk.video.exo.analytics.c) listener;
                com.dravivan.sdk.video.exo.analytics.e.a((com.dravivan.sdk.video.exo.analytics.a_2) target, clock, ac);
                return;
            }
            case 24: {
                com.dravivan.sdk.video.exo.metadata.c decoder = (com.dravivan.sdk.video.exo.metadata.c) extra;
                com.dravivan.sdk.video.exo.analytics.c channel = (com.dravivan.sdk.video.exo.analytics.c) listener;
                com.dravivan.sdk.video.exo.analytics.e.a((com.dravivan.sdk.video.exo.analytics.a_2) target, decoder, channel);
                return;
            }

        }
    }

    @Override
    public void a(Object player, com.dravivan.sdk.video.exo.util.n_2 events) {
        // Ignores kind: forwards the C0 from extra, the event time and events to the analytics.e
        // instance held in target.
        C0 player_1 = (C0) this.extra;
        com.dravivan.sdk.video.exo.analytics.c eventTime = (com.dravivan.sdk.video.exo.analytics.c) player;
        ((com.dravivan.sdk.video.exo.analytics.e) this.target).a(player_1, eventTime, events);
    }

    @Override
    public void a(t_2 data, m_2 params) {
        // Kind 3 treats target as c3_2 and extra as w3_2; every other kind casts them to l3 and
        // v5.
        switch (this.kind ) {
            case 3: {
                w3_2 ad = (w3_2) this.extra;
                h3_2 section = (h3_2) data;
                ((c3_2) this.target).b(ad, section, params);
                return;
            }
            default: {
                v5 interstitialAd = (v5) this.extra;
                p3 pageData = (p3) data;
                ((l3) this.target).b(interstitialAd, pageData, params);
                return;
            }
        }
    }
}
