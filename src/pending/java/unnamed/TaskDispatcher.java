/*
 * Runs one of many unrelated small callbacks through one AuthCallback type, where a byte kind
 * fixed at construction picks the branch of invoke and a payload object supplies the receiver for
 * that branch. A caller builds an instance with the payload and kind it needs, then calls invoke
 * with an argument whose type that branch expects. The branches cover text selection, screen
 * navigation, subscription and test-configuration events, database reads of offer rows,
 * support-form replies, scroll clamping, drawing, link binding and VPN network updates. Both
 * fields are final, so an instance always runs the same branch on the same payload.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Network;
import android.net.VpnService;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.firebase.ui.auth.AuthException;
import com.lordavex.fast.simplevpnpro.R;
import com.lordavex.fast.simplevpnpro.ui.signaling.SignalingFragment;
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionFragment;
import com.lordavex.fast.simplevpnpro.ui.support.SupportReportFragment;
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyFragment;
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigFragment;
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository;
import com.unity3d.services.core.di.UnityAdsModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Runs one of several small callbacks, chosen by kind.
public final class TaskDispatcher implements AuthCallback {
    /**
     * Receiver for the selected branch; its runtime type must match the cast that branch applies,
     * since nothing checks it before invoke.
     */
    public final Object payload;
    /**
     * Selects the branch of invoke; values 0 to 28 each have a case, and every other value,
     * negative ones included, reaches the default branch.
     */
    public final byte kind;

    /**
     * Always kind 20; the credential callback argument is not kept.
     */
    public TaskDispatcher(DataMapper credentialManagerCallback, AuthErrorHandler exchange) {
        this.kind = 20;
        this.payload = exchange;
    }

    /**
     * General constructor; the pair is stored without validation, so a wrong payload for the kind
     * only surfaces when invoke casts it.
     */
    public TaskDispatcher(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Always kind 15, wrapping another dispatcher; the marker is not kept.
     */
    public TaskDispatcher(TaskDispatcher taskDispatcher, TraverseKeyMarker marker) {
        this.kind = 15;
        this.payload = taskDispatcher;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean handled;
        // Each kind expects its own payload and argument types, and a mismatched pair fails with
        // ClassCastException. Kinds above 28 fall to the default branch.
        switch (this.kind) {
            case 0:
                SelectionController selectionController = (SelectionController) this.payload;
                Settings2 settings2 = (Settings2) obj;
                // The position is read from the event before the checks, but it is only used when
                // the selection update runs.
                long position = settings2.position;
                zca textFieldState = (zca) selectionController.textState;
                LayoutResultHolder layoutHolder;
                // Selection only updates when the text is non-empty and a layout exists. Only then
                // is the event consumed.
                if (textFieldState.i() && textFieldState.l().a.d.length() != 0 && (layoutHolder = textFieldState.d) != null && layoutHolder.getLayout() != null) {
                    selectionController.updateSelection(textFieldState.l(), position, false, SelectionRule.DEFAULT);
                    handled = true;
                } else {
                    handled = false;
                }
                // Consuming the event only after a real update leaves an unhandled press free for
                // other handlers.
                if (handled) {
                    settings2.consume();
                }
                return uva.a;
            case 1:
                ((List) obj).getClass();
                // The argument is only null-checked; the payload is returned as is.
                return (ye5) this.payload;
            case 2:
                SignalingFragment signalingFragment = (SignalingFragment) this.payload;
                ((ActionBase) obj).getClass();
                // The view model is fetched from the fragment each time, so the branch always acts
                // on the fragment's current view model.
                SignalingViewModel signalingViewModel = signalingFragment.getViewModel();
                AccountHolder tour = signalingViewModel.accountHolder;
                // Cancels any running job and resets the holder's state to idle before the session
                // is cleared and the screen is left.
                if (tour != null) {
                    CancelableJob job = (FocusTarget) tour.job;
                    if (job != null) {
                        job.cancel(null);
                    }
                    ((StateCell) tour.stateFlow).updateState(null, IdleState.INSTANCE);
                }
                // Clearing the session after the holder is reset keeps the holder from being left
                // with a running job once the session is gone.
                signalingViewModel.setSession(null);
                NavigationExt.findNavController(signalingFragment).popBackStack();
                return uva.a;
            case 3:
                SubscriptionWatcher flowManager = (SubscriptionWatcher) this.payload;
                SurfaceStyle surfaceStyle = flowManager.subscription;
                // Fails with NullPointerException when no subscription is set, before any watch
                // state is touched.
                surfaceStyle.getClass();
                if (!z15.j(flowManager.subscription, surfaceStyle)) {
                    Checks.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                }
                // Watched objects stay in a single slot until a second one arrives, then move into
                // a set. The single slot and the set are never both filled.
                if (flowManager.workingWatchSet != null) {
                    if (flowManager.workingSoleWatchedObject != null) {
                        Checks.fail("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                    }
                    // Once the set exists, each further object goes straight into it and the
                    // single slot stays null.
                    flowManager.workingWatchSet.a(obj);
                } else if (flowManager.workingSoleWatchedObject == null) {
                    flowManager.workingSoleWatchedObject = obj;
                } else {
                    hr6 emptySet = EmptySetHolder.EMPTY;
                    // Watching A then B leaves A in the slot after the first call, then moves A
                    // and B into a new set and nulls the slot on the second call.
                    hr6 watchSet = new hr6();
                    watchSet.a(flowManager.workingSoleWatchedObject);
                    watchSet.a(obj);
                    flowManager.workingWatchSet = watchSet;
                    flowManager.workingSoleWatchedObject = null;
                }
                return uva.a;
            case 4:
                Request3 request3 = (Request3) obj;
                // The request's value is converted first and the mapper's result is returned
                // unchanged to the caller.
                return ((ValueMapper) this.payload).map(Conversions.convert(request3.value));
            case 5:
                // Returns the boxed result of z15.j applied to the entry's key and the payload
                // key, letting this instance serve as a key predicate.
                return Boolean.valueOf(z15.j(((KeyedEntry) obj).key, (EntryKey) this.payload));
            case 6:
                StateReadTracker readTracker = (StateReadTracker) this.payload;
                // Reads are recorded under the tracker's lock. The scope's read records are
                // created on first use and registered under its owner.
                synchronized (readTracker.lock) {
                    ScopeRecorder scopeRecorder = readTracker.currentScope;
                    // Fails with NullPointerException if no scope or owner is current.
                    scopeRecorder.getClass();
                    Object owner = scopeRecorder.owner;
                    owner.getClass();
                    // The token is read once under the lock and handed to recordRead along with
                    // the value, the owner and the records, tying the read to the scope that is
                    // current now.
                    int lifecycleEvent = scopeRecorder.token;
                    ReadRecords lifecycle = scopeRecorder.reads;
                    if (lifecycle == null) {
                        lifecycle = new ReadRecords();
                        scopeRecorder.reads = lifecycle;
                        scopeRecorder.readsByOwner.put(owner, lifecycle);
                    }
                    scopeRecorder.recordRead(obj, lifecycleEvent, owner, lifecycle);
                }
                return uva.a;
            case 7:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.payload;
                SubscriptionEvent event = (SubscriptionEvent) obj;
                event.getClass();
                SubscriptionViewModel vm = subscriptionFragment.getViewModel();
                // The second name refers to the same view model; every click below goes through
                // it.
                SubscriptionViewModel sVM = vm;
                String oldTag = sVM.TAG_NAME;
                Logger6 logger = sVM.logger;
                // Each click is logged before its action runs.
                if (event instanceof InvoicesClick) {
                    logger.logEvent(oldTag, "invoices_click", true);
                    // Invoices opens directly, with the view model's navigation options, and
                    // starts no coroutine.
                    NavigationExt.findNavController(subscriptionFragment).navigate(R.id.invoiceFragment, null, sVM.navOptions);
                } else if (event instanceof BuyHoursClick) {
                    logger.logEvent(oldTag, "buy_hours_click", true);
                    // Buying hours, restoring and cancelling renewal each launch work in the view
                    // model's scope, so that work follows the view model's lifetime and not the
                    // click.
                    CoroutineUtils2.launch(LifecycleScopeHolder.scopeOf(sVM), null, null, new SuspendActionContinuation(sVM, subscriptionFragment, null, (byte) 14), 3);
                } else if (event instanceof RestoreRenewalClick) {
                    logger.logEvent(oldTag, "restore_renewal_click", true);
                    CoroutineUtils2.launch(LifecycleScopeHolder.scopeOf(sVM), null, null, new BackgroundTaskCoroutine(sVM, subscriptionFragment, null, (byte) 28), 3);
                } else if (event instanceof CancelRenewalClick) {
                    logger.logEvent(oldTag, "cancel_renewal_click", true);
                    // The cancel action carries the purchase id taken from the event, so each
                    // cancel request names its own purchase.
                    CoroutineUtils2.launch(LifecycleScopeHolder.scopeOf(sVM), null, null, new RecommendedAppsSuspendLambda(sVM, ((CancelRenewalClick) event).purchaseId, subscriptionFragment, null, (byte) 10), 3);
                } else if (event.equals(ContinueClick.INSTANCE)) {
                    // Continue does nothing unless a billing snapshot is present and ready.
                    BillingSnapshot state = (BillingSnapshot) ((br8) sVM.billingState.flow.getValue()).a();
                    if (state != null && state.ready) {
                        // compareAndSet lets only one purchase start until the flag is cleared;
                        // repeated taps are dropped.
                        if (sVM.purchaseInProgress.compareAndSet(Boolean.FALSE, Boolean.TRUE)) {
                            CoroutineUtils2.launch(LifecycleScopeHolder.scopeOf(sVM), null, null, new SubscriptionTask((byte) 0, null, sVM), 3);
                        }
                    }
                } else {
                    // Any other event type reports that no branch matched, and null is returned
                    // instead of uva.a.
                    Unreachable.noBranch();
                    return null;
                }
                return uva.a;
            case 8:
                OfferDao offerDao = (OfferDao) this.payload;
                Database db = (Database) obj;
                db.getClass();
                // Column indexes are resolved by name once before stepping, and a missing column
                // throws.
                Statement prepare = db.prepare("SELECT * FROM Offers");
                try {
                    // Each column is looked up by name, so the row mapping does not depend on the
                    // table's column order.
                    int columnIndexOrThrow = AuthCoroutines.getColumnIndexOrThrow(prepare, "id");
                    int columnIndexOrThrow2 = AuthCoroutines.getColumnIndexOrThrow(prepare, "tag");
                    int columnIndexOrThrow3 = AuthCoroutines.getColumnIndexOrThrow(prepare, "product_id");
                    int columnIndexOrThrow4 = AuthCoroutines.getColumnIndexOrThrow(prepare, "name");
                    int columnIndexOrThrow5 = AuthCoroutines.getColumnIndexOrThrow(prepare, "description");
                    int columnIndexOrThrow6 = AuthCoroutines.getColumnIndexOrThrow(prepare, "price_micros");
                    int columnIndexOrThrow7 = AuthCoroutines.getColumnIndexOrThrow(prepare, "price_with_discount_micros");
                    int columnIndexOrThrow8 = AuthCoroutines.getColumnIndexOrThrow(prepare, "currency_code");
                    int columnIndexOrThrow9 = AuthCoroutines.getColumnIndexOrThrow(prepare, "duration_in_iso_8601");
                    int columnIndexOrThrow10 = AuthCoroutines.getColumnIndexOrThrow(prepare, "trial_duration_in_iso_8601");
                    int columnIndexOrThrow11 = AuthCoroutines.getColumnIndexOrThrow(prepare, "trialDurationInMillis");
                    int columnIndexOrThrow12 = AuthCoroutines.getColumnIndexOrThrow(prepare, "offer_id");
                    int columnIndexOrThrow13 = AuthCoroutines.getColumnIndexOrThrow(prepare, "timestamp");
                    int columnIndexOrThrow14 = AuthCoroutines.getColumnIndexOrThrow(prepare, "pricing_phases");
                    int columnIndexOrThrow15 = AuthCoroutines.getColumnIndexOrThrow(prepare, "user_has_ever_subscribed");
                    ArrayList arrayList = new ArrayList();
                    // Each step yields one row, and rows are appended in the order the statement
                    // returns them.
                    while (prepare.step()) {
                        long id = prepare.getLong(columnIndexOrThrow);
                        String tag = prepare.getText(columnIndexOrThrow2);
                        String productId = prepare.getText(columnIndexOrThrow3);
                        String name = prepare.getText(columnIndexOrThrow4);
                        String description = prepare.getText(columnIndexOrThrow5);
                        long priceMicros = prepare.getLong(columnIndexOrThrow6);
                        // Nullable columns go through isNull, so SQL NULL stays null rather than
                        // becoming 0.
                        Long discountedPriceMicros = prepare.isNull(columnIndexOrThrow7) ? null : Long.valueOf(prepare.getLong(columnIndexOrThrow7));
                        String currencyCode = prepare.getText(columnIndexOrThrow8);
                        String duration = prepare.getText(columnIndexOrThrow9);
                        String trialDuration = prepare.getText(columnIndexOrThrow10);
                        Long trialDurationMillis = prepare.isNull(columnIndexOrThrow11) ? null : Long.valueOf(prepare.getLong(columnIndexOrThrow11));
                        String offerId = prepare.getText(columnIndexOrThrow12);
                        long timestamp = prepare.getLong(columnIndexOrThrow13);
                        String pricingPhasesJson = prepare.getText(columnIndexOrThrow14);
                        TaggedHolder2 taggedHolder2 = offerDao.converters;
                        List emptyPhases = Collections2.EMPTY_LIST;
                        List pricingPhases = emptyPhases;
                        // Null or blank JSON gives the empty list without decoding.
                        if (pricingPhasesJson != null && !StringUtils2.isBlank(pricingPhasesJson)) {
                            Object failureResult;
                            try {
                                // The JSON is decoded as a list using the RawPoint serializer.
                                // Catching Throwable turns any decode error into a failure marker,
                                // not an exception that would end the query.
                                failureResult = (List) ((JsonCodec) taggedHolder2.json).decode(new SerializerRef(RawPoint.Companion.serializer(), (byte) 0), pricingPhasesJson);
                            } catch (Throwable decodeError) {
                                failureResult = new FailureResult(decodeError);
                            }
                            // A failed decode falls back to the empty list.
                            if (failureResult instanceof FailureResult) {
                                failureResult = emptyPhases;
                            }
                            pricingPhases = (List) failureResult;
                        }
                        // user_has_ever_subscribed is stored as an integer; any nonzero value
                        // means true.
                        arrayList.add(new RawRecord(id, tag, productId, name, description, priceMicros, discountedPriceMicros, currencyCode, duration, trialDuration, trialDurationMillis, offerId, timestamp, pricingPhases, ((int) prepare.getLong(columnIndexOrThrow15)) != 0));
                    }
                    // An empty table gives an empty list, not null.
                    return arrayList;
                } finally {
                    // The statement is closed whether the loop finishes or a column lookup or read
                    // throws.
                    prepare.close();
                }
            case 9:
                SupportReportFragment supportReportFragment = (SupportReportFragment) this.payload;
                String message = (String) obj;
                // Case 10 posts this same literal on success. It clears the form and thanks the
                // user; any other text is shown as a message.
                if (z15.j(message, "Sended")) {
                    IncludedLayoutBinding includedLayoutBinding = supportReportFragment.binding;
                    if (includedLayoutBinding == null) {
                        // A null binding means the fragment's views are gone; z15.X is called with
                        // the field name, and throw null stops the branch from touching the form.
                        z15.X("binding");
                        throw null;
                    }
                    ((EditText) ((ComponentDefinition) includedLayoutBinding.form).messageInput).getText().clear();
                    IncludedLayoutBinding includedLayoutBinding2 = supportReportFragment.binding;
                    if (includedLayoutBinding2 == null) {
                        z15.X("binding");
                        throw null;
                    }
                    ((EditText) ((ComponentDefinition) includedLayoutBinding2.form).emailInput).getText().clear();
                    IncludedLayoutBinding includedLayoutBinding3 = supportReportFragment.binding;
                    if (includedLayoutBinding3 == null) {
                        z15.X("binding");
                        throw null;
                    }
                    ((EditText) ((ComponentDefinition) includedLayoutBinding3.form).subjectInput).getText().clear();
                    // Errors while building or showing the dialog are swallowed.
                    try {
                        // The thank-you dialog is built from its own layout, and its OK button and
                        // dismiss listener are attached before it is shown.
                        View inflate = supportReportFragment.getLayoutInflater().inflate(R.layout.dialog_thx, null);
                        FragmentActivity requireActivity = supportReportFragment.requireActivity();
                        AlertDialog create = new AlertDialog.Builder(requireActivity, R.style.AlertDialogCustom).setView(inflate).setCancelable(true).create();
                        inflate.findViewById(R.id.ok).setOnClickListener(new DialogClickListener(create, (byte) 3));
                        create.setOnDismissListener(new FragmentDismissListener(supportReportFragment, (byte) 0));
                        DialogUtils.show(create);
                    } catch (Throwable ignored) {
                    }
                } else {
                    IncludedLayoutBinding includedLayoutBinding4 = supportReportFragment.binding;
                    if (includedLayoutBinding4 == null) {
                        z15.X("binding");
                        throw null;
                    }
                    // A failure text from case 10, or any other non-success text, is shown as a
                    // message bar on the root layout.
                    MessageBar.make((ConstraintLayout) includedLayoutBinding4.root, message, -1).show();
                }
                return uva.a;
            case 10:
                SupportViewModel supportViewModel = (SupportViewModel) this.payload;
                SendResult sendResult = (SendResult) obj;
                // The status receives one of two fixed texts, and case 9 compares against the
                // success text exactly.
                SuperContext context = supportViewModel.status;
                // Results of other types leave the status unchanged.
                if (sendResult instanceof SendSuccess) {
                    context.setMessage("Sended");
                } else if (sendResult instanceof SendFailure) {
                    context.setMessage("Send error, please try later");
                }
                return uva.a;
            case 11:
                SurveyFragment fragment = (SurveyFragment) this.payload;
                List list = (List) obj;
                list.getClass();
                ViewPager2 viewPager2 = fragment.viewPager;
                if (viewPager2 != null) {
                    // Answers are keyed by the current page index and replace earlier answers for
                    // that page.
                    fragment.answers.put(viewPager2.getCurrentItem(), list);
                    // Notified after the put, so the callback sees the new answers.
                    fragment.onAnswersChanged();
                    return uva.a;
                }
                // If the pager is not set, z15.X is called with its name and throw null keeps the
                // branch from returning normally.
                z15.X("viewPager");
                throw null;
            case 12:
                TestConfigFragment testConfigFragment = (TestConfigFragment) this.payload;
                TestConfigEvent event2 = (TestConfigEvent) obj;
                event2.getClass();
                // The view model comes from the fragment's lazy holder, so the first event can be
                // the one that creates it.
                ConfigViewModel vm2 = (ConfigViewModel) testConfigFragment.viewModelLazy.getValue();
                CoroutineContext2 logic = vm2.ioContext;
                PreferenceStore prefs = vm2.preferences;
                // URL import, reset and the config toggle run on the IO context; the two flags are
                // written directly.
                if (event2 instanceof ImportUrls) {
                    Set urls = ((ImportUrls) event2).urls;
                    // The imported URL set is passed to the task as taken from the event.
                    CoroutineUtils2.launch(LifecycleScopeHolder.scopeOf(vm2), logic, null, new ImportTask(vm2, urls, null, (byte) 4), 2);
                } else if (event2.equals(ResetConfig.INSTANCE)) {
                    CoroutineUtils2.launch(LifecycleScopeHolder.scopeOf(vm2), logic, null, new ResetTask(vm2, null, (byte) 1), 2);
                } else if (event2 instanceof AdsTestToggle) {
                    // The stored flag is the inverse of the toggle's enabled value.
                    prefs.putBoolean("d_ads_inntest", ((AdsTestToggle) event2).enabled ^ true);
                } else if (event2 instanceof ConfigToggle) {
                    boolean enabled = ((ConfigToggle) event2).enabled;
                    CoroutineUtils2.launch(LifecycleScopeHolder.scopeOf(vm2), logic, null, new ToggleTask(vm2, enabled, null, (byte) 3), 2);
                } else if (!(event2 instanceof EmbeddedToggle)) {
                    Unreachable.noBranch();
                    return null;
                } else {
                    // Unlike the ads flag, the embedded flag is stored exactly as the toggle
                    // reports it.
                    prefs.putBoolean("e_embedded_of", ((EmbeddedToggle) event2).enabled);
                }
                return uva.a;
            case 13:
                Drawable drawable = (Drawable) this.payload;
                DrawArea drawArea = (DrawArea) obj;
                // The draw context's canvas is unwrapped to the platform canvas that Drawable.draw
                // requires.
                Canvas canvas = CanvasBridge.nativeCanvas(drawArea.getDrawContext().getCanvas());
                // The size packs the width and height floats into the high and low 32 bits.
                int width = (int) Float.intBitsToFloat((int) (drawArea.getSize() >> 32));
                // Fractions are truncated toward zero, so an area 99.7 wide gets width 99.
                drawable.setBounds(0, 0, width, (int) Float.intBitsToFloat((int) (drawArea.getSize() & 4294967295L)));
                // Drawing happens after setBounds, so the drawable fills the area from the
                // top-left corner at its truncated size.
                drawable.draw(canvas);
                return uva.a;
            case 14:
                ClassificationSink classificationSink = (ClassificationSink) this.payload;
                ((AuthCallback) obj).invoke(classificationSink);
                return uva.a;
            case 15:
                TaskDispatcher taskDispatcher = (TaskDispatcher) this.payload;
                TraverseTarget focusProperties = (TraverseTarget) obj;
                // Only proxy nodes are accepted: the wrapped dispatcher gets their menu data and
                // TRUE is returned. Anything else reports an illegal state and then returns null.
                if (focusProperties instanceof ProxyNodeState) {
                    // The wrapped dispatcher is usually built by the two-argument constructor that
                    // fixes kind 15, so its own kind decides what is done with the menu data.
                    taskDispatcher.invoke(((ProxyNodeState) focusProperties).menuData);
                    return Boolean.TRUE;
                } else {
                    ErrorReporter.illegalState("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
                }
                return null;
            case 16:
                AnimatedValueHolder valueHolder = (AnimatedValueHolder) this.payload;
                ((ValueConsumer) obj).apply(((Number) valueHolder.animatedValue.getValue()).floatValue());
                return uva.a;
            case 17:
                ScrollBounds bounds = (ScrollBounds) this.payload;
                // Unboxing fails with NullPointerException if the argument is null.
                float delta = ((Float) obj).floatValue();
                FloatCell offset = bounds.offset;
                // Clamps the delta so the offset stays within 0 to maxOffset, and returns what was
                // applied. Offset 80, max 100 and delta 30 apply 20; offset 10 with delta -25
                // applies -10.
                float newOffset = offset.getFloat() + delta;
                FloatCell maxOffset = bounds.maxOffset;
                if (newOffset > maxOffset.getFloat()) {
                    delta = maxOffset.getFloat() - offset.getFloat();
                } else if (newOffset < 0.0f) {
                    delta = -offset.getFloat();
                }
                // The offset is re-read here, so it moves by the clamped delta: 80 plus 20 gives
                // exactly 100.
                offset.setFloat(offset.getFloat() + delta);
                // Returning the applied amount, not the requested one, tells the caller how much
                // of the scroll was used; 30 requested with 20 applied leaves 10 unused.
                return Float.valueOf(delta);
            case 18:
                LinkClickHandler handler = (LinkClickHandler) this.payload;
                AnnotatedRange range = (AnnotatedRange) obj;
                LinkAnnotationBase link = (LinkAnnotationBase) range.item;
                // Links without a listener get a copy bound to this handler. Links with their own
                // listener are left as is.
                if (link instanceof UrlLink) {
                    UrlLink urlLink = (UrlLink) link;
                    if (urlLink.listener == null) {
                        // The range is replaced by a copy carrying the new link with this handler
                        // as its listener; the link's url and styles carry over.
                        range = AnnotatedRange.copy(range, new UrlLink(urlLink.url, handler, urlLink.styles), 0, 14);
                    }
                }
                // This test is separate from the one above and checks the original item, so each
                // link type is handled on its own.
                if (link instanceof ClickableLink) {
                    ClickableLink clickableLink = (ClickableLink) link;
                    if (clickableLink.listener == null) {
                        range = AnnotatedRange.copy(range, new ClickableLink(clickableLink.tag, handler, clickableLink.styles), 0, 14);
                    }
                }
                // Returns either the original range or its listener-bound copy.
                return range;
            case 19:
                TimePackageOfferDao timePackageDao = (TimePackageOfferDao) this.payload;
                Database db2 = (Database) obj;
                db2.getClass();
                Statement prepare2 = db2.prepare("SELECT * FROM time_package_offers");
                try {
                    int columnIndexOrThrow16 = AuthCoroutines.getColumnIndexOrThrow(prepare2, "tag");
                    int columnIndexOrThrow17 = AuthCoroutines.getColumnIndexOrThrow(prepare2, "product_id");
                    int columnIndexOrThrow18 = AuthCoroutines.getColumnIndexOrThrow(prepare2, "duration_millis");
                    int columnIndexOrThrow19 = AuthCoroutines.getColumnIndexOrThrow(prepare2, "base_zero_price");
                    int columnIndexOrThrow20 = AuthCoroutines.getColumnIndexOrThrow(prepare2, "is_fixed");
                    int columnIndexOrThrow21 = AuthCoroutines.getColumnIndexOrThrow(prepare2, "timestamp");
                    // The map goes from product id to a list that queryGrades is expected to fill.
                    IndexedMap map = new IndexedMap(0);
                    // First pass collects the product ids, the second builds the rows.
                    while (prepare2.step()) {
                        String productKey = prepare2.getText(columnIndexOrThrow17);
                        // Duplicate product ids share one list, so three offers for one product
                        // all read the same list.
                        if (!map.containsKey(productKey)) {
                            map.put(productKey, new ArrayList());
                        }
                    }
                    // Reset rewinds the statement so the second pass re-reads the same rows.
                    prepare2.reset();
                    // The map goes to queryGrades between the passes, and each row then takes the
                    // list stored under its product id.
                    timePackageDao.queryGrades(db2, map);
                    ArrayList offers = new ArrayList();
                    while (prepare2.step()) {
                        // is_fixed is stored as an integer where any nonzero value means true;
                        // each row's list is looked up in the map by its product id.
                        offers.add(new TimePackageOfferDetails(new TimePackageOffer(prepare2.getText(columnIndexOrThrow16), prepare2.getText(columnIndexOrThrow17), prepare2.getLong(columnIndexOrThrow18), prepare2.getDouble(columnIndexOrThrow19), ((int) prepare2.getLong(columnIndexOrThrow20)) != 0, prepare2.getLong(columnIndexOrThrow21)), ListUtils.getValue(prepare2.getText(columnIndexOrThrow17), map)));
                    }
                    // An empty table gives an empty list, and queryGrades still runs on an empty
                    // map.
                    return offers;
                } finally {
                    // Closing in finally covers failures in the column lookups, in queryGrades and
                    // in either pass.
                    prepare2.close();
                }
            case 20:
                // Only the first constructor fixes kind 20, so this payload is the handler it was
                // given.
                AuthErrorHandler errorHandler = (AuthErrorHandler) this.payload;
                ((AuthException) obj).getClass();
                uva unit = uva.a;
                // The exception is only null-checked; the handler is notified without it.
                errorHandler.onError.invoke();
                return unit;
            case 21:
                ((ac6) this.payload).k(obj);
                return uva.a;
            case 22:
                TripleCodec tripleCodec = (TripleCodec) this.payload;
                DescriptorBuilder encodeStructure = (DescriptorBuilder) obj;
                encodeStructure.getClass();
                // The element names and their order define the descriptor: first, second, third.
                DescriptorBuilder.element(encodeStructure, "first", tripleCodec.firstSerializer.getDescriptor());
                DescriptorBuilder.element(encodeStructure, "second", tripleCodec.secondSerializer.getDescriptor());
                DescriptorBuilder.element(encodeStructure, "third", tripleCodec.thirdSerializer.getDescriptor());
                return uva.a;
            case 23:
                TransitionTracker tracker = (TransitionTracker) this.payload;
                TransitionRecord doneTransition = (TransitionRecord) obj;
                doneTransition.getClass();
                // Each completed transition is appended to the tracker's completed collection.
                tracker.completed.add(doneTransition);
                return uva.a;
            case 24:
                // Delegates with the repository and the throwable, returning the delegate's result
                // directly.
                return UnityAdsModule.b((DiagnosticEventRepository) this.payload, (Throwable) obj);
            case 25:
                V2rayServiceManager serviceManager = (V2rayServiceManager) this.payload;
                Throwable failure = (Throwable) obj;
                // Any failure moves the connection to a new disconnected state; the throwable is
                // not inspected.
                serviceManager.connectionState.updateState(null, new DisconnectedState());
                return uva.a;
            case 26:
                ShadowsocksVpnService vpnHelper = (ShadowsocksVpnService) this.payload;
                // The network is always stored, but only pushed to the VPN service while
                // connected.
                vpnHelper.underlyingNetwork = (Network) obj;
                // Connection changes are not handled here; while disconnected, the stored network
                // waits until something else pushes it.
                if (vpnHelper.connected) {
                    Network[] underlying = null;
                    VpnService service = vpnHelper.service;
                    // On API 28 with metered set, or with no network, null is passed, which lets
                    // the system follow its default network.
                    if (Build.VERSION.SDK_INT != 28 || !vpnHelper.metered) {
                        Network network = vpnHelper.underlyingNetwork;
                        if (network != null) {
                            underlying = new Network[]{network};
                        }
                    }
                    // Either no networks (null) or an array holding the single stored network is
                    // passed.
                    service.setUnderlyingNetworks(underlying);
                }
                return uva.a;
            case 27:
                // The argument is unboxed as a Long, so null fails with NullPointerException
                // before the delegate runs.
                return yads.a61.a((yads.d61) this.payload, ((Long) obj).longValue());
            case 28:
                // Delegates with the payload and the argument, returning the delegate's result
                // directly.
                return yads.au3.a((yads.au3) this.payload, (yads.vl3) obj);
            default:
                // Reached by kind values 29 and above and by negative ones; the payload and the
                // argument must then suit this delegate.
                return yads.aw1.a((yads.aw1) this.payload, (yads.xt) obj);
        }
    }
}
