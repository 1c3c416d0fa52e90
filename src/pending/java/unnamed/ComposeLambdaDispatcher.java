/*
 * Packs many small three-argument callbacks into one class. The byte kind picks a branch in
 * invoke, and payload is cast to the object that branch works on. Most branches render content:
 * they work out change flags, skip to the group end when told to, keep listener objects in
 * remembered slots, and call a screen renderer. Other branches handle a failure by calling a
 * handler, releasing a lock or cancelling a task, report an item change, apply a text selection,
 * or build a modifier. Case 16 creates new kind-5 instances at run time, so kinds 5 and 16 work
 * together to draw cached, keyed content.
 */
package unnamed;

import com.lordavex.fast.simplevpnpro.ui.RejectBuySubsDialog;
import com.lordavex.fast.simplevpnpro.ui.paywalls.british.PaywallBritishFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4Fragment;
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

/**
 * Runs one of several three-argument lambdas; {@code kind} selects which one and
 * {@code payload} is the object the lambda was created for.
 */
public final class ComposeLambdaDispatcher implements Lambda3 {

    /**
     * Selects the branch of invoke: 0 through 22 each have their own case, and any other value
     * runs the default branch.
     */
    public final byte kind;

    /**
     * The object the chosen branch casts and acts on; its runtime type must match what that kind's
     * case casts it to, or invoke throws ClassCastException.
     */
    public final Object payload;

    /**
     * Builds the kind-6 instance, whose invoke clears the lock's owner and releases it; only the
     * lock is kept, and the client argument is not stored.
     */
    public ComposeLambdaDispatcher(MutexLock lock, LockClient client) {
        this.kind = 6;
        this.payload = lock;
    }

    /**
     * Each branch casts the three arguments to the shape its kind expects. Most branches return
     * UnitValue.INSTANCE, but case 2 returns a boolean, case 21 returns a modifier, and kind 22
     * and the default branch return their helper's result.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0: {
                // Case 0 renders one entry with a lifecycle that depends on whether the entry is
                // in the list currently held by the payload state.
                ReadableState entriesState = (MutableStateHolder) this.payload;
                EntryItem entry = (EntryItem) first;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                // When bits 1 and 2 of flags are both clear, the caller gave no change state for
                // entry, so the composer is asked and 4 (changed) or 2 (unchanged) is stored.
                if ((flags & 6) == 0) {
                    flags |= composerState.changed(entry) ? 4 : 2;
                }
                // The second argument is false only when the masked bits are exactly 18; flags 2
                // gives 2 & 0x13 = 2, so it is true, while flags 18 gives 18, so it is false. When
                // shouldExecute refuses, the branch skips to the group end.
                if (composerState.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    List entries = (List) entriesState.getValue();
                    // True when bits 1 to 3 equal exactly 4, which is the changed mark set just
                    // above or passed in by the caller.
                    boolean entryChanged = (flags & 0xe) == 4;
                    Object remembered = composerState.rememberedValue();
                    // The matcher is rebuilt only when the entry changed or nothing has been
                    // remembered yet; otherwise the matcher from the previous pass is reused.
                    if (entryChanged || remembered == ComposerConstants.EMPTY) {
                        remembered = new EntryLambda(entry, (byte) 13);
                        composerState.updateRememberedValue(remembered);
                    }
                    Lambda1 matches = (Lambda1) remembered;
                    // RESUMED when the entry is among the current entries, CREATED otherwise
                    boolean found = false;
                    // RandomAccess lists are scanned by index and other iterables by iterator;
                    // both stop at the first element the matcher accepts, so the outcome is the
                    // same either way.
                    if (entries instanceof RandomAccess) {
                        int size = ((Collection) entries).size();
                        for (int index = 0; index < size; index++) {
                            if ((Boolean) matches.invoke(entries.get(index))) {
                                found = true;
                                break;
                            }
                        }
                    } else {
                        Iterable iterable = (Iterable) entries;
                        // An empty collection never creates an iterator, so found stays false and
                        // the entry gets CREATED; an empty RandomAccess list gives the same result
                        // because its loop runs zero times.
                        if (!(iterable instanceof Collection && ((Collection) iterable).isEmpty())) {
                            Iterator iterator = iterable.iterator();
                            while (iterator.hasNext()) {
                                if ((Boolean) matches.invoke(iterator.next())) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                    }
                    LifecycleState lifecycleState = found ? LifecycleState.RESUMED : LifecycleState.CREATED;
                    // The holder built for the chosen state is provided as the lifecycle local
                    // around the entry's content, so content for an entry missing from the list
                    // sees CREATED.
                    LifecycleHolder lifecycleHolder = ComposableLambdaHolder.lifecycleOwnerFor(lifecycleState, composerState);
                    LocalProviders.provide(LifecycleLocal.LOCAL.provides(lifecycleHolder), ComposableLambdaHolder.rememberContent(-1713684244, new EntryContentLambda(entry, (byte) 0), composerState), composerState, 56);
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                // Case 1 forwards only the throwable to the handler; the second argument is never
                // read and the third is only cast.
                Lambda1 handler = (Lambda1) this.payload;
                Throwable error = (Throwable) first;
                RunContext context = (RunContext) third;
                handler.invoke(error);
                return UnitValue.INSTANCE;
            }
            case 2: {
                // Case 2 applies a requested selection range to an editable text value and returns
                // true only when a new value was sent out.
                TextSelectionController controller = (TextSelectionController) this.payload;
                int start = (Integer) first;
                int end = (Integer) second;
                boolean isTransformed = (Boolean) third;
                // Offsets that are not yet transformed are first mapped through offsetMapping, so
                // the comparison, the bounds check and the new value all use mapped offsets.
                if (!isTransformed) {
                    start = controller.offsetMapping.mapOffset(start);
                    end = controller.offsetMapping.mapOffset(end);
                }
                boolean handled = false;
                if (controller.editable) {
                    // The current selection is packed into one long, with start in the high 32
                    // bits and end in the low 32; start 3 and end 7 give (3L << 32) | 7.
                    long selection = controller.value.selection;
                    int emptyRange = TextRanges.EMPTY;
                    // When the requested range already equals the current selection, nothing is
                    // changed and false is returned.
                    if (start != (int) (selection >> 32) || end != (int) (selection & 0xffffffffL)) {
                        int min = Math.min(start, end);
                        HandleState hidden = HandleState.None;
                        // Both ends must lie between 0 and the text length, inclusive. For text of
                        // length 5, range 2..5 passes, while 2..6 or -1..2 only hides the handles
                        // and returns false.
                        if (min >= 0 && Math.max(start, end) <= controller.value.text.content.length()) {
                            // A non-empty range from untransformed offsets shows the selection. A
                            // collapsed range, or one that arrived already transformed,
                            // deactivates the manager and hides its handles instead.
                            if (!isTransformed && start != end) {
                                controller.selectionManager.showSelection(true);
                            } else {
                                TextSelectionManager manager = controller.selectionManager;
                                manager.setActive(false);
                                manager.setHandleState(hidden);
                            }
                            // The text is kept as it is and only the selection changes, packed by
                            // RangePacking from the mapped start and end.
                            controller.state.onValueChange.invoke(new EditValue(controller.value.text, RangePacking.pack(start, end), null));
                            handled = true;
                        } else {
                            TextSelectionManager manager = controller.selectionManager;
                            manager.setActive(false);
                            manager.setHandleState(hidden);
                        }
                    }
                }
                return handled;
            }
            case 3: {
                // Case 3 renders the filter bar from the UI state collected from the payload's
                // lazily obtained view model.
                LazyValue viewModelLazy = ((ViewModelHolder) this.payload).viewModelLazy;
                SlotScope slotScope = (SlotScope) first;
                ComposerState composerState = (ComposerState) second;
                // The branch skips only when third & 0x11 equals 16 and the composer reports it is
                // skipping; third 16 may skip, while 17 always renders.
                if ((((Integer) third).intValue() & 0x11) == 16 && composerState.isSkipping()) {
                    composerState.skipToGroupEnd();
                } else {
                    MutableStateHolder uiState = Extras.collectState(((FilterViewModel) viewModelLazy.getValue()).uiState, composerState);
                    FilterViewModel viewModel = (FilterViewModel) viewModelLazy.getValue();
                    // The onAction function reference is bound to this view model instance and is
                    // rebuilt when the instance changes, so the bar calls the current view model.
                    boolean changed = composerState.changedInstance(viewModel);
                    Object onAction = composerState.rememberedValue();
                    if (changed || onAction == ComposerConstants.EMPTY) {
                        onAction = new SwitchFunctionAdapter(1, viewModel, FilterViewModel.class, "onAction",
                                "onAction$Simple_VPN_Pro_app_features_common_ui_release(Lcom/lordavex/common_ui/vpnfilter/UserAction;)V",
                                0, (byte) 5);
                        composerState.updateRememberedValue(onAction);
                    }
                    FilterBar.render(uiState, (Lambda1) (FunctionRef) onAction, composerState, 0);
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                // Case 4 records the new item's id in the tracker with ChangeFlags.ITEM; only the
                // new item's id is read from the arguments.
                ItemChangeHandler handler = (ItemChangeHandler) this.payload;
                ListRecord oldItem = (ListRecord) first;
                ListRecord newItem = (ListRecord) second;
                ChangePayload change = (ChangePayload) third;
                long id = newItem.id;
                handler.tracker.update(id, ChangeFlags.ITEM);
                return UnitValue.INSTANCE;
            }
            case 5: {
                // Case 5 inserts the content identified by the payload's contentKey, using the
                // current locals and the first argument; case 16 creates instances of this kind.
                ContentKey contentKey = (ContentKey) this.payload;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                if ((flags & 6) == 0) {
                    // When the caller gave no change state, bit 8 decides how first is compared:
                    // when clear, changed is used, and when set, changedInstance is used.
                    // Unchanged stores 2 and changed stores 4.
                    flags |= ((flags & 8) == 0 ? !composerState.changed(first) : !composerState.changedInstance(first)) ? 2 : 4;
                }
                if (composerState.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    composerState.insertContent(contentKey, composerState.currentLocals(), first, false);
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                // Case 6 runs on failure for the lock: the owner is set to null through
                // ownerUpdater before release is called, so the lock names no owner once it is
                // released.
                MutexLock lock = (MutexLock) this.payload;
                Throwable error = (Throwable) first;
                UnitValue unit = (UnitValue) second;
                RunContext context = (RunContext) third;
                MutexLock.ownerUpdater.set(lock, null);
                lock.release(null);
                return UnitValue.INSTANCE;
            }
            case 7: {
                // Case 7 renders the two rationale dialog buttons, each backed by an action bound
                // to the fragment.
                RationalizeDialogFragment rationalizeDialogFragment = (RationalizeDialogFragment) this.payload;
                SlotScope slotScope = (SlotScope) first;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                // This branch derives no change bits for its scope and only tests the 0x11 bits,
                // so flags 16 may skip and flags 17 never does.
                if (composerState.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    boolean changed = composerState.changedInstance(rationalizeDialogFragment);
                    // Each rememberedValue and updateRememberedValue pair fills its own slot in
                    // call order, which is why two different actions come back from the same
                    // calls; the pairs must keep this order.
                    Object confirm = composerState.rememberedValue();
                    if (changed || confirm == ComposerConstants.EMPTY) {
                        confirm = new RationalizeDialogAction(rationalizeDialogFragment, (byte) 1);
                        composerState.updateRememberedValue(confirm);
                    }
                    Lambda0 onConfirm = (Lambda0) confirm;
                    boolean changedAgain = composerState.changedInstance(rationalizeDialogFragment);
                    Object dismiss = composerState.rememberedValue();
                    if (changedAgain || dismiss == ComposerConstants.EMPTY) {
                        dismiss = new RationalizeDialogAction(rationalizeDialogFragment, (byte) 2);
                        composerState.updateRememberedValue(dismiss);
                    }
                    ComposableLambdaHolder.dialogButtons(onConfirm, (Lambda0) dismiss, null, composerState, 0, 4);
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                // Case 8 renders the British paywall panel inside the padding given by the slot
                // scope.
                PaywallBritishFragment paywallBritishFragment = (PaywallBritishFragment) this.payload;
                SlotScope slotScope = (SlotScope) first;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                if ((flags & 6) == 0) {
                    // Bits 1 and 2 of flags record whether slotScope.padding changed, compared by
                    // value.
                    flags |= !composerState.changedValue(slotScope.padding) ? 2 : 4;
                }
                if (composerState.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    MutableStateHolder mainState = Extras.collectState(paywallBritishFragment.getViewModel().mainState, composerState);
                    MutableStateHolder progressState = Extras.collectState(paywallBritishFragment.getViewModel().progressState, composerState);
                    // isSbp is true only while the collected payment method equals
                    // PaymentMethod.SBP; the panel receives it as a plain flag.
                    boolean isSbp = Extras.collectState(paywallBritishFragment.getViewModel().paymentMethod, composerState).getValue() == PaymentMethod.SBP;
                    boolean changed = composerState.changedInstance(paywallBritishFragment);
                    Object remembered = composerState.rememberedValue();
                    if (changed || remembered == ComposerConstants.EMPTY) {
                        // The listener is rebuilt whenever the fragment instance changes, so it
                        // never points at a replaced fragment.
                        remembered = new MultiCaseInvoker(paywallBritishFragment, (byte) 5);
                        composerState.updateRememberedValue(remembered);
                    }
                    // The last flag argument moves bits 1 to 3 of flags, which hold padding's
                    // change state, into bits 10 to 12 and adds 0x6000. Flags 4 gives (4 << 9) &
                    // 0x1c00 = 0x800, so 0x6800 is passed.
                    SettingsComponents.DetailsPanel(mainState, progressState, (Lambda1) remembered, slotScope.padding,
                            ComposableLambdaHolder.rememberContent(-1249388582, new BritishPaywallContent(paywallBritishFragment, (byte) 1), composerState),
                            isSbp, composerState, ((flags << 9) & 0x1c00) | 0x6000, 0);
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 9: {
                // Case 9 renders the cup paywall with three remembered listeners (one that takes
                // an argument and two that do not), remembered content and the SBP flag.
                PaywallCupFragment paywallCupFragment = (PaywallCupFragment) this.payload;
                SlotScope slotScope = (SlotScope) first;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                if (composerState.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    MutableStateHolder mainState = Extras.collectState(paywallCupFragment.getViewModel().mainState, composerState);
                    MutableStateHolder progressState = Extras.collectState(paywallCupFragment.getViewModel().progressState, composerState);
                    boolean isSbp = Extras.collectState(paywallCupFragment.getViewModel().paymentMethod, composerState).getValue() == PaymentMethod.SBP;
                    // All three listeners are tied to the same fragment, so when the fragment
                    // instance changes all three are rebuilt in the same pass.
                    boolean changed = composerState.changedInstance(paywallCupFragment);
                    Object remembered = composerState.rememberedValue();
                    if (changed || remembered == ComposerConstants.EMPTY) {
                        remembered = new MultiCaseInvoker(paywallCupFragment, (byte) 7);
                        composerState.updateRememberedValue(remembered);
                    }
                    Lambda1 onSelect = (Lambda1) remembered;
                    boolean changed1 = composerState.changedInstance(paywallCupFragment);
                    Object remembered1 = composerState.rememberedValue();
                    if (changed1 || remembered1 == ComposerConstants.EMPTY) {
                        remembered1 = new CupPaywallAction(paywallCupFragment, (byte) 1);
                        composerState.updateRememberedValue(remembered1);
                    }
                    Lambda0 firstAction = (Lambda0) remembered1;
                    boolean changed2 = composerState.changedInstance(paywallCupFragment);
                    Object remembered2 = composerState.rememberedValue();
                    if (changed2 || remembered2 == ComposerConstants.EMPTY) {
                        remembered2 = new CupPaywallAction(paywallCupFragment, (byte) 2);
                        composerState.updateRememberedValue(remembered2);
                    }
                    CupPaywallScreen.render(mainState, progressState, onSelect, firstAction, (Lambda0) remembered2,
                            ComposableLambdaHolder.rememberContent(-1990799837, new CupPaywallContent(paywallCupFragment, (byte) 1), composerState),
                            isSbp, composerState, 196608);
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 10: {
                // Case 10 renders the quick offer screen. Five listeners are remembered in a fixed
                // slot order, and each is rebuilt when the fragment instance changes.
                PaywallQuickOfferFragment paywallQuickOfferFragment = (PaywallQuickOfferFragment) this.payload;
                SlotScope slotScope = (SlotScope) first;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                if ((flags & 6) == 0) {
                    // This is the same padding check as case 8, written with the branches the
                    // other way round: changed gives 4 and unchanged gives 2.
                    flags |= composerState.changedValue(slotScope.padding) ? 4 : 2;
                }
                if (composerState.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    MutableStateHolder offerState = Extras.collectState(paywallQuickOfferFragment.getViewModel().offerState, composerState);
                    MutableStateHolder progressState = Extras.collectState(paywallQuickOfferFragment.getViewModel().progressState, composerState);
                    MutableStateHolder secondaryState = Extras.collectState(paywallQuickOfferFragment.getViewModel().secondaryState, composerState);
                    boolean isSbp = Extras.collectState(paywallQuickOfferFragment.getViewModel().paymentMethod, composerState).getValue() == PaymentMethod.SBP;
                    boolean changed = composerState.changedInstance(paywallQuickOfferFragment);
                    Object remembered = composerState.rememberedValue();
                    if (changed || remembered == ComposerConstants.EMPTY) {
                        remembered = new QuickOfferAction(paywallQuickOfferFragment, (byte) 1);
                        composerState.updateRememberedValue(remembered);
                    }
                    Lambda0 firstAction = (Lambda0) remembered;
                    boolean changed1 = composerState.changedInstance(paywallQuickOfferFragment);
                    Object remembered1 = composerState.rememberedValue();
                    if (changed1 || remembered1 == ComposerConstants.EMPTY) {
                        remembered1 = new QuickOfferAction(paywallQuickOfferFragment, (byte) 2);
                        composerState.updateRememberedValue(remembered1);
                    }
                    Lambda0 secondAction = (Lambda0) remembered1;
                    boolean changed2 = composerState.changedInstance(paywallQuickOfferFragment);
                    Object remembered2 = composerState.rememberedValue();
                    if (changed2 || remembered2 == ComposerConstants.EMPTY) {
                        remembered2 = new MultiCaseInvoker(paywallQuickOfferFragment, (byte) 9);
                        composerState.updateRememberedValue(remembered2);
                    }
                    Lambda1 onSelect = (Lambda1) remembered2;
                    boolean changed3 = composerState.changedInstance(paywallQuickOfferFragment);
                    Object remembered3 = composerState.rememberedValue();
                    if (changed3 || remembered3 == ComposerConstants.EMPTY) {
                        remembered3 = new QuickOfferAction(paywallQuickOfferFragment, (byte) 3);
                        composerState.updateRememberedValue(remembered3);
                    }
                    Lambda0 thirdAction = (Lambda0) remembered3;
                    boolean changed4 = composerState.changedInstance(paywallQuickOfferFragment);
                    Object remembered4 = composerState.rememberedValue();
                    if (changed4 || remembered4 == ComposerConstants.EMPTY) {
                        remembered4 = new QuickOfferAction(paywallQuickOfferFragment, (byte) 4);
                        composerState.updateRememberedValue(remembered4);
                    }
                    // Padding's change bits move into bits 25 to 27 and 0x30000000 is added. Flags
                    // 2 gives (2 << 24) & 0xe000000 = 0x2000000, so 0x32000000 is passed.
                    Flows.quickOfferScreen(offerState, progressState, secondaryState, firstAction, secondAction, onSelect, thirdAction,
                            (Lambda0) remembered4, slotScope.padding,
                            ComposableLambdaHolder.rememberContent(-966888787, new ContentLambda(paywallQuickOfferFragment, (byte) 1), composerState),
                            ComposableLambdaHolder.rememberContent(1911934879, new ContentLambda(paywallQuickOfferFragment, (byte) 2), composerState),
                            isSbp, composerState, ((flags << 24) & 0xe000000) | 0x30000000, 6, 0);
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 11: {
                // Case 11 shows the offer title as a label whose text size, 18, is scaled through
                // Flows.scaledTextSize.
                OfferDetails offerDetails = (OfferDetails) this.payload;
                AnimatedScope animatedScope = (AnimatedScope) first;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                // getClass throws NullPointerException when the scope is null; the scope is not
                // otherwise read.
                animatedScope.getClass();
                if (composerState.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    Texts.label(offerDetails.title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            new TextAppearance(0L, Flows.scaledTextSize(UiKit.textSize(18), composerState, 6), WeightPresets.EMPHASIS, 0L, 0, 0L, 16777209),
                            composerState, 0, 0, 65534);
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 12: {
                // Case 12 renders the shield paywall with the same collected states, SBP flag and
                // remembered-listener pattern as case 9.
                PaywallShieldFragment paywallShieldFragment = (PaywallShieldFragment) this.payload;
                SlotScope slotScope = (SlotScope) first;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                if (composerState.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    MutableStateHolder mainState = Extras.collectState(paywallShieldFragment.getViewModel().mainState, composerState);
                    MutableStateHolder progressState = Extras.collectState(paywallShieldFragment.getViewModel().progressState, composerState);
                    boolean isSbp = Extras.collectState(paywallShieldFragment.getViewModel().paymentMethod, composerState).getValue() == PaymentMethod.SBP;
                    boolean changed = composerState.changedInstance(paywallShieldFragment);
                    Object remembered = composerState.rememberedValue();
                    if (changed || remembered == ComposerConstants.EMPTY) {
                        remembered = new MultiCaseInvoker(paywallShieldFragment, (byte) 10);
                        composerState.updateRememberedValue(remembered);
                    }
                    Lambda1 onSelect = (Lambda1) remembered;
                    boolean changed1 = composerState.changedInstance(paywallShieldFragment);
                    Object remembered1 = composerState.rememberedValue();
                    if (changed1 || remembered1 == ComposerConstants.EMPTY) {
                        remembered1 = new ShieldPaywallAction(paywallShieldFragment, (byte) 1);
                        composerState.updateRememberedValue(remembered1);
                    }
                    Lambda0 firstAction = (Lambda0) remembered1;
                    boolean changed2 = composerState.changedInstance(paywallShieldFragment);
                    Object remembered2 = composerState.rememberedValue();
                    if (changed2 || remembered2 == ComposerConstants.EMPTY) {
                        remembered2 = new ShieldPaywallAction(paywallShieldFragment, (byte) 2);
                        composerState.updateRememberedValue(remembered2);
                    }
                    AsyncLauncher.shieldScreen(mainState, progressState, onSelect, firstAction, (Lambda0) remembered2,
                            ComposableLambdaHolder.rememberContent(2033267807, new ShieldPaywallContent(paywallShieldFragment, (byte) 1), composerState),
                            isSbp, composerState, 196608);
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 13: {
                // Case 13 renders the V4 paywall; its four listeners fill remembered slots in the
                // same order in which they are passed to the screen.
                PaywallV4Fragment paywallV4Fragment = (PaywallV4Fragment) this.payload;
                SlotScope slotScope = (SlotScope) first;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                if (composerState.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    MutableStateHolder offerState = Extras.collectState(paywallV4Fragment.getViewModel().offerState, composerState);
                    MutableStateHolder progressState = Extras.collectState(paywallV4Fragment.getViewModel().progressState, composerState);
                    boolean isSbp = Extras.collectState(paywallV4Fragment.getViewModel().paymentMethod, composerState).getValue() == PaymentMethod.SBP;
                    boolean changed = composerState.changedInstance(paywallV4Fragment);
                    Object remembered = composerState.rememberedValue();
                    if (changed || remembered == ComposerConstants.EMPTY) {
                        remembered = new PaywallV4Action(paywallV4Fragment, (byte) 1);
                        composerState.updateRememberedValue(remembered);
                    }
                    Lambda0 firstAction = (Lambda0) remembered;
                    boolean changed1 = composerState.changedInstance(paywallV4Fragment);
                    Object remembered1 = composerState.rememberedValue();
                    if (changed1 || remembered1 == ComposerConstants.EMPTY) {
                        remembered1 = new MultiCaseInvoker(paywallV4Fragment, (byte) 11);
                        composerState.updateRememberedValue(remembered1);
                    }
                    Lambda1 onSelect = (Lambda1) remembered1;
                    boolean changed2 = composerState.changedInstance(paywallV4Fragment);
                    Object remembered2 = composerState.rememberedValue();
                    if (changed2 || remembered2 == ComposerConstants.EMPTY) {
                        remembered2 = new PaywallV4Action(paywallV4Fragment, (byte) 2);
                        composerState.updateRememberedValue(remembered2);
                    }
                    Lambda0 secondAction = (Lambda0) remembered2;
                    boolean changed3 = composerState.changedInstance(paywallV4Fragment);
                    Object remembered3 = composerState.rememberedValue();
                    if (changed3 || remembered3 == ComposerConstants.EMPTY) {
                        remembered3 = new PaywallV4Action(paywallV4Fragment, (byte) 3);
                        composerState.updateRememberedValue(remembered3);
                    }
                    CommonUtils.paywallV4Screen(offerState, progressState, firstAction, onSelect, secondAction, (Lambda0) remembered3,
                            ComposableLambdaHolder.rememberContent(587114871, new PaywallV4Content(paywallV4Fragment, (byte) 1), composerState),
                            isSbp, composerState, 1572864);
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 14: {
                // Case 14 renders the reject dialog's two buttons, and each action is rebuilt when
                // the dialog instance changes.
                RejectBuySubsDialog rejectBuySubsDialog = (RejectBuySubsDialog) this.payload;
                SlotScope slotScope = (SlotScope) first;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                if (composerState.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    boolean changed = composerState.changedInstance(rejectBuySubsDialog);
                    Object remembered = composerState.rememberedValue();
                    if (changed || remembered == ComposerConstants.EMPTY) {
                        remembered = new RejectDialogAction(rejectBuySubsDialog, (byte) 0);
                        composerState.updateRememberedValue(remembered);
                    }
                    Lambda0 firstAction = (Lambda0) remembered;
                    boolean changed1 = composerState.changedInstance(rejectBuySubsDialog);
                    Object remembered1 = composerState.rememberedValue();
                    if (changed1 || remembered1 == ComposerConstants.EMPTY) {
                        remembered1 = new RejectDialogAction(rejectBuySubsDialog, (byte) 1);
                        composerState.updateRememberedValue(remembered1);
                    }
                    UiKit.rejectDialogButtons(firstAction, (Lambda0) remembered1, composerState, 0);
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 15: {
                // Case 15 has the state host provide for entry.key around the entry's content;
                // change bits are worked out as in case 0.
                SaveableStateHost stateHost = (SaveableStateHost) this.payload;
                EntryItem entry = (EntryItem) first;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                if ((flags & 6) == 0) {
                    flags |= !composerState.changed(entry) ? 2 : 4;
                }
                if (composerState.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    stateHost.provide(entry.key, ComposableLambdaHolder.rememberContent(121262920, new EntryContentLambda(entry, (byte) 1), composerState), composerState, 48);
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 16: {
                // Case 16 renders an entry unless its key is in the skippedKeys local, and it
                // reuses one cached content lambda per key.
                ContentCache contentCache = (ContentCache) this.payload;
                EntryItem entry = (EntryItem) first;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                if ((flags & 6) == 0) {
                    flags |= !composerState.changed(entry) ? 2 : 4;
                }
                if (composerState.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                    Object key = entry.key;
                    // A skipped key still gets an empty group with its own group key, so either
                    // outcome leaves one group at this position.
                    if (!((Set) composerState.readLocal(ContentTypeLocals.skippedKeys)).contains(key)) {
                        composerState.startGroup(1574916499);
                        // The keyed group is opened with entry.key, so the remembered content
                        // below is tied to that key.
                        composerState.startKeyedGroup(1159182959, key);
                        Object content = composerState.rememberedValue();
                        // The cache is consulted only when nothing is remembered yet. On a cache
                        // miss, a new kind-5 dispatcher with a fresh ContentKey is wrapped in a
                        // KeyedLambda and stored, so later passes for the same key get the same
                        // lambda.
                        if (content == ComposerConstants.EMPTY) {
                            Object cached = contentCache.get(key);
                            if (cached == null) {
                                ContentKey contentKey = new ContentKey();
                                ComposeLambdaDispatcher dispatcher = new ComposeLambdaDispatcher(contentKey, (byte) 5);
                                cached = new KeyedLambda(1032736913, dispatcher, true);
                                contentCache.put(key, cached);
                            }
                            content = (Lambda3) cached;
                            composerState.updateRememberedValue(content);
                        }
                        ((Lambda3) content).invoke(ComposableLambdaHolder.rememberContent(-804085656, new EntryContentLambda(entry, (byte) 2), composerState), composerState, 54);
                        // The two endGroup calls close the keyed group and then the outer group,
                        // the reverse of the order in which they were opened.
                        composerState.endGroup(false);
                        composerState.endGroup(false);
                    } else {
                        composerState.startGroup(1576267665);
                        composerState.endGroup(false);
                    }
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 17: {
                // Case 17 cancels the task whatever throwable arrives; the other arguments are
                // only cast.
                CancellableTask task = (CancellableTask) this.payload;
                Throwable error = (Throwable) first;
                UnitValue unit = (UnitValue) second;
                RunContext context = (RunContext) third;
                task.cancel();
                return UnitValue.INSTANCE;
            }
            case 18: {
                // Case 18 renders the subscription bottom bar from the main and secondary
                // collected states, with one listener rebuilt when the fragment changes.
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.payload;
                SlotScope slotScope = (SlotScope) first;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                if (composerState.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    MutableStateHolder mainState = Extras.collectState(subscriptionFragment.getViewModel().mainState, composerState);
                    MutableStateHolder secondaryState = Extras.collectState(subscriptionFragment.getViewModel().secondaryState, composerState);
                    boolean changed = composerState.changedInstance(subscriptionFragment);
                    Object remembered = composerState.rememberedValue();
                    if (changed || remembered == ComposerConstants.EMPTY) {
                        remembered = new TaskDispatcher(subscriptionFragment, (byte) 7);
                        composerState.updateRememberedValue(remembered);
                    }
                    SharedUtils.subscriptionBottomBar(mainState, secondaryState, (Lambda1) remembered, composerState, 0);
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 19: {
                // Case 19 renders two bottom bar buttons whose actions are bound to the host and
                // rebuilt when the host instance changes.
                BottomBarHost bottomBarHost = (BottomBarHost) this.payload;
                SlotScope slotScope = (SlotScope) first;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                if (composerState.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    boolean changed = composerState.changedInstance(bottomBarHost);
                    Object remembered = composerState.rememberedValue();
                    if (changed || remembered == ComposerConstants.EMPTY) {
                        remembered = new BottomBarHostAction(bottomBarHost, (byte) 0);
                        composerState.updateRememberedValue(remembered);
                    }
                    Lambda0 firstAction = (Lambda0) remembered;
                    boolean changed1 = composerState.changedInstance(bottomBarHost);
                    Object remembered1 = composerState.rememberedValue();
                    if (changed1 || remembered1 == ComposerConstants.EMPTY) {
                        remembered1 = new BottomBarHostAction(bottomBarHost, (byte) 1);
                        composerState.updateRememberedValue(remembered1);
                    }
                    UtilityHelpers.bottomBarButtons(firstAction, (Lambda0) remembered1, composerState, 0);
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 20: {
                // Case 20 shows one of two fixed strings, chosen by stateConfig.enabled; as in
                // case 11, the scope is only null-checked.
                StateConfig stateConfig = (StateConfig) this.payload;
                AnimatedScope animatedScope = (AnimatedScope) first;
                ComposerState composerState = (ComposerState) second;
                int flags = (Integer) third;
                animatedScope.getClass();
                if (composerState.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                    Texts.label(stateConfig.enabled ? "\u041e\u0442\u043a\u043b\u044e\u0447\u0438\u0442\u044c"
                            : "\u0412\u043a\u043b\u044e\u0447\u0438\u0442\u044c", null, 0L, 0L, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composerState, 0, 0, 131070);
                } else {
                    composerState.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 21: {
                // Case 21 builds a modifier rather than drawing content: it never skips, always
                // opens and closes its own group, and returns the chained modifier.
                TextSelectionManager selectionManager = (TextSelectionManager) this.payload;
                UiModifier modifier = (UiModifier) first;
                ComposerState composerState = (ComposerState) second;
                ((Integer) third).getClass();
                composerState.startGroup(1980580247);
                MeasureDensity density = (MeasureDensity) composerState.readLocal(LocalsRegistry.measureDensity);
                Object remembered = composerState.rememberedValue();
                // The size state starts as PackedSize(0) and is created only once at this
                // position, and both lambdas below receive the same state holder.
                if (remembered == ComposerConstants.EMPTY) {
                    remembered = StateFactory.mutableState(new PackedSize(0L));
                    composerState.updateRememberedValue(remembered);
                }
                MutableStateHolder measuredSize = (MutableStateHolder) remembered;
                // The layout lambda is rebuilt when the selection manager instance changes, and
                // the measure lambda when the density changes; both keep the same size state.
                boolean changed = composerState.changedInstance(selectionManager);
                Object remembered1 = composerState.rememberedValue();
                if (changed || remembered1 == ComposerConstants.EMPTY) {
                    remembered1 = new SelectionLayoutLambda(selectionManager, measuredSize, (byte) 2);
                    composerState.updateRememberedValue(remembered1);
                }
                Lambda0 layoutAction = (Lambda0) remembered1;
                boolean densityChanged = composerState.changed(density);
                Object remembered2 = composerState.rememberedValue();
                if (densityChanged || remembered2 == ComposerConstants.EMPTY) {
                    remembered2 = new MeasureLambda(density, measuredSize, (byte) 0);
                    composerState.updateRememberedValue(remembered2);
                }
                Lambda1 measureAction = (Lambda1) remembered2;
                LayoutValue defaultLayout = LayoutDefaults.DEFAULT;
                // Both lambdas are wrapped together and appended to the incoming modifier, and the
                // result is returned from invoke.
                UiModifier result = NodeUtils.chain(modifier, new ComposeLambdaWrapper(layoutAction, measureAction));
                composerState.endGroup(false);
                return result;
            }
            case 22:
                // Kind 22 hands the payload and all three arguments to a static helper and returns
                // its result unchanged.
                return yads.bn2.a((yads.bn2) this.payload, (yads.un) first, (yads.d9) second, (yads.yd3) third);
            default:
                // Any kind not listed above does the same through another helper, so a payload or
                // arguments of another type fail with ClassCastException.
                return yads.vn2.a((yads.vn2) this.payload, (yads.co3) first, (yads.d9) second, (yads.yd3) third);
        }
    }

    /**
     * Creates a dispatcher for any kind; the payload must have the type that kind's case casts it
     * to.
     */
    public ComposeLambdaDispatcher(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
