/*
 * Routes two-argument callbacks to one of thirty branches chosen by the byte kind fixed at
 * construction; each branch casts target and both arguments to the types it expects and returns
 * Unit or a computed value. Many branches are composable bodies that take a ComposerState and an
 * Integer of change flags, skip the group when the composer says nothing needs updating, and
 * otherwise emit UI or call into the captured object. Other branches filter HTTP headers, react to
 * broadcast intents, write log and analytics events, compute bottom-sheet anchors, flush snapshot
 * observers under a lock, or check and wrap values for state saving. Both fields are final, so an
 * instance always takes the same branch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrivia.mobile.bannerads.BannerSplitBidController;
import com.lordavex.fast.simplevpnpro.R;
import com.lordavex.fast.simplevpnpro.ui.RejectBuySubsDialog;
import com.lordavex.fast.simplevpnpro.ui.login.AuthPickerFragment;
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * Behaviour is picked per instance by kind, not per call; a target or argument of the wrong type
 * for that kind is only found when invoke runs, as a ClassCastException from the branch's casts.
 */
public final class DispatchLambda2 implements Function2 {
    /**
     * Branch selector read by invoke; the values 0 to 28 each have their own branch, and any other
     * value falls through to the default state-saving branch.
     */
    public final byte kind;
    /**
     * Captured receiver for the chosen branch; its expected type changes with kind, for example an
     * AuthPickerFragment for kind 1, a Request.Builder for kind 22, or a Function2 for kind 14.
     */
    public final Object target;

    /**
     * Stores the pair as given; nothing checks that target matches the type the chosen kind will
     * cast it to.
     */
    public DispatchLambda2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchLambda2(Object target, int extra, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    // Always kind 11; the marker argument is ignored.
    public DispatchLambda2(ConstructorMarker marker, Object target) {
        this.kind = 11;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                // The target's own kind picks the test: 24 asks whether the first rectangle
                // contains the second, and any other value asks whether the second overlaps the
                // first's bounds, so the argument order matters for containment.
                ByteTag composer = (ByteTag) target;
                RectF rect1 = (RectF) p1;
                RectF rect2 = (RectF) p2;
                BoundsRect rectF1 = RectConverter.toRectF2(rect1);
                BoundsRect rectF2 = RectConverter.toRectF2(rect2);
                switch (composer.kind) {
                    case 24:
                        return Boolean.valueOf(rectF1.containsRect(rectF2));
                    default:
                        return Boolean.valueOf(rectF2.overlaps(rectF1.getBounds()));
                }
            }
            case 1: {
                // Composable body for the auth picker screen; every remembered slot below is read
                // in a fixed order, so adding, removing or reordering rememberedValue calls shifts
                // which stored object each read gets back.
                AuthPickerFragment authPickerFragment = (AuthPickerFragment) target;
                ComposerState composerState = (ComposerState) p1;
                int flags = (Integer) p2;
                int shouldSkip = flags & 1;
                // Bit 0 of the flags forces an update and a low-two-bit value of 2 means the
                // inputs are unchanged; for example flags 2 passes 0 and false, letting the
                // composer skip, while flags 3 passes 1 and forces the body to run.
                if (!composerState.shouldUpdate(shouldSkip, (flags & 3) != 2)) {
                    composerState.skipToGroupEnd();
                } else {
                    Object localState = composerState.rememberedValue();
                    AppConfigHelper empty = ComposerConstants.EMPTY;
                    // The EMPTY marker means this slot has never been filled, so the first
                    // composition creates a Boolean state set to false and stores it; later
                    // compositions get the same state object back.
                    if (localState == empty) {
                        localState = StateFactory.mutableStateOf(Boolean.FALSE);
                        composerState.updateRememberedValue(localState);
                    }
                    DerivedState derivedstate = (DerivedState) localState;
                    // The view model's state is observed through the Lifecycle of the owner
                    // consumed from the composer; its int value later feeds SupportMenu.
                    StatefulProperty observeAsState = Extras.observeAsState(authPickerFragment.getViewModel().state, 0, ((LifecycleOwner) composerState.consume(TransitionFactory.localLifecycleOwner)).getLifecycle(), composerState, 48);
                    boolean booleanValue = ((Boolean) derivedstate.getValue()).booleanValue();
                    Object localState2 = composerState.rememberedValue();
                    if (localState2 == empty) {
                        localState2 = new StateLambda(derivedstate, (byte) 1);
                        composerState.updateRememberedValue(localState2);
                    }
                    // Runs an effect keyed on the current flag, with a remembered lambda bound to
                    // the same boolean state so it is built only once.
                    ResultUtils.observeEffect(booleanValue, (DurationProvider) localState2, composerState, 48);
                    Modifiers modifiers = Modifiers.INSTANCE;
                    ModifierChain weightModifier = ModifierExt.weight(modifiers, 1.0f);
                    LayoutPolicy surfaceState = SurfaceUtils.surfaceState(Alignments.CENTER, false);
                    // The hash of the composition key and the current input are written into the
                    // node together with the layout policy and the combined modifier.
                    int long2intHash = Long.hashCode(composerState.compositionKey);
                    TextInputRecord currentInput = composerState.getCurrentInput();
                    ModifierChain combinedModifier = NodeUtils.applyModifier(composerState, weightModifier);
                    Object self = ComposeHost.INSTANCE;
                    self.getClass();
                    EmptyMarker2 moduleName = SharedDefaults2.HQ_DEFAULT;
                    // Node emission keeps this order: start the node, create it when inserting for
                    // the first time or reuse the existing one otherwise, then set its properties.
                    composerState.startNode();
                    if (composerState.inserting) {
                        composerState.createNode(moduleName);
                    } else {
                        composerState.useNode();
                    }
                    DatabaseChecks.set(SharedDefaults2.TERTIARY_DEFAULT, composerState, surfaceState);
                    DatabaseChecks.set(SharedDefaults2.SECONDARY_DEFAULT, composerState, currentInput);
                    DatabaseChecks.setInt(composerState, long2intHash, SharedDefaults2.QUATERNARY_DEFAULT);
                    DatabaseChecks.setValue(composerState, SharedDefaults2.QUINARY_DEFAULT);
                    DatabaseChecks.set(SharedDefaults2.PRIMARY_DEFAULT, composerState, combinedModifier);
                    ThemeHolder themeHolder = ThemeHolder.DEFAULT;
                    // When the flag is true a clickable surface is emitted inside its own replace
                    // group; the false path opens and closes an empty group with a different key,
                    // so the two states occupy distinct groups.
                    if (((Boolean) derivedstate.getValue()).booleanValue()) {
                        composerState.startReplaceGroup(-2091264008);
                        ModifierChain contentModifier = themeHolder.getContentModifier();
                        Object localState3 = composerState.rememberedValue();
                        if (localState3 == empty) {
                            localState3 = StringFormatter.createHolder(composerState);
                        }
                        RepositoryHolder repositoryHolder = (RepositoryHolder) localState3;
                        Object localState4 = composerState.rememberedValue();
                        if (localState4 == empty) {
                            localState4 = new StateLambda(derivedstate, (byte) 2);
                            composerState.updateRememberedValue(localState4);
                        }
                        SurfaceUtils.surface(ClickableModifiers.clickable(contentModifier, repositoryHolder, null, false, null, (DurationProvider) localState4, 28), composerState, 0);
                        composerState.endReplaceGroup(false);
                    } else {
                        composerState.startReplaceGroup(-2090889218);
                        composerState.endReplaceGroup(false);
                    }
                    boolean booleanValue2 = ((Boolean) derivedstate.getValue()).booleanValue();
                    int intValue = ((Number) observeAsState.getValue()).intValue();
                    Object localState5 = composerState.rememberedValue();
                    if (localState5 == empty) {
                        localState5 = new StateLambda(derivedstate, (byte) 3);
                        composerState.updateRememberedValue(localState5);
                    }
                    DurationProvider durationProvider = (DurationProvider) localState5;
                    // Both callbacks are rebuilt when the fragment differs from the one recorded
                    // on the previous pass or on first composition; otherwise the remembered
                    // instances are reused, so SupportMenu receives the same lambdas across
                    // recompositions.
                    boolean changed = composerState.changed(authPickerFragment);
                    Object localState6 = composerState.rememberedValue();
                    if (changed || localState6 == empty) {
                        Object value2 = new ValueCallback(authPickerFragment, derivedstate, (byte) 0);
                        composerState.updateRememberedValue(value2);
                        localState6 = value2;
                    }
                    DurationProvider durationProvider2 = (DurationProvider) localState6;
                    boolean changed2 = composerState.changed(authPickerFragment);
                    Object localState7 = composerState.rememberedValue();
                    if (changed2 || localState7 == empty) {
                        Object value3 = new ValueCallback(authPickerFragment, derivedstate, (byte) 1);
                        composerState.updateRememberedValue(value3);
                        localState7 = value3;
                    }
                    // SupportMenu receives the current flag, the observed int state, three
                    // callbacks and a start-aligned row modifier padded by 16-unit width and
                    // height fractions; the 3078 argument is passed through as given.
                    SupportMenus.SupportMenu(null, booleanValue2, intValue, durationProvider, durationProvider2, (DurationProvider) localState7, ArrayHelper.padding(FlowRetryHelper.withSize(themeHolder.getRowModifier(modifiers, Alignments.START), FlowRetryHelper.DEFAULT_SIZE), 0.0F, 0.0F, ComposeUtils.widthDpFraction(16.0f, composerState), ComposeUtils.heightDpFraction(16.0f, 892, composerState), 3), composerState, 3078);
                    composerState.endReplaceGroup(true);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Shows the item's text only when the item is non-null and reports visible; a null
                // target behaves like an invisible item.
                OptionalItem optionalItem = (OptionalItem) target;
                ComposerState composerState2 = (ComposerState) p1;
                int flags2 = (Integer) p2;
                int shouldSkip2 = flags2 & 1;
                if (!composerState2.shouldUpdate(shouldSkip2, (flags2 & 3) != 2)) {
                    composerState2.skipToGroupEnd();
                } else {
                    boolean z = false;
                    if (optionalItem != null) {
                        z = optionalItem.isVisible();
                    }
                    if (z) {
                        // The visible and hidden outcomes use different group keys, and the hidden
                        // one emits an empty group, so switching between them replaces the group
                        // instead of reusing its slots.
                        composerState2.startReplaceGroup(221266816);
                        TextComposables.Text(optionalItem.getText(), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerState2, 0, 0, 262142);
                        composerState2.endReplaceGroup(false);
                    } else {
                        composerState2.startReplaceGroup(221346579);
                        composerState2.endReplaceGroup(false);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Forwards the id and show descriptor to a static helper on the controller and
                // returns its result unchanged.
                BannerSplitBidController bannerSplitBidController = (BannerSplitBidController) target;
                String id = (String) p1;
                BannerSplitBidController.ShowDescriptor showDescriptor = (BannerSplitBidController.ShowDescriptor) p2;
                return BannerSplitBidController.c(bannerSplitBidController, id, showDescriptor);
            }
            case 4: {
                // Broadcast handler for the service held in the target's state field: a null
                // action or any unrecognised action stops the service, the reload action reloads
                // it, and the shutdown action only notifies listeners.
                ShadowsocksVpnService bannerAdServiceController = (ShadowsocksVpnService) ((ConsentController) target).state;
                Context context = (Context) p1;
                Intent intent = (Intent) p2;
                context.getClass();
                intent.getClass();
                String action = intent.getAction();
                if (action != null) {
                    // Matches on the action's hash first and confirms with equals, so a different
                    // string that happens to share a hash still takes the stop path.
                    int hashCode = action.hashCode();
                    if (hashCode != -144356842) {
                        if (hashCode == 1947666138 && action.equals("android.intent.action.ACTION_SHUTDOWN")) {
                            // On shutdown, each of the two service items taken from the
                            // controller's handler and executor slots reports its descriptor id to
                            // its listener when it has one; the service itself is not stopped
                            // here.
                            ServiceItem[] serviceItems = new ServiceItem[2];
                            ConsentController controllerState = bannerAdServiceController.state;
                            serviceItems[0] = (ServiceItem) controllerState.handler;
                            serviceItems[1] = (ServiceItem) controllerState.executor;
                            for (ServiceItem serviceItem : (List<ServiceItem>) ArrayUtils.asList(serviceItems)) {
                                Listener listenerServiceProfile = serviceItem.listener;
                                if (listenerServiceProfile != null) {
                                    listenerServiceProfile.onEvent(serviceItem.descriptor.id);
                                }
                            }
                        } else {
                            bannerAdServiceController.stop(null);
                        }
                    } else if (action.equals("com.github.shadowsocks.RELOAD")) {
                        bannerAdServiceController.reload();
                    } else {
                        bannerAdServiceController.stop(null);
                    }
                } else {
                    bannerAdServiceController.stop(null);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // Handles one value passed by a composition callback: ScopeRecord values go into a
                // set kept in tag and into the forgotten-states list, Anchor values are recorded
                // as reads, ScopeUpdate values are applied, and anything else is ignored; one
                // object can match several checks.
                CompositionState composer2 = (CompositionState) target;
                ((Integer) p1).getClass();
                if (p2 instanceof ScopeRecord) {
                    ScopeRecord scopeRecord = (ScopeRecord) p2;
                    // The set is made on first use and stored back in tag, so later calls add to
                    // that same set.
                    ObjectSet oS = (ObjectSet) composer2.tag;
                    if (oS == null) {
                        oS = SetHolder.EMPTY_SET;
                        oS = new ObjectSet();
                        composer2.tag = oS;
                    }
                    oS.add(scopeRecord);
                    ((ObjectList) composer2.forgottenStates).add(scopeRecord);
                }
                if (p2 instanceof Anchor) {
                    composer2.recordRead((Anchor) p2);
                }
                if (p2 instanceof ScopeUpdate) {
                    ((ScopeUpdate) p2).apply();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // Copies each header name with its whole list of values into the sink, dropping
                // Content-Encoding and Content-Length in any letter case.
                HeaderSink headerSink = (HeadersBuilder) target;
                String name = (String) p1;
                List value = (List) p2;
                Unit modifiedValue = Unit.INSTANCE;
                name.getClass();
                value.getClass();
                List iGNORED = HeaderConstants.IGNORED;
                if (!name.equalsIgnoreCase("Content-Encoding") && !name.equalsIgnoreCase("Content-Length")) {
                    headerSink.addHeader(name, (Iterable) value);
                }
                return modifiedValue;
            }
            case 7: {
                TextFieldState collectionsKt = (TextFieldState) target;
                // The getClass call on p2 only enforces a non-null Integer; the content is bound
                // with ViewHelper.changedMask(1) in place of the incoming flags.
                ComposerState marker = (ComposerState) p1;
                ((Integer) p2).getClass();
                ViewFinder.bind(collectionsKt, marker, ViewHelper.changedMask(1));
                return Unit.INSTANCE;
            }
            case 8: {
                // Skips only when the flags' low two bits are 2 and the composer reports it is
                // skipping; otherwise it sets the holder's content to a keyed composable lambda
                // that wraps the holder.
                ViewModelHolder viewModelHolder = (ViewModelHolder) target;
                ComposerState composerState3 = (ComposerState) p1;
                int flags4 = ((Integer) p2).intValue();
                if ((flags4 & 3) == 2 && composerState3.isSkipping()) {
                    composerState3.skipToGroupEnd();
                } else {
                    viewModelHolder.setContent(ComposableLambdaHolder.composableLambda(1790703494, new ComposeLambdaDispatcher(viewModelHolder, (byte) 3), composerState3), composerState3, 6);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // Returns the target's label as the result, read between the start and end of a
                // replace group.
                Dispatcher2 dispatcher2 = (Dispatcher2) target;
                ComposerState composerState5 = (ComposerState) p1;
                ((Integer) p2).getClass();
                composerState5.startReplaceGroup(666084174);
                String str2 = dispatcher2.label;
                composerState5.endReplaceGroup(false);
                return (String) str2;
            }
            case 10: {
                ProxyConnectivityChecker proxyConnectivityChecker = (ProxyConnectivityChecker) target;
                // Both strings must be non-null, or getClass throws NullPointerException before
                // anything is logged; they become the message parts of a debug line under the
                // EndpointTesterImpl tag.
                String inst = (String) p1;
                String issuer = (String) p2;
                inst.getClass();
                issuer.getClass();
                proxyConnectivityChecker.logService.debug("EndpointTesterImpl", inst, issuer);
                return Unit.INSTANCE;
            }
            case 11: {
                // Instances built through the marker constructor land here; the target is handed
                // unchanged to composableInvoker with zero flags whenever an update is needed.
                Object obj = target;
                ComposerState composerState6 = (ComposerState) p1;
                int intValue3 = ((Integer) p2).intValue();
                int shouldSkip3 = intValue3 & 1;
                if (!composerState6.shouldUpdate(shouldSkip3, (intValue3 & 3) != 2)) {
                    composerState6.skipToGroupEnd();
                } else {
                    ProtocolNames.composableInvoker.invoke(obj, composerState6, Integer.valueOf(0));
                }
                return Unit.INSTANCE;
            }
            case 12: {
                // Logs a debug line under the HttpsURLConnectionPinger tag through the logger held
                // in the binding's tvSpeed field; both strings must be non-null.
                FragmentConnectInfoBinding fragmentConnectInfoBinding = (FragmentConnectInfoBinding) target;
                String instId = (String) p1;
                String eventName = (String) p2;
                instId.getClass();
                eventName.getClass();
                ((Logger5) fragmentConnectInfoBinding.tvSpeed).debug("HttpsURLConnectionPinger", instId, eventName);
                return Unit.INSTANCE;
            }
            case 13: {
                // As with the other bound-content branches, p2 is only null-checked and drawing
                // uses ViewHelper.changedMask(1).
                Indicator indicator = (Indicator) target;
                ComposerState composer3 = (ComposerState) p1;
                Object intValue4 = ((Integer) p2);
                intValue4.getClass();
                indicator.draw(ViewHelper.changedMask(1), composer3);
                return Unit.INSTANCE;
            }
            case 14: {
                // Saving step for a list: the wrapped function turns p2 into a list, each non-null
                // element is checked against the scope's saver, and the result is copied. Example:
                // for [a, null, b] where b fails canSave, index 1 is skipped and the exception
                // reads item at index 2 can't be saved: b.
                Function2 function2 = (Function2) target;
                SaverScope saverScope = (SaverScope) p1;
                List saved = (List) function2.invoke(saverScope, p2);
                Collection collection = saved;
                int size = collection.size();
                int index = 0;
                while (index < size) {
                    Object item = saved.get(index);
                    // Null items skip the check, and so does every item when the scope has no
                    // saver.
                    if (item != null) {
                        Saver saver = saverScope.saver;
                        if (saver != null && !saver.canSave(item)) {
                            throw new IllegalArgumentException(("item at index " + index + " can't be saved: " + item).toString());
                        }
                    }
                    index++;
                }
                // An empty list yields null so nothing is stored; a non-empty list is copied into
                // a new ArrayList, separate from the list the function returned.
                ArrayList arrayList = !collection.isEmpty() ? new ArrayList(collection) : null;
                return arrayList;
            }
            case 15: {
                // Forwards the selection event's value to the callback and returns Unit.
                SelectionCallback selectionCallback = (SelectionCallback) target;
                Settings2 settings = (Settings2) p1;
                selectionCallback.onSelected(((SelectionEvent) p2).value);
                return Unit.INSTANCE;
            }
            case 16: {
                // Observes the action holder with ViewHelper.changedMask(1); p2 is only
                // null-checked.
                ActionHolder actionHolder = (ActionHolder) target;
                ComposerState composerState7 = (ComposerState) p1;
                ((Integer) p2).getClass();
                ResultUtils.observe(actionHolder, composerState7, ViewHelper.changedMask(1));
                return Unit.INSTANCE;
            }
            case 17: {
                // Renders with ViewHelper.changedMask(1) rather than the incoming flags; p2 is
                // only null-checked.
                RenderHolder renderHolder = (RenderHolder) target;
                ComposerState composer4 = (ComposerState) p1;
                ((Integer) p2).getClass();
                renderHolder.render(ViewHelper.changedMask(1), composer4);
                return Unit.INSTANCE;
            }
            case 18: {
                SheetController sheetController = (SheetController) target;
                // The low 32 bits of the packed size are read as the content height, and
                // fullHeight comes from the duration holder's value.
                PackedSize of = (PackedSize) p1;
                DurationHolder durationHolder = (DurationHolder) p2;
                float fullHeight = DurationHolder.toFloat(durationHolder.value);
                LinkedHashMap anchorsBuilder = new LinkedHashMap();
                SheetValue hidden = SheetValue.Hidden;
                // Hidden is always an anchor, placed at the full height.
                anchorsBuilder.put(hidden, Float.valueOf(fullHeight));
                // PartiallyExpanded at half height is added only when the content is taller than
                // half the full height and the controller allows it. Example: fullHeight 1000 and
                // content 800 give Hidden 1000, PartiallyExpanded 500 and Expanded 200.
                if (((int) (of.packed & 0xFFFFFFFFL)) > fullHeight / 2.0f && !sheetController.skipPartiallyExpanded) {
                    anchorsBuilder.put(SheetValue.PartiallyExpanded, Float.valueOf(fullHeight / 2.0f));
                }
                // Expanded exists only for non-zero content height, and its offset is clamped at
                // 0, so content of 1200 in a height of 1000 gives Expanded at 0 rather than -200.
                if (((int) (of.packed & 0xFFFFFFFFL)) != 0) {
                    anchorsBuilder.put(SheetValue.Expanded, Float.valueOf(Math.max(0.0f, fullHeight - ((int) (of.packed & 0xFFFFFFFFL)))));
                }
                AnchorMap map = new AnchorMap(anchorsBuilder);
                // Chooses the target value from the current sheet state's ordinal: 0 keeps Hidden,
                // 1 takes Expanded if present, 2 prefers PartiallyExpanded and then Expanded; each
                // falls back to Hidden, and any other ordinal fails.
                int ordinal = ((SheetValue) ((StateRef) sheetController.holder.state).getValue()).ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        hidden = anchorsBuilder.containsKey(SheetValue.Expanded) ? SheetValue.Expanded : hidden;
                    } else if (ordinal == 2) {
                        hidden = anchorsBuilder.containsKey(SheetValue.PartiallyExpanded) ? SheetValue.PartiallyExpanded : anchorsBuilder.containsKey(SheetValue.Expanded) ? SheetValue.Expanded : hidden;
                    } else {
                        Unreachable.fail();
                        return null;
                    }
                }
                // Returns the new anchor map paired with the chosen target value.
                return new Pair2(map, hidden);
            }
            case 19: {
                // Snapshot apply observer: under the subscription lock it runs a ForEachAction
                // over every key in entries, then disposes every ValueHolder in pending and clears
                // pending, so pending is empty by the time the lock is released.
                SyncHolder subscription = (SyncHolder) target;
                Set revision = (Set) p1;
                CoroutineContextSnapshot snapshot = (CoroutineContextSnapshot) p2;
                synchronized (subscription.lock) {
                    HashSetStore registry = subscription.entries;
                    ForEachAction callback = new ForEachAction(revision, subscription, (byte) 21);
                    FocusHelper.track(1, callback);
                    Object[] entry = registry.keys;
                    long[] groups = registry.metadata;
                    // The last metadata word that holds slots sits at length minus two; a negative
                    // value means there are no words to scan.
                    int lastGroup = groups.length - 2;
                    // Walk the occupied slots of the open-addressed table, eight per metadata word.
                    if (lastGroup >= 0) {
                        int groupIndex = 0;
                        while (true) {
                            long group = groups[groupIndex];
                            // A whole word is skipped when none of its eight bytes marks a full
                            // slot.
                            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                // slotCount is 8 for every word before the last and 7 for the last
                                // one, after which the loop stops. Example: with lastGroup 1, word
                                // 0 gives ~(-1) >>> 31 = 0 and checks 8 slots, and word 1 gives ~0
                                // >>> 31 = 1 and checks 7.
                                int slotCount = 8 - (~(groupIndex - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A low byte below 128 has its high bit clear, which marks an
                                    // occupied slot; the word shifts right one byte per slot so
                                    // each pass tests the next one.
                                    if ((group & 0xffL) < 128L) {
                                        // The key's index is the word index times 8 plus the slot
                                        // offset within the word.
                                        callback.invoke(entry[(groupIndex << 3) + slot]);
                                    }
                                    group >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            // Also stops at the last word when that word was skipped by the
                            // whole-word test and never reached the slotCount break.
                            if (groupIndex == lastGroup) {
                                break;
                            }
                            groupIndex++;
                        }
                    }
                    // Same word-by-word walk over pending, disposing each stored holder with Unit.
                    ObjectSet pendingSet = subscription.pending;
                    Object[] entry2 = pendingSet.elements;
                    long[] groups2 = pendingSet.metadata;
                    int lastGroup2 = groups2.length - 2;
                    if (lastGroup2 >= 0) {
                        int groupIndex2 = 0;
                        while (true) {
                            long group = groups2[groupIndex2];
                            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                int slotCount = 8 - (~(groupIndex2 - lastGroup2) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if ((group & 0xffL) < 128L) {
                                        ((ValueHolder) entry2[(groupIndex2 << 3) + slot]).dispose(Unit.INSTANCE);
                                    }
                                    group >>= 8;
                                }
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (groupIndex2 == lastGroup2) {
                                break;
                            }
                            groupIndex2++;
                        }
                    }
                    // Cleared only after every holder has been disposed, while still inside the
                    // lock.
                    subscription.pending.clear();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                // Invokes the content lambda with zero flags when an update is needed.
                ContentState contentState = (ContentState) target;
                ComposerState composer5 = (ComposerState) p1;
                int flags8 = ((Integer) p2).intValue();
                int shouldSkip5 = flags8 & 1;
                if (!composer5.shouldUpdate(shouldSkip5, (flags8 & 3) != 2)) {
                    composer5.skipToGroupEnd();
                } else {
                    contentState.getContent().invoke(composer5, Integer.valueOf(0));
                }
                return Unit.INSTANCE;
            }
            case 21: {
                RationalizeDialogFragment rationalizeDialogFragment = (RationalizeDialogFragment) target;
                // Displays a keyed composable lambda that wraps the dialog fragment, unless the
                // flags let the composer skip.
                ComposerState composerState8 = (ComposerState) p1;
                int flags9 = ((Integer) p2).intValue();
                if (!composerState8.shouldUpdate(flags9 & 1, (flags9 & 3) != 2)) {
                    composerState8.skipToGroupEnd();
                } else {
                    ComposeSurface.display(ComposableLambdaHolder.composableLambda(405620777, new ComposeLambdaDispatcher(rationalizeDialogFragment, (byte) 7), composerState8), composerState8, 6);
                }
                return Unit.INSTANCE;
            }
            case 22: {
                // Copies one header into the request builder, dropping only Content-Length and
                // only in that exact case; unlike the header-list branch, Content-Encoding is
                // kept.
                Request.Builder builder = (Request.Builder) target;
                String key = (String) p1;
                String value2 = (String) p2;
                Unit unitModified = Unit.INSTANCE;
                key.getClass();
                value2.getClass();
                List iGNORED2 = HeaderConstants.IGNORED;
                if (!key.equals("Content-Length")) {
                    builder.a(key, value2);
                }
                return unitModified;
            }
            case 23: {
                // Observes four view model streams as states and passes them, with the view model,
                // into the paywall lambda that ComposeSurface displays.
                PaywallViewModel paywallViewModel = (PaywallViewModel) target;
                ComposerState composerState9 = (ComposerState) p1;
                int flags10 = ((Integer) p2).intValue();
                int shouldSkip6 = flags10 & 1;
                if (!composerState9.shouldUpdate(shouldSkip6, (flags10 & 3) != 2)) {
                    composerState9.skipToGroupEnd();
                } else {
                    DerivedState priceState = Extras.observeState(paywallViewModel.priceState, composerState9);
                    DerivedState pendingMethod = Extras.observeState(paywallViewModel.pendingMethod, composerState9);
                    DerivedState buttonState = Extras.observeState(paywallViewModel.buttonState, composerState9);
                    DerivedState footerState = Extras.observeState(paywallViewModel.footerState, composerState9);
                    ComposeSurface.display(ComposableLambdaHolder.composableLambda(-657669004, new PaywallLambda(paywallViewModel, priceState, pendingMethod, buttonState, footerState), composerState9), composerState9, 6);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                // Logs an analytics event named with the wstunnel_ prefix plus the message, whose
                // bundle maps the message to the state string; both strings must be non-null.
                WireGuardBackend backend = (WireGuardBackend) target;
                String eventMessage = (String) p1;
                String fromState = (String) p2;
                eventMessage.getClass();
                fromState.getClass();
                Bundle params = new Bundle();
                params.putString(eventMessage, fromState);
                backend.analytics.logEvent("ProtocolWG", params, "wstunnel_".concat(eventMessage));
                // Only the exact string disconnected also launches a disconnect action on the
                // scope returned by createScope.
                if (eventMessage.equals("disconnected")) {
                    CoroutineUtils2.launch(backend.createScope(), null, null, new DisconnectAction((byte) 6, null, backend), 3);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                // Renders the holder's content with zero flags when an update is needed.
                ContentHolder contentHolder = (ContentHolder) target;
                ComposerState composer6 = (ComposerState) p1;
                int flags11 = ((Integer) p2).intValue();
                int shouldSkip7 = flags11 & 1;
                if (!composer6.shouldUpdate(shouldSkip7, (flags11 & 3) != 2)) {
                    composer6.skipToGroupEnd();
                } else {
                    contentHolder.content.render(0, composer6);
                }
                return Unit.INSTANCE;
            }
            case 26: {
                // Wires up two views: five coroutines are launched on the view lifecycle scope,
                // each bound to the fragment and to views found in them, and the exit button found
                // in the second view gets a click action.
                RecomendedAppsFragment recomendedAppsFragment = (RecomendedAppsFragment) target;
                View self2 = (View) p1;
                View view1 = (View) p2;
                self2.getClass();
                view1.getClass();
                LifecycleOwner lifecycleOwner2 = recomendedAppsFragment.getViewLifecycleOwner();
                lifecycleOwner2.getClass();
                RecommendedAppsLifecycleCoroutine anim = new RecommendedAppsLifecycleCoroutine(recomendedAppsFragment, null, recomendedAppsFragment, self2, (byte) 0);
                CoroutineUtils2.launch(LifecycleScopes.getScope(lifecycleOwner2), null, null, anim, 3);
                // The ad image, ad text and back text are looked up in the first view, and the
                // results are passed on to their coroutines without null checks.
                View findViewById = self2.findViewById(R.id.adIV);
                TextView textView = (TextView) self2.findViewById(R.id.adTxtTV);
                LifecycleOwner lifecycleOwner3 = recomendedAppsFragment.getViewLifecycleOwner();
                lifecycleOwner3.getClass();
                SuspendStateMachine3 n = new SuspendStateMachine3(recomendedAppsFragment, null, recomendedAppsFragment, findViewById, textView);
                CoroutineUtils2.launch(LifecycleScopes.getScope(lifecycleOwner3), null, null, n, 3);
                TextView textView2 = (TextView) self2.findViewById(R.id.text_back);
                LifecycleOwner lifecycleOwner4 = recomendedAppsFragment.getViewLifecycleOwner();
                lifecycleOwner4.getClass();
                RecommendedAppsSuspendLambda textBuilder = new RecommendedAppsSuspendLambda(recomendedAppsFragment, null, recomendedAppsFragment, textView2);
                CoroutineUtils2.launch(LifecycleScopes.getScope(lifecycleOwner4), null, null, textBuilder, 3);
                LifecycleOwner lifecycleOwner5 = recomendedAppsFragment.getViewLifecycleOwner();
                lifecycleOwner5.getClass();
                BackgroundTaskCoroutine backgroundTask = new BackgroundTaskCoroutine(recomendedAppsFragment, null, recomendedAppsFragment, (byte) 14);
                CoroutineUtils2.launch(LifecycleScopes.getScope(lifecycleOwner5), null, null, backgroundTask, 3);
                View findViewById2 = view1.findViewById(R.id.exit_btn);
                LifecycleOwner lifecycleOwner6 = recomendedAppsFragment.getViewLifecycleOwner();
                lifecycleOwner6.getClass();
                RecommendedAppsLifecycleCoroutine statusAnimator = new RecommendedAppsLifecycleCoroutine(recomendedAppsFragment, null, recomendedAppsFragment, findViewById2, (byte) 1);
                CoroutineUtils2.launch(LifecycleScopes.getScope(lifecycleOwner6), null, null, statusAnimator, 3);
                // findViewById returns null when the second view has no exit button, so the
                // listener is set only when it exists.
                if (findViewById2 != null) {
                    findViewById2.setOnClickListener(new ClickAction(recomendedAppsFragment, (byte) 2));
                }
                return Unit.INSTANCE;
            }
            case 27: {
                // Snapshot apply observer: while the scope's state is at or past Idle, changed
                // objects are queued in pending and a waiting continuation is taken; a FlagHolder
                // is queued only if flag 1 is set, and any other object always is.
                ViewHolderScope viewHolderScope = (ViewHolderScope) target;
                Set modified = (Set) p1;
                CoroutineContextSnapshot snapshot2 = (CoroutineContextSnapshot) p2;
                Object continuation = null;
                synchronized (viewHolderScope.lock) {
                    // Below Idle in ScopeState order nothing is queued and no continuation is
                    // resumed.
                    if (((ScopeState) viewHolderScope.stateFlow.getValue()).compareTo(ScopeState.Idle) >= 0) {
                        ObjectSet to = viewHolderScope.pending;
                        // A SetWrapper is walked through its inner set's metadata words with the
                        // same 8-slot scan used above; any other set is iterated normally with the
                        // same filter.
                        if (modified instanceof SetWrapper) {
                            ObjectSet innerSet = ((SetWrapper) modified).inner;
                            Object[] entry3 = innerSet.elements;
                            long[] groups3 = innerSet.metadata;
                            int lastGroup3 = groups3.length - 2;
                            if (lastGroup3 >= 0) {
                                int groupIndex3 = 0;
                                while (true) {
                                    long group = groups3[groupIndex3];
                                    if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                        int slotCount = 8 - (~(groupIndex3 - lastGroup3) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            if ((group & 0xffL) < 128L) {
                                                Object element2 = entry3[(groupIndex3 << 3) + slot];
                                                if (!(element2 instanceof FlagHolder) || ((FlagHolder) element2).hasFlag(1)) {
                                                    to.addItem(element2);
                                                }
                                            }
                                            group >>= 8;
                                        }
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (groupIndex3 == lastGroup3) {
                                        break;
                                    }
                                    groupIndex3++;
                                }
                            }
                        } else {
                            for (Object element3 : modified) {
                                if ((element3 instanceof FlagHolder) && !((FlagHolder) element3).hasFlag(1)) {
                                    continue;
                                }
                                to.addItem(element3);
                            }
                        }
                        continuation = viewHolderScope.suspendContinuation();
                    }
                }
                // The continuation is resumed only after the lock is released, so the resumed code
                // does not run while the lock is held.
                if (continuation != null) {
                    Unit unit2 = Unit.INSTANCE;
                    ((ContinuationHolder) continuation).resumeWith(unit2);
                }
                return Unit.INSTANCE;
            }
            case 28: {
                // Displays a keyed composable lambda wrapping the reject dialog, unless the flags
                // let the composer skip.
                RejectBuySubsDialog menuDelegate = (RejectBuySubsDialog) target;
                ComposerState composerState10 = (ComposerState) p1;
                int flags12 = ((Integer) p2).intValue();
                int shouldSkip8 = flags12 & 1;
                if (!composerState10.shouldUpdate(shouldSkip8, (flags12 & 3) != 2)) {
                    composerState10.skipToGroupEnd();
                } else {
                    ComposeSurface.display(ComposableLambdaHolder.composableLambda(300322722, new ComposeLambdaDispatcher(menuDelegate, (byte) 14), composerState10), composerState10, 6);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Saves a mutable state: a SnapshotState's value goes through the dispatcher's
                // transform and, when the result is non-null, is wrapped with the state's own
                // policy in a ParcelableMutableState. A null transform result returns null, and
                // any other state type is reported through throwMessage.
                Dispatchers dispatcher = (Dispatchers) target;
                SaverScope with = (SaverScope) p1;
                DerivedState state = (DerivedState) p2;
                if (state instanceof SnapshotState) {
                    Object savedValue = ((Function2) dispatcher.transform).invoke(with, ((SnapshotState) state).getValue());
                    if (savedValue != null) {
                        Policy policy = ((SnapshotState) state).getPolicy();
                        policy.getClass();
                        return new ParcelableMutableState(savedValue, policy);
                    }
                } else {
                    VersionedDispatcher.throwMessage("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()");
                }
                return null;
            }
        }
    }
}
