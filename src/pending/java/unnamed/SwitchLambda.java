/*
 * One callback type serves many unrelated call sites. Each instance stores a kind byte and one
 * captured object, and invoke switches on the kind, casts the captured object and the argument to
 * the types that branch expects, and runs that branch. The kind is fixed at construction, so a
 * captured object of the wrong type fails with a ClassCastException only at the first cast inside
 * invoke. About half the branches return uva.a after their side effects; the others return a
 * computed value such as a string, a float, a task result or a dispose handle. Kinds 0 through 28
 * have explicit cases, and any other value falls into the default branch.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.datastore.core.CorruptionException;
import androidx.fragment.app.FragmentActivity;

import com.solrivia.mobile.interstitialads.InterstitialAdBase;
import com.solrivia.mobile.js.modules.FetchHttpClientKt;
import com.solrivia.mobile.js.modules.InFlightRequests;
import com.bumptech.glide.Glide;
import com.lordavex.authenticator.FirebaseSignInActivity;
import com.lordavex.fast.simplevpnpro.MainActivity;
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumV3Fragment;
import com.unity3d.ads.core.domain.events.LifecycleEventObserver;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SwitchLambda implements AuthCallback {
    /**
     * Selects the branch run by invoke: values 0 to 28 pick a case, and any other value, negative
     * bytes included, runs the default branch.
     */
    public final byte kind;
    /**
     * The single object each branch casts back to its own expected type; a mismatch with kind
     * surfaces only when invoke runs.
     */
    public final Object captured;

    public SwitchLambda(Object obj, byte b) {
        this.kind = b;
        this.captured = obj;
    }

    public SwitchLambda(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only branch 27 assigns this, as the ratio of target size to base size.
        float scopemultiplier;
        // Result for branch 23 when nothing is captured, so a null holder accepts every value.
        boolean z = true;
        switch (this.kind) {
            case 0:
                CredentialHolder credentialHolder = (CredentialHolder) this.captured;
                CreateCredentialException createCredentialException = (CreateCredentialException) obj;
                Executor executor = credentialHolder.executor;
                // With no executor set, the branch calls z15.X with the field name and then throws
                // null, which raises a NullPointerException if that call returns.
                if (executor != null) {
                    // The credential exception is handed to a task run by the holder's executor
                    // instead of being handled inline.
                    executor.execute(new CredentialTask(credentialHolder, createCredentialException, (byte) 0));
                    return uva.a;
                }
                z15.X("executor");
                throw null;
            case 1:
                CacheOwnerHolder cacheOwnerHolder = (CacheOwnerHolder) this.captured;
                Boolean boolVal = (Boolean) obj;
                CacheOwner cacheOwner = cacheOwnerHolder.owner;
                // The flag picks the string passed to LiveDataTask: true gives vip and false gives
                // list, and the branch returns the task's result field directly.
                String str = boolVal.booleanValue() ? "vip" : "list";
                return (CacheResult) new LiveDataTask(cacheOwner, str, cacheOwner.store, (byte) 0).result;
            case 2:
                UsedEventsTracker usedTracker = (UsedEventsTracker) this.captured;
                l03 drawScope = (l03) obj;
                long color = ((vi1) usedTracker.getValue()).a;
                // Draws the tracked colour over the scope only when kua.a finds it different from
                // vi1.g.
                if (!kua.a(color, vi1.g)) {
                    l03.x0(drawScope, color, 0L, 0.0F, 126);
                }
                return uva.a;
            case 3:
                Action action = (Action) this.captured;
                Settings2 settings2 = (Settings2) obj;
                // Runs the captured action; the settings argument plays no part.
                action.invoke();
                return uva.a;
            case 4:
                c43 editCommand = (c43) this.captured;
                c43 editCommand2 = (c43) obj;
                // The argument that is the same instance as the captured command gets a leading
                // arrow, and every other one three spaces, so the descriptions stay aligned.
                String str3 = editCommand == editCommand2 ? " > " : "   ";
                String description;
                // Commit and composing commands report only the text length and the cursor
                // position, never the text itself; committing hello reports text.length=5.
                if (editCommand2 instanceof ck1) {
                    StringBuilder builder = new StringBuilder("CommitTextCommand(text.length=");
                    ck1 commitCommand = (ck1) editCommand2;
                    builder.append(commitCommand.a.d.length());
                    builder.append(", newCursorPosition=");
                    description = StringBuilders.appendClosing(builder, commitCommand.b, ')');
                } else if (editCommand2 instanceof kd9) {
                    StringBuilder builder = new StringBuilder("SetComposingTextCommand(text.length=");
                    kd9 composingCommand = (kd9) editCommand2;
                    builder.append(composingCommand.a.d.length());
                    builder.append(", newCursorPosition=");
                    description = StringBuilders.appendClosing(builder, composingCommand.b, ')');
                } else if (editCommand2 instanceof jd9) {
                    description = ((jd9) editCommand2).toString();
                } else if (editCommand2 instanceof xp2) {
                    description = ((xp2) editCommand2).toString();
                } else if (editCommand2 instanceof yp2) {
                    description = ((yp2) editCommand2).toString();
                } else if (editCommand2 instanceof pd9) {
                    description = ((pd9) editCommand2).toString();
                } else if (editCommand2 instanceof xk3) {
                    description = "FinishComposingTextCommand()";
                } else if (editCommand2 instanceof wp2) {
                    description = "DeleteAllCommand()";
                } else {
                    // Any other command type is described by its class's simple name from ml8.a,
                    // or by a fixed placeholder when that name is null.
                    String simpleName = ml8.a.b(editCommand2.getClass()).j();
                    description = "Unknown EditCommand: ".concat(simpleName == null ? "{anonymous EditCommand}" : simpleName);
                }
                return str3.concat(description);
            case 5:
                return FetchHttpClientKt.a((InFlightRequests) this.captured, (RequestInfo) obj);
            case 6:
                SessionDataHolder sessionDataHolder = (SessionDataHolder) this.captured;
                CorruptionException corruptionException = (CorruptionException) obj;
                // A corrupted session store is logged as a warning, and a new hc9 built from
                // readData(null) is returned instead of rethrowing.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruptionException);
                return new hc9(sessionDataHolder.store.readData(null), null, null);
            case 7:
                Activity signInActivity = (FirebaseSignInActivity) this.captured;
                eng signInResult = (eng) obj;
                // Result code -1 is Activity.RESULT_OK; the activity closes without looking at the
                // sign-in result.
                signInActivity.setResult(-1);
                signInActivity.finish();
                return uva.a;
            case 8:
                cw3 fontResolver = (cw3) this.captured;
                lta typefaceRequest = (lta) obj;
                // Resolves a copy of the request with its first argument null and b, c and d kept,
                // and returns field c of the resolved value.
                return fontResolver.a(new lta(null, typefaceRequest.b, typefaceRequest.c, typefaceRequest.d)).c;
            case 9:
                GetPremiumV3Fragment premiumFragment = (GetPremiumV3Fragment) this.captured;
                Offer offer = (Offer) obj;
                // The view model is shared with the purchase task, which receives the offer and
                // the fragment's activity.
                PremiumViewModel premiumViewModel = premiumFragment.getPremiumViewModel();
                FragmentActivity fragmentActivity = premiumFragment.requireActivity();
                // Starts the purchase only once, when not premium yet and the offer has product details.
                if (!premiumViewModel.purchaseStarted && !(Boolean) premiumViewModel.isPremium.getValue() && offer.productDetails != null) {
                    // The flag is set before the purchase task runs, so a second call with the
                    // flag still set cannot start another purchase.
                    premiumViewModel.purchaseStarted = true;
                    premiumViewModel.runWithActivity(fragmentActivity, new SwitchTask(premiumViewModel, offer, null, (byte) 7));
                }
                return uva.a;
            case 10:
                GlideTarget glideTarget = (GlideTarget) this.captured;
                ImageView imageView = (ImageView) obj;
                // Loads glideTarget.url as a Drawable, with the options passed to r, into the
                // image view given as the argument.
                Glide.with(imageView).as(Drawable.class).load(glideTarget.url).r(my2.b, new wo3(), true).into(imageView);
                return uva.a;
            case 11:
                HomeFragment homeFragment = (HomeFragment) this.captured;
                View rootView = (View) obj;
                // The action text is optional and gets a listener only when present, while the two
                // cards are dereferenced directly and must exist, or a NullPointerException
                // follows.
                View actionText = (TextView) rootView.findViewById(2131362121);
                View primaryCard = rootView.findViewById(2131363230);
                View secondaryCard = rootView.findViewById(2131363231);
                View statusView = rootView.findViewById(2131363560);
                if (actionText != null) {
                    actionText.setOnClickListener(new HomeClickListener(homeFragment, (byte) 0));
                }
                primaryCard.setOnClickListener(new HomeClickListener(homeFragment, (byte) 1));
                secondaryCard.setOnClickListener(new HomeClickListener(homeFragment, (byte) 2));
                no5 viewLifecycleOwner = homeFragment.getViewLifecycleOwner();
                // Each sp6.M call receives the view lifecycle owner passed through kpg.p and one
                // task bound to the views it updates; here HomeViewTask kind 2 gets the action
                // text.
                sp6.M(kpg.p(viewLifecycleOwner), null, null, new HomeViewTask(homeFragment, null, homeFragment, actionText, (byte) 2), 3);
                TextView primaryTitle = (TextView) primaryCard.findViewById(2131363363);
                no5 viewLifecycleOwner1 = homeFragment.getViewLifecycleOwner();
                sp6.M(kpg.p(viewLifecycleOwner1), null, null,
                        new HomeStatusTask(homeFragment, null, homeFragment, primaryCard, secondaryCard, statusView, primaryTitle), 3);
                TextView primaryLabel = (TextView) primaryCard.findViewById(2131362309);
                TextView primaryValue = (TextView) primaryCard.findViewById(2131363326);
                no5 viewLifecycleOwner2 = homeFragment.getViewLifecycleOwner();
                // The same HomeLabelTask type serves both cards: kind 0 gets the primary label and
                // value, and kind 1 the secondary pair.
                sp6.M(kpg.p(viewLifecycleOwner2), null, null,
                        new HomeLabelTask(homeFragment, null, homeFragment, primaryLabel, primaryValue, (byte) 0), 3);
                TextView secondaryLabel = (TextView) secondaryCard.findViewById(2131362289);
                TextView secondaryValue = (TextView) secondaryCard.findViewById(2131362290);
                no5 viewLifecycleOwner3 = homeFragment.getViewLifecycleOwner();
                sp6.M(kpg.p(viewLifecycleOwner3), null, null,
                        new HomeLabelTask(homeFragment, null, homeFragment, secondaryLabel, secondaryValue, (byte) 1), 3);
                no5 viewLifecycleOwner4 = homeFragment.getViewLifecycleOwner();
                sp6.M(kpg.p(viewLifecycleOwner4), null, null,
                        new HomeViewTask(homeFragment, null, homeFragment, statusView, (byte) 4), 3);
                return uva.a;
            case 12:
                DensityScope[] densityScopes = (DensityScope[]) this.captured;
                DensityScope densityScope = (DensityScope) obj;
                // Stores the density scope in the first slot of the captured array so the code
                // holding that array can read it afterwards.
                densityScopes[0] = densityScope;
                return uva.a;
            case 13:
                Entry pluginEntry = (Entry) this.captured;
                yj4 client = (yj4) obj;
                ar1 installed = (ar1) client.k.a(tk4.a, new ConnectionOptions((byte) 0));
                // The config stored under this entry's key must exist, or requireNonNull throws;
                // the value d prepares from it is passed to i with the client, then stored in
                // installed under the same key.
                Object pluginConfig = client.m.b.get(pluginEntry.getKey());
                Objects.requireNonNull(pluginConfig);
                Object prepared = pluginEntry.d((AuthCallback) pluginConfig);
                pluginEntry.i(prepared, client);
                installed.f(pluginEntry.getKey(), prepared);
                return uva.a;
            case 14:
                Resource resource = (Resource) this.captured;
                Throwable th = (Throwable) obj;
                // Closes the resource whatever the throwable is, including null.
                resource.close();
                return uva.a;
            case 15:
                s65 engineJob = (EngineJob) this.captured;
                Throwable th2 = (Throwable) obj;
                fy5 engineLogger = EngineLog.logger;
                // A non-null cause cancels the engine job through dgg.i with that error, while
                // normal completion calls c0; both paths log a message first.
                if (th2 != null) {
                    engineLogger.j("Cancelling request because engine Job failed with error: " + th2);
                    dgg.i(engineJob, "Engine failed", th2);
                } else {
                    engineLogger.j("Cancelling request because engine Job completed");
                    engineJob.c0();
                }
                return uva.a;
            case 16:
                Canceller canceller = (Canceller) this.captured;
                Throwable th3 = (Throwable) obj;
                // Cancels whatever the throwable argument is.
                canceller.cancel();
                return uva.a;
            case 17:
                EdgeClipNode edgeNode = (EdgeClipNode) this.captured;
                w31 cacheScope = (w31) obj;
                // The stored edge height is scaled by the density, so 4 units at density 2.5
                // become 10 pixels.
                float thickness = ((qy2) edgeNode.edgeHeight.d()).c;
                float thicknessPx = cacheScope.getDensity() * thickness;
                nl shapePath = pl.a();
                re9 nodeShape = edgeNode.shape;
                // Uses the node's own shape when it is set, otherwise one looked up through khf.p
                // with of9.a as the default, and resolves it to an outline for the current size
                // and layout direction.
                l6 outline = (nodeShape == null ? of9.a((nf9) khf.p(edgeNode, of9.a), lsf.h) : nodeShape)
                        .a(cacheScope.c.d(), cacheScope.c.getLayoutDirection(), cacheScope);
                // Each of the three outline kinds is added to the path by its own nl method; any
                // other kind calls qib.k and returns null.
                if (outline instanceof ka7) {
                    nl.b(shapePath, ((ka7) outline).p);
                } else if (outline instanceof la7) {
                    nl.c(shapePath, ((la7) outline).p);
                } else {
                    if (!(outline instanceof ja7)) {
                        qib.k();
                        return null;
                    }
                    nl.a(shapePath, ((ja7) outline).p);
                }
                // Strip along the bottom edge, as tall as the scaled edge height.
                nl edgePath = pl.a();
                // The size is packed in a long as float bits, with the width in the high 32 bits
                // and the height in the low 32; a 100 by 40 size with thicknessPx 10 gives the
                // rectangle 0,30 to 100,40.
                float top = Float.intBitsToFloat((int) (cacheScope.c.d() & 0xffffffffL)) - thicknessPx;
                float right = Float.intBitsToFloat((int) (cacheScope.c.d() >> 32));
                float bottom = Float.intBitsToFloat((int) (cacheScope.c.d() & 0xffffffffL));
                if (Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
                    pl.b("Invalid rectangle, make sure no value is NaN");
                }
                RectF edgeRect = edgePath.b;
                // The RectF is created on first use and kept on the path for later calls.
                if (edgeRect == null) {
                    edgeRect = new RectF();
                    edgePath.b = edgeRect;
                }
                edgeRect.set(0.0F, top, right, bottom);
                Path androidPath = edgePath.a;
                RectF rect = edgePath.b;
                androidPath.addRect(rect, Path.Direction.CCW);
                nl clippedPath = pl.a();
                // Combines the strip and the shape path with op code 1; the combined path goes to
                // EdgeDrawLambda kind 3, which cacheScope.a receives and whose result is returned.
                clippedPath.g(edgePath, shapePath, 1);
                return cacheScope.a(new EdgeDrawLambda(clippedPath, edgeNode, (byte) 3));
            case 18:
                return InterstitialAdBase.k((InterstitialAdBase) this.captured, (String) obj);
            case 19:
                ResponseMapper responseMapper = (ResponseMapper) this.captured;
                ResultWrapper resultWrapper = (ResultWrapper) obj;
                StateSource source;
                if (resultWrapper instanceof ErrorResult) {
                    // Builds a synthetic 403 error response and maps it to an error state.
                    z25 emptyBody = new z25();
                    Response.Builder builder = new Response.Builder();
                    MediaType mediaType = emptyBody.contentType();
                    long contentLength = emptyBody.d.length;
                    // The response body descriptor takes the empty body's content type and its
                    // byte length.
                    builder.g = new v47(mediaType, contentLength);
                    builder.c = 403;
                    builder.d = "Response.error()";
                    builder.b = Protocol.HTTP_1_1;
                    Request.Builder builder2 = new Request.Builder();
                    builder2.h("http://localhost/");
                    builder.a = builder2.b();
                    gr8 errorResponse = gr8.a(emptyBody, builder.a());
                    Response response = errorResponse.a;
                    LoadState loadState;
                    if (response.l()) {
                        loadState = new LoadedState();
                    } else {
                        String message = null;
                        ResponseBody responseBody = errorResponse.c;
                        if (responseBody != null) {
                            try {
                                // Reading the body can throw IOException, which sneakyThrow
                                // rethrows unchecked so invoke needs no throws clause.
                                message = responseBody.string();
                            } catch (IOException e) {
                                throw SwitchLambda.<RuntimeException>sneakyThrow(e);
                            }
                        }
                        // An empty or missing body falls back to field e of the response and then
                        // to unknown error, and the message ends up in an ErrorState.
                        if (message == null || message.length() == 0) {
                            message = response.e;
                        }
                        if (message == null) {
                            message = "unknown error";
                        }
                        loadState = new ErrorState(message);
                    }
                    source = new StaticResult(loadState);
                } else {
                    // A successful result loads from the repository by the product id held in its
                    // value.
                    source = responseMapper.repository.load(((ProductInfo) ((ResultSuccess) resultWrapper).value).productId);
                }
                return source;
            case 20:
                Listener listener = (Listener) this.captured;
                Payload payload = (Payload) obj;
                // Returns a kind 7 DisposeHandle holding the captured listener; kind 21 below does
                // the same with kind 9.
                return new DisposeHandle(listener, (byte) 7);
            case 21:
                Listener2 listener2 = (Listener2) this.captured;
                Payload payload2 = (Payload) obj;
                return new DisposeHandle(listener2, (byte) 9);
            case 22:
                LazyListStateHolder lazyListStateHolder = (LazyListStateHolder) this.captured;
                // The delta is negated on entry and on return, so the result has the caller's
                // sign; an input of -30 becomes 30, needs canScrollBackward, and returns -30 when
                // nothing stays pending.
                float f2 = -(Float) obj;
                float consumed = 0.0F;
                // Nothing is consumed when the list cannot move in the requested direction; a zero
                // delta passes both checks.
                if ((!(f2 < 0.0F) || lazyListStateHolder.canScrollForward()) && (!(f2 > 0.0F) || lazyListStateHolder.canScrollBackward())) {
                    if (!(Math.abs(lazyListStateHolder.pendingScroll) <= 0.5F)) {
                        EngineLogger.report("entered drag with non-zero pending scroll");
                    }
                    lazyListStateHolder.isDragging = true;
                    // Movements within half a pixel just accumulate in pendingScroll; 0.3 and then
                    // 0.3 make 0.6, which passes, and Math.round applies 1.
                    if (Math.abs(lazyListStateHolder.pendingScroll += f2) > 0.5F) {
                        float f3 = lazyListStateHolder.pendingScroll;
                        int round = Math.round(f3);
                        ListPositionState entry = null;
                        // The new position is accepted only when the current state can be offset
                        // and, if a previous item is tracked, that item can be offset too;
                        // otherwise entry stays null.
                        ListPositionState it = ((ListPositionState) lazyListStateHolder.state.getValue()).offsetBy(round, !lazyListStateHolder.reverse);
                        if (it != null) {
                            ListPositionState listPositionState = lazyListStateHolder.previousItem;
                            if (listPositionState != null) {
                                ListPositionState it2 = listPositionState.offsetBy(round, true);
                                if (it2 != null) {
                                    lazyListStateHolder.previousItem = it2;
                                    entry = it;
                                }
                            } else {
                                entry = it;
                            }
                        }
                        // On success the position is applied and the trigger emits again,
                        // otherwise any running scroll job is cancelled; either way onScrolled
                        // receives f3 minus what is still pending.
                        if (entry != null) {
                            lazyListStateHolder.applyPosition(entry, lazyListStateHolder.reverse, true);
                            lazyListStateHolder.trigger.setValue(uva.a);
                            lazyListStateHolder.onScrolled(f3 - lazyListStateHolder.pendingScroll, entry);
                        } else {
                            ScrollJob scrollJob = lazyListStateHolder.job;
                            if (scrollJob != null) {
                                scrollJob.cancel();
                            }
                            lazyListStateHolder.onScrolled(f3 - lazyListStateHolder.pendingScroll, lazyListStateHolder.currentPosition());
                        }
                    }
                    // Pending scroll above half a pixel is subtracted from the consumed amount and
                    // reset to zero.
                    if (!(Math.abs(lazyListStateHolder.pendingScroll) <= 0.5F)) {
                        f2 -= lazyListStateHolder.pendingScroll;
                        lazyListStateHolder.pendingScroll = 0.0F;
                    }
                    consumed = f2;
                }
                return -consumed;
            case 23:
                ValueHolder valueHolder = (ValueHolder) this.captured;
                // With nothing captured, every value is accepted; otherwise the holder's transform
                // decides.
                return Boolean.valueOf(valueHolder != null ? valueHolder.transform(obj) : z);
            case 24:
                // Delegates to LifecycleEventObserver.a with the captured observer and the
                // throwable, and returns its result.
                return LifecycleEventObserver.a((LifecycleEventObserver) this.captured, (Throwable) obj);
            case 25:
                CacheOwner cacheOwner5 = (CacheOwner) this.captured;
                String str4 = (String) obj;
                // The same lookup as kind 1, except that the string comes directly from the
                // argument.
                return (CacheResult) new LiveDataTask(cacheOwner5, str4, cacheOwner5.store, (byte) 0).result;
            case 26:
                MainActivity mainActivity = (MainActivity) this.captured;
                g8 updateLauncher = mainActivity.updateLauncher;
                PendingIntentPair updateInfo = (PendingIntentPair) obj;
                int i = MainActivity.INITIAL_FLAG;
                try {
                    // Prefers update type 0 once the threshold is reached, otherwise falls back to type 1.
                    checkFallback:
                    {
                        // Both paths need requestCode 2. For type 0 the flags, with null treated
                        // as -1, must reach mainActivity.requestCode: flags 3 against 2 starts
                        // type 0 when its intent exists, while null flags go on to type 1.
                        if (updateInfo.requestCode == 2) {
                            Integer num = updateInfo.flags;
                            if ((num != null ? num.intValue() : -1) >= mainActivity.requestCode
                                    && updateInfo.getIntentFor(qlg.a(0).a()) != null) {
                                UpdateFlows.start(updateInfo, updateLauncher, qlg.a(0).a());
                                break checkFallback;
                            }
                        }
                        if (updateInfo.requestCode == 2 && updateInfo.getIntentFor(qlg.a(1).a()) != null) {
                            UpdateFlows.start(updateInfo, updateLauncher, qlg.a(1).a());
                        }
                    }
                } catch (Throwable th11) {
                    // Any failure, including one from the update launcher, is logged under
                    // prepareInAppUpdates instead of propagating.
                    mainActivity.getErrorLogger().log("prepareInAppUpdates", th11);
                }
                return uva.a;
            case 27:
                Animatable2 animatable = (Animatable2) this.captured;
                uu8 graphicsLayerScope = (uu8) obj;
                // Scales the layer by target over base size, using 1 when the base is zero; a
                // target of 120 over a base of 100 gives 1.2.
                float animationScaleFactor = ((Number) animatable.d()).floatValue();
                float value2 = Scale.targetSize(graphicsLayerScope, animationScaleFactor);
                float b = Scale.baseSize(graphicsLayerScope, animationScaleFactor);
                if (b != 0.0f) {
                    scopemultiplier = value2 / b;
                } else {
                    scopemultiplier = 1.0f;
                }
                graphicsLayerScope.m(scopemultiplier);
                graphicsLayerScope.s(Scale.origin);
                return uva.a;
            case 28:
                Dialog loadingDialog = (LoadingDialog) this.captured;
                Payload payload4 = (Payload) obj;
                // Shows the dialog at once and returns a kind 10 DisposeHandle tied to it.
                loadingDialog.show();
                return new DisposeHandle(loadingDialog, (byte) 10);
            default:
                cs6 mutex = (cs6) this.captured;
                Throwable th7 = (Throwable) obj;
                // Reached for every kind not listed above; it calls b(null) on the captured object
                // whatever the throwable is.
                mutex.b(null);
                return uva.a;
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates unchanged; the
        // declared RuntimeException return lets callers write throw before the call.
        throw (T) thrown;
    }
}
