/*
 * Renders one screen as a three-argument composable lambda. It reads the scope's maximum width and
 * height and emits a box holding a full-height column, followed by an optional click-catching
 * overlay and a menu overlay. The column stacks a location card, a connect button, a status
 * section, optional recommended apps, a flexible spacer, then a header column or a plain spacer, a
 * footer and an optional speed label. Each callback handed down is cached in the composer and
 * rebuilt only when a value it depends on is reported changed. All content comes from the captured
 * UiState, theme and state objects, and the lambda returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.List;

public final class HomeScreenContent implements SuspendFunction3 {
    public final AppTheme appTheme;
    /**
     * visibleState keys the cached box action and both spacer layout callbacks; it is checked with
     * changedInstance rather than changed.
     */
    public final DensityScope[] visibleState;
    public final ObservableState showHeaderState;
    /**
     * showHeader decides where selectedApp is drawn: inside the header column when true, otherwise
     * it is handed to the menu overlay.
     */
    public final boolean showHeader;
    public final ComposableContent selectedApp;
    public final UiState navigator;
    public final AuthCallback onAction;
    public final ItemAction modifier;
    /**
     * index is used only when showHeader is false, both as a change key and as an input to
     * IndexedLambda.
     */
    public final int index;
    public final CountdownTimer uiState;

    public HomeScreenContent(AppTheme appTheme, DensityScope[] visibleState, ObservableState showHeaderState, boolean showHeader, ComposableContent selectedApp, UiState navigator, AuthCallback onAction, ItemAction modifier, int index, CountdownTimer uiState) {
        this.appTheme = appTheme;
        this.visibleState = visibleState;
        this.showHeaderState = showHeaderState;
        this.showHeader = showHeader;
        this.selectedApp = selectedApp;
        this.navigator = navigator;
        this.onAction = onAction;
        this.modifier = modifier;
        this.index = index;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposeScope scope = (ComposeScope) obj;
        ComposerState composer = (ComposerState) obj2;
        int intValue = (Integer) obj3;
        HorizontalAlign centerAlign = Alignments.CENTER;
        scope.getClass();
        // If neither bit of mask 6 is set, the caller gave no verdict for the scope, so the
        // composer is asked and 4 (changed) or 2 (unchanged) is added.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(scope) ? 4 : 2;
        }
        // The second argument is false only when the flags masked by 0x13 equal 18, e.g. for flags
        // 18 or 22 but not 19 or 20; if shouldExecute returns false, the whole body is skipped
        // through skipToGroupEnd.
        if (composer.shouldExecute(intValue & 1, (intValue & 0x13) != 18)) {
            float maxHeight = scope.getMaxHeight();
            float maxWidth = scope.getMaxWidth();
            // Side padding is 4.1% of the width, e.g. about 14.76 for a width of 360; the location
            // card, status section and footer all reuse it.
            float horizontalPadding = maxWidth * 0.041F;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            UiModifier insets = InsetsModifiers.insets(SizeModifiers.fillMaxWidth(companion, 1.0F), this.appTheme, true);
            DensityScope[] rolesList = this.visibleState;
            // The box callback is rebuilt only when visibleState changed or the slot holds the
            // EMPTY marker; otherwise the cached object is reused across recompositions.
            boolean rolesChanged = composer.changedInstance(rolesList);
            Object rolesCallback = composer.rememberedValue();
            AppConfigHelper empty = ComposerDefaults.EMPTY;
            if (rolesChanged || rolesCallback == empty) {
                rolesCallback = new CallbackStub0(rolesList, (byte) 12);
                composer.updateRememberedValue(rolesCallback);
            }
            UiModifier boxModifier = LazyFactory.withAction(insets, (AuthCallback) rolesCallback);
            Placement boxPolicy = LayoutHelper.boxPolicy(Alignments.BOX_DEFAULT, false);
            // Long.hashCode folds the 64-bit compound key into an int by xoring its two halves,
            // e.g. 0x100000002 gives 3.
            int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
            TextInputRecord boxLocals = composer.currentLocals();
            UiModifier boxMaterialized = NodeUtils.materialize(composer, boxModifier);
            ComposeRuntime.COMPANION.getClass();
            NodeConstructor constructor = SharedDefaults2.CONSTRUCTOR;
            // Every node here follows one order: start a reusable node, create it when inserting
            // or reuse the existing one, then set measure policy, locals, key hash and modifier; a
            // matching composer.end(true) closes it after its children.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = SharedDefaults2.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer, boxPolicy);
            NodeSetter setLocals = SharedDefaults2.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, boxLocals);
            Integer boxKeyHashValue = boxKeyHash;
            NodeSetter setKeyHash = SharedDefaults2.SET_KEY_HASH;
            NodeUpdater.setKeyHash(composer, boxKeyHashValue, setKeyHash);
            NodeApplier applyNode = SharedDefaults2.APPLY_NODE;
            NodeUpdater.apply(composer, applyNode);
            NodeSetter setModifier = SharedDefaults2.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, boxMaterialized);
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            // The column is pinned to the scope's full maxHeight, so the weight spacer further
            // down is measured inside a bounded height.
            UiModifier columnModifier = SizeModifiers.fixedHeight(SizeModifiers.fillMaxWidth(companion, 1.0F), maxHeight);
            VerticalArrangement top = Arrangements.TOP;
            HorizontalAlign start = Alignments.START;
            LayoutResult columnPolicy = LayoutFactory.columnPolicy(top, start, composer, 0);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            TextInputRecord columnLocals = composer.currentLocals();
            UiModifier columnMaterialized = NodeUtils.materialize(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, columnLocals);
            // Passes the same setKeyHash and applyNode that the box used in two separate calls.
            KeyHashHelper.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, applyNode);
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            Spacers.spacer(composer, SizeModifiers.height(companion, Dimens.resolve(32.0F, 892, composer)));
            UiState screenState = this.navigator;
            LocationInfo selectedLocation = screenState.selectedLocation;
            String maintenanceMessage = screenState.maintenanceMessage;
            AuthCallback onAction = this.onAction;
            boolean locationChanged = composer.changed(onAction);
            Object locationCallback = composer.rememberedValue();
            // Rebuilt only when onAction changed or nothing is cached yet; every other
            // onAction-keyed callback below follows this same rule.
            if (locationChanged || locationCallback == empty) {
                locationCallback = new ActionCallback(onAction, (byte) 17);
                composer.updateRememberedValue(locationCallback);
            }
            UtilityHelpers.locationCard(selectedLocation, (ConnectionStatus2) locationCallback, ModifierChains.combine(ArrayHelper.padding(companion, horizontalPadding, 0.0F, 2), this.modifier), composer, 0);
            Spacers.spacer(composer, SizeModifiers.height(companion, Dimens.resolve(32.0F, 892, composer)));
            // Receives maxWidth and the raw onAction rather than a cached wrapper, as does
            // statusSection below.
            UtilityHelpers.connectButton(screenState, maxWidth, onAction, null, composer, 8);
            UiModifier sectionModifier = ArrayHelper.padding(companion, horizontalPadding, 0.0F, 2);
            LayoutResult sectionPolicy = LayoutFactory.columnPolicy(top, start, composer, 0);
            int sectionKeyHash = Long.hashCode(composer.compoundKeyHash);
            TextInputRecord sectionLocals = composer.currentLocals();
            UiModifier sectionMaterialized = NodeUtils.materialize(composer, sectionModifier);
            // A nested padded column groups the status section, the protocol switch and the
            // optional quality and announcement rows; the end(true) after the announcement group
            // closes it.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, sectionPolicy);
            NodeUpdater.set(setLocals, composer, sectionLocals);
            KeyHashHelper.updateKeyHash(sectionKeyHash, composer, setKeyHash, composer, applyNode);
            NodeUpdater.set(setModifier, composer, sectionMaterialized);
            Spacers.spacer(composer, SizeModifiers.height(companion, Dimens.resolve(16.0F, 892, composer)));
            UtilityHelpers.statusSection(screenState, onAction, null, composer, 8);
            Spacers.spacer(composer, SizeModifiers.height(companion, Dimens.resolve(16.0F, 892, composer)));
            Protocols protocols = screenState.protocols;
            boolean switchChanged = composer.changed(onAction);
            Object switchCallback = composer.rememberedValue();
            if (switchChanged || switchCallback == empty) {
                switchCallback = new ToggleCallback(onAction, (byte) 7);
                composer.updateRememberedValue(switchCallback);
            }
            UtilityHelpers.protocolSwitch(protocols, (AuthCallback) switchCallback, NodeUtils.testTag(companion, "customSwitch"), composer, 392);
            // alignCenter is assigned in both branches, inline inside the connectionQuality call
            // when subscribed, so it is definitely assigned when recommendedApps uses it later.
            HorizontalAlign alignCenter;
            if (screenState.isSubscribed) {
                // Each optional row opens a replace group with its own key per branch and closes
                // it with end(false), even when a branch emits nothing, so starts and ends always
                // pair.
                composer.startReplaceGroup(586027544);
                Spacers.spacer(composer, SizeModifiers.height(companion, Dimens.resolve(13.0F, 892, composer)));
                boolean qualityChanged = composer.changed(onAction);
                Object qualityCallback = composer.rememberedValue();
                if (qualityChanged || qualityCallback == empty) {
                    qualityCallback = new ActionCallback(onAction, (byte) 18);
                    composer.updateRememberedValue(qualityCallback);
                }
                UtilityHelpers.connectionQuality(0, (ConnectionStatus2) qualityCallback, composer, NodeUtils.testTag(new SpecKey(alignCenter = centerAlign), "connectionQuality"));
                composer.end(false);
            } else {
                alignCenter = centerAlign;
                composer.startReplaceGroup(586459033);
                composer.end(false);
            }
            // The announcement row and its 12-unit spacer appear only for a non-null maintenance
            // message.
            if (maintenanceMessage == null) {
                composer.startReplaceGroup(586513654);
                composer.end(false);
            } else {
                composer.startReplaceGroup(586513655);
                Spacers.spacer(composer, SizeModifiers.height(companion, Dimens.resolve(12.0F, 892, composer)));
                UtilityHelpers.announcement(48, composer, NodeUtils.testTag(companion, "homeAnnouncement"), maintenanceMessage);
                composer.end(false);
            }
            composer.end(true);
            // Recommended apps appear for any connection state other than NONE; the spacer above
            // is 32 without a maintenance message and 24 with one.
            if (screenState.connectionState != ConnectionState.NONE) {
                composer.startReplaceGroup(1530150777);
                Spacers.spacer(composer, SizeModifiers.height(companion, Dimens.resolve(maintenanceMessage == null ? 32.0F : 24.0F, 892, composer)));
                ConnectionState connectionState = screenState.connectionState;
                // Apps take about 70.8% of the width, e.g. about 254.8 for a width of 360.
                float appsWidth = 0.7076923F * maxWidth;
                boolean appsChanged = composer.changed(onAction);
                Object appsCallback = composer.rememberedValue();
                if (appsChanged || appsCallback == empty) {
                    appsCallback = new ToggleCallback(onAction, (byte) 8);
                    composer.updateRememberedValue(appsCallback);
                }
                SupportMenus.recommendedApps(connectionState, appsWidth, (AuthCallback) appsCallback, NodeUtils.testTag(new SpecKey(alignCenter), "recommendedApps"), composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1530786959);
                composer.end(false);
            }
            // The weight-1 spacer takes the column's leftover height between the upper sections
            // and the lower header and footer part.
            Spacers.spacer(composer, ColumnScopeModifiers.weight(companion, 1.0F));
            boolean showHeader = this.showHeader;
            ComposableContent selectedApp = this.selectedApp;
            CountdownTimer timer = this.uiState;
            // When showHeader is true, selectedApp is rendered in an end-aligned column above a
            // 64-unit spacer laid out by ItemLambda; otherwise only a full-width spacer laid out
            // by IndexedLambda is emitted.
            if (showHeader) {
                composer.startReplaceGroup(1530904294);
                HorizontalAlign end = Alignments.END;
                SpecKey endAlign = new SpecKey(end);
                float endPadding = Dimens.resolveDp(16.0F, composer);
                UiModifier headerModifier = ArrayHelper.paddingSides(endAlign, 0.0F, Dimens.resolve(12.0F, 892, composer), endPadding, 0.0F, 9);
                LayoutResult headerPolicy = LayoutFactory.columnPolicy(top, end, composer, 48);
                int headerKeyHash = Long.hashCode(composer.compoundKeyHash);
                TextInputRecord headerLocals = composer.currentLocals();
                UiModifier headerMaterialized = NodeUtils.materialize(composer, headerModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, headerPolicy);
                NodeUpdater.set(setLocals, composer, headerLocals);
                KeyHashHelper.updateKeyHash(headerKeyHash, composer, setKeyHash, composer, applyNode);
                NodeUpdater.set(setModifier, composer, headerMaterialized);
                SharedUtils.render(selectedApp, composer, 0);
                List items = SupportMenus.ITEMS;
                UiModifier iconSize = SizeModifiers.size(companion, Dimens.resolveDp(64.0F, composer));
                boolean itemsChanged = composer.changedInstance(rolesList);
                Object itemCallback = composer.rememberedValue();
                if (itemsChanged || itemCallback == empty) {
                    itemCallback = new ItemLambda(rolesList, timer, (byte) 1);
                    composer.updateRememberedValue(itemCallback);
                }
                Spacers.spacer(composer, LayoutModifiers.layout(iconSize, (AuthCallback) itemCallback));
                // end(true) closes the header column node, and end(false) closes the enclosing
                // replace group.
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1531981699);
                UiModifier fillModifier = SizeModifiers.fillMaxWidth(companion, 1.0F);
                boolean itemsChanged = composer.changedInstance(rolesList);
                int index = this.index;
                // Using | instead of || runs changedInt even when itemsChanged is already true, so
                // the composer sees the same sequence of change checks on every composition.
                boolean indexedChanged = itemsChanged | composer.changedInt(index);
                Object indexedCallback = composer.rememberedValue();
                if (indexedChanged || indexedCallback == empty) {
                    indexedCallback = new IndexedLambda(rolesList, index, timer, (byte) 1);
                    composer.updateRememberedValue(indexedCallback);
                }
                Spacers.spacer(composer, LayoutModifiers.layout(fillModifier, (AuthCallback) indexedCallback));
                composer.end(false);
            }
            // Footer column, padded by horizontalPadding on both sides with a 24-unit top gap; it
            // holds the optional section title and the server toggle.
            UiModifier footerModifier = ArrayHelper.paddingSides(companion, horizontalPadding, Dimens.resolve(24.0F, 892, composer), horizontalPadding, 0.0F, 8);
            LayoutResult footerPolicy = LayoutFactory.columnPolicy(top, start, composer, 0);
            int footerKeyHash = Long.hashCode(composer.compoundKeyHash);
            TextInputRecord footerLocals = composer.currentLocals();
            UiModifier footerMaterialized = NodeUtils.materialize(composer, footerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, footerPolicy);
            NodeUpdater.set(setLocals, composer, footerLocals);
            KeyHashHelper.updateKeyHash(footerKeyHash, composer, setKeyHash, composer, applyNode);
            NodeUpdater.set(setModifier, composer, footerMaterialized);
            String selectedLabel = screenState.selectedServerSection;
            // The title and its 12-unit spacer are emitted only for a non-null
            // selectedServerSection.
            if (selectedLabel == null) {
                composer.startReplaceGroup(946372769);
                composer.end(false);
            } else {
                composer.startReplaceGroup(946372770);
                SupportMenus.sectionTitle(selectedLabel, composer, 0);
                Spacers.spacer(composer, SizeModifiers.height(companion, Dimens.resolve(12.0F, 892, composer)));
                composer.end(false);
            }
            // Two ActionCallbacks, kinds 19 and 20, are cached one after the other; both are keyed
            // on onAction, so they are rebuilt together.
            boolean firstChanged = composer.changed(onAction);
            Object firstCallback = composer.rememberedValue();
            if (firstChanged || firstCallback == empty) {
                firstCallback = new ActionCallback(onAction, (byte) 19);
                composer.updateRememberedValue(firstCallback);
            }
            ConnectionStatus2 firstAction = (ConnectionStatus2) firstCallback;
            boolean secondChanged = composer.changed(onAction);
            Object secondCallback = composer.rememberedValue();
            if (secondChanged || secondCallback == empty) {
                secondCallback = new ActionCallback(onAction, (byte) 20);
                composer.updateRememberedValue(secondCallback);
            }
            SupportMenus.serverToggle(firstAction, (ConnectionStatus2) secondCallback, NodeUtils.testTag(ArrayHelper.padding(companion, Dimens.resolveDp(30.0F, composer), 0.0F, 2), "t2"), composer, 0);
            composer.end(true);
            // speedKbps is nullable and the label appears only when it is present; longValue drops
            // any fraction of a floating value, e.g. 12.9 becomes 12.
            Number speedKbps = screenState.speedKbps;
            if (speedKbps == null) {
                composer.startReplaceGroup(1533358811);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1533358812);
                long longValue = speedKbps.longValue();
                boolean speedChanged = composer.changed(onAction);
                Object speedCallback = composer.rememberedValue();
                if (speedChanged || speedCallback == empty) {
                    speedCallback = new ActionCallback(onAction, (byte) 21);
                    composer.updateRememberedValue(speedCallback);
                }
                // Label height is 12% of maxHeight, e.g. 96 for a height of 800.
                SupportMenus.speedLabel(longValue, (ConnectionStatus2) speedCallback, SizeModifiers.height(companion, 0.12F * maxHeight), composer, 0);
                composer.end(false);
            }
            // Closes the main column; the overlays below are further children of the outer box.
            composer.end(true);
            ObservableState headerState = this.showHeaderState;
            // While headerState holds true, a box matching the parent size is emitted before the
            // menu, and clicking it runs the StateCallback of kind 11.
            if ((Boolean) headerState.getValue()) {
                composer.startReplaceGroup(-1692538017);
                UiModifier overlay = boxScope.matchParentSize();
                Object rememberedSource = composer.rememberedValue();
                InteractionHolder interactions = (InteractionHolder) (rememberedSource == empty ? InteractionSources.create(composer) : rememberedSource);
                boolean dismissChanged = composer.changed(headerState);
                Object dismissCallback = composer.rememberedValue();
                if (dismissChanged || dismissCallback == empty) {
                    dismissCallback = new StateCallback(headerState, (byte) 11);
                    composer.updateRememberedValue(dismissCallback);
                }
                LayoutHelper.box(Clickables.clickable(overlay, interactions, null, false, null, (ConnectionStatus2) dismissCallback, 28), composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1692163227);
                composer.end(false);
            }
            // selectedApp goes to the menu only when the header column did not already render it,
            // so it is drawn in exactly one place.
            ComposableContent menuContent = showHeader ? null : selectedApp;
            boolean expanded = (Boolean) headerState.getValue();
            int badgeCount = screenState.badgeCount;
            boolean toggleChanged = composer.changed(headerState);
            Object toggleCallback = composer.rememberedValue();
            if (toggleChanged || toggleCallback == empty) {
                toggleCallback = new StateCallback(headerState, (byte) 12);
                composer.updateRememberedValue(toggleCallback);
            }
            ConnectionStatus2 toggleAction = (ConnectionStatus2) toggleCallback;
            // Open and close callbacks capture both headerState and onAction, so a change to
            // either rebuilds them; | keeps both changed calls running every time.
            boolean openChanged = composer.changed(headerState) | composer.changed(onAction);
            Object openCallback = composer.rememberedValue();
            if (openChanged || openCallback == empty) {
                openCallback = new ToggleLambda((byte) 1, onAction, headerState);
                composer.updateRememberedValue(openCallback);
            }
            ConnectionStatus2 openAction = (ConnectionStatus2) openCallback;
            boolean closeChanged = composer.changed(headerState) | composer.changed(onAction);
            Object closeCallback = composer.rememberedValue();
            if (closeChanged || closeCallback == empty) {
                closeCallback = new ToggleLambda((byte) 0, onAction, headerState);
                composer.updateRememberedValue(closeCallback);
            }
            ConnectionStatus2 closeAction = (ConnectionStatus2) closeCallback;
            UiModifier menuModifier = ArrayHelper.paddingSides(boxScope.align(companion, Alignments.CORNER), 0.0F, 0.0F, Dimens.resolveDp(16.0F, composer), 0.0F, 11);
            // The timer callback has no change key: it is built from uiState once, while the slot
            // is empty, and kept afterwards.
            Object timerCallback = composer.rememberedValue();
            if (timerCallback == empty) {
                timerCallback = new DispatchingInvoker(timer, (byte) 16);
                composer.updateRememberedValue(timerCallback);
            }
            ConnectionStatus2 timerAction = (ConnectionStatus2) timerCallback;
            // The menu modifier aligns to Alignments.CORNER with 16 units of end padding, and the
            // cached timer callback is attached through HandlerWrapper.
            SupportMenus.menuOverlay(menuContent, expanded, badgeCount, toggleAction, openAction, closeAction, ThrowableUtils.withHandler(menuModifier, new HandlerWrapper(timerAction, (byte) 0)), composer, 0);
            // Closes the outer box node that was opened first.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
