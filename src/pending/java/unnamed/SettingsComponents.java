/*
 * Builds a screen from composable functions written against a low-level composer. DetailsPanel
 * lays out a full-width box with a background image, a clickable icon and an inner container. That
 * container holds SettingsContent (a title plus four ItemHeader entries), caller content, and
 * ItemList, which turns the apps state into one DeviceCard per item or into a placeholder. Each
 * function opens a restart group, folds its parameters' change bits into a dirty mask, then either
 * emits nodes or skips, and finally registers a lambda that reruns it with the same arguments. The
 * callback flows down from DetailsPanel through ItemList into per-card click handlers kept in the
 * composer's remembered slots, and static brushes and shapes from the class initializer style the
 * title, cards, buttons and badges.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Has only static members; each function takes the composer as an explicit argument and emits its
 * UI into it.
 */
public abstract class SettingsComponents {
    /**
     * Brush built from the teal and orange stop pairs in the static block; it paints the title,
     * the note, active card names, the change line, the active button fill and the badge text.
     */
    public static final Brush gradientStops;
    /**
     * Rounded shapes by corner size: size16 clips and borders each card panel, size1000 (a radius
     * far above the 32-high button) clips the card button, and size8 clips and borders the active
     * badge.
     */
    public static final RoundedShape size16;
    public static final RoundedShape size1000;
    public static final RoundedShape size8;
    /**
     * Border brushes for a card panel: horizontalGradient (cyan then blue) for inactive cards and
     * verticalGradient (orange, cyan, blue) for active ones; radialGradient (orange then cyan)
     * outlines the active badge.
     */
    public static final Brush horizontalGradient;
    public static final Brush verticalGradient;
    public static final Brush radialGradient;

    static {
        // Each pair holds an offset first and a color second; index i of the two lists built below
        // must describe the same stop.
        ValuePair[] stops = new ValuePair[2];
        Float firstOffset = 0.0149F;
        long teal = ColorPalette.colorTeal;
        Color tealColor = new Color(teal);
        stops[0] = new ValuePair(firstOffset, tealColor);
        Float secondOffset = 0.845F;
        long orange = ColorPalette.colorOrange;
        Color orangeColor = new Color(orange);
        stops[1] = new ValuePair(secondOffset, orangeColor);
        // Colors and offsets are split into two parallel lists in the pairs' order, which is the
        // shape the Brush constructor takes; reordering one loop without the other would attach
        // offsets to the wrong colors.
        ArrayList colors = new ArrayList<>(2);
        for (int i = 0; i < 2; i++) {
            Color color = (Color) stops[i].second;
            long value = color.value;
            colors.add(color);
        }
        ArrayList offsets = new ArrayList<>(2);
        for (int i = 0; i < 2; i++) {
            offsets.add(Float.valueOf(((Number) stops[i].first).floatValue()));
        }
        // Only the color and offset lists derive from the pairs; the two long arguments are passed
        // to the Brush as given.
        gradientStops = new Brush(colors, offsets, 9187343239835811840L, 2139095040L);
        size16 = ShapeFactory.roundedCorner(16.0F);
        size1000 = ShapeFactory.roundedCorner(1000.0F);
        size8 = ShapeFactory.roundedCorner(8.0F);
        // Arrays are filled in the order the colors should appear; cyan and blue are read once and
        // reused across the three lists.
        Color[] radialColors = new Color[2];
        Color[] verticalColors = new Color[3];
        Color[] horizontalColors = new Color[2];
        long cyan = ColorPalette.colorCyan;
        horizontalColors[0] = new Color(cyan);
        long blue = ColorPalette.colorBlue;
        horizontalColors[1] = new Color(blue);
        horizontalGradient = BrushFactory.linearGradient(ListFactory.listOf(horizontalColors));
        long orangeAgain = ColorPalette.colorOrange;
        verticalColors[0] = new Color(orangeAgain);
        verticalColors[1] = new Color(cyan);
        verticalColors[2] = new Color(blue);
        verticalGradient = BrushFactory.linearGradient(ListFactory.listOf(verticalColors));
        radialColors[0] = new Color(orangeAgain);
        radialColors[1] = new Color(cyan);
        List radialList = ListFactory.listOf(radialColors);
        // Unlike gradientStops, this brush gets no offset list (null) and its own pair of long
        // arguments.
        radialGradient = new Brush(radialList, null, 0L, 9187343239835811840L);
    }

    /**
     * Draws one centered column holding a small image above a single white text line; text is its
     * only parameter.
     */
    public static final void ItemHeader(String text, ComposerState composer, int changed) {
        // Each function opens its restart group with its own constant key, which the composer uses
        // to match this call across passes.
        composer.startRestartGroup(1499443396);
        // Bit 2 (value 4) marks text as changed and bit 1 (value 2) as unchanged; SettingsContent
        // passes 0, so dirty is 4 or 2 depending only on this comparison.
        int dirty = changed | (composer.changed(text) ? 4 : 2);
        // The second argument is false only when dirty's low two bits equal 2, meaning text
        // unchanged and bit 0 clear; only then may the composer skip to the group end. Example:
        // changed 0 and an unchanged text give dirty 2, (2 & 3) == 2, so the body can be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            HorizontalAlignment alignment = Alignments.CenterHorizontally;
            float spacing = ComposeUtils.widthDpFraction(8.0F, composer);
            ColumnMeasurePolicy policy = ColumnKt.rememberColumnPolicy(new SpacedAlignedArrangement(spacing, new ArrangementAlignment((byte) 13)), alignment, composer, 48);
            int hashCode = Long.hashCode(composer.uniqueId);
            TextInputRecord locals = composer.currentCompositionLocalMap();
            ModifierCompanion modifier = ModifierCompanion.instance;
            Modifier resolved = NodeUtils.resolve(composer, modifier);
            CompositionLocals.INSTANCE.getClass();
            EmptyMarker2 factory = SharedDefaults2.HQ_DEFAULT;
            // Node emission: a new node is created only while the composer is inserting, otherwise
            // the existing one is reused; its measure policy, composition locals, hash,
            // initializer and modifier are then written in this fixed order, and a later
            // endGroup(true) closes the node.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(SharedDefaults2.TERTIARY_DEFAULT, composer, policy);
            DatabaseChecks.set(SharedDefaults2.SECONDARY_DEFAULT, composer, locals);
            DatabaseChecks.setHash(composer, hashCode, SharedDefaults2.QUATERNARY_DEFAULT);
            DatabaseChecks.init(composer, SharedDefaults2.QUINARY_DEFAULT);
            DatabaseChecks.set(SharedDefaults2.PRIMARY_DEFAULT, composer, resolved);
            ThrowableUtils.Image(Extras.painterResource(2131231357, 0, composer), null, SizeModifiers.padding(modifier, ComposeUtils.heightDpFraction(18.0F, 892, composer)), null, null, 0.0F, composer, 56, 120);
            long fontSize = ComposeUtils.adaptiveSizeOf(TextUnits.sp(16), composer, 6);
            FontWeight weight = FontWeight.Normal;
            long white = ColorPalette.colorWhite;
            // dirty & 0xe forwards only text's change bits, so Text can skip its own work when the
            // header text did not change.
            TextKt.Text(text, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, new TextStyle(white, fontSize, weight, 0L, 0, 0L, 16777208), composer,
                    dirty & 0xe, 3120, 55294);
            // Closes the column node opened above.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // When a restart scope is returned, the stored lambda captures text and the caller's
        // original changed bits so the composer can rerun this header alone.
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ComposeContentLambda2(text, (byte) 0, changed);
        }
    }

    /**
     * Draws a 380-wide row with the uppercased title beside an inner row of four ItemHeader
     * entries built from fixed string resources.
     */
    public static final void SettingsContent(int changed, ComposerState composer) {
        composer.startRestartGroup(992015354);
        // With no parameters to compare, the body runs whenever changed is nonzero; DetailsPanel
        // passes 0, so the decision rests on the composer's own state.
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            float width = ComposeUtils.widthDpFraction(380.0F, composer);
            ModifierCompanion modifier = ModifierCompanion.instance;
            Modifier rowModifier = SizeModifiers.width(modifier, width);
            VerticalAlignment alignment = Alignments.CenterVertically;
            float spacing = ComposeUtils.heightDpFraction(16.0F, 892, composer);
            RowMeasurePolicy policy = RowKt.rememberRowPolicy(new SpacedAlignedArrangement(spacing, new ArrangementAlignment((byte) 13)), alignment, composer, 48);
            int hashCode = Long.hashCode(composer.uniqueId);
            TextInputRecord locals = composer.currentCompositionLocalMap();
            Modifier resolved = NodeUtils.resolve(composer, rowModifier);
            CompositionLocals.INSTANCE.getClass();
            EmptyMarker2 factory = SharedDefaults2.HQ_DEFAULT;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = SharedDefaults2.TERTIARY_DEFAULT;
            DatabaseChecks.set(setPolicy, composer, policy);
            NodeSetter setLocals = SharedDefaults2.SECONDARY_DEFAULT;
            DatabaseChecks.set(setLocals, composer, locals);
            Integer hash = hashCode;
            NodeSetter setHash = SharedDefaults2.QUATERNARY_DEFAULT;
            DatabaseChecks.setHash(composer, hash, setHash);
            NodeInitializer init = SharedDefaults2.QUINARY_DEFAULT;
            DatabaseChecks.init(composer, init);
            NodeSetter setModifier = SharedDefaults2.PRIMARY_DEFAULT;
            DatabaseChecks.set(setModifier, composer, resolved);
            // Locale.ROOT makes the uppercasing independent of the device locale.
            String title = Dashboard.stringResource(2132018440, composer).toUpperCase(Locale.ROOT);
            title.getClass();
            Modifier titleModifier = SizeModifiers.width(modifier, ComposeUtils.widthDpFraction(352.0F, composer));
            long fontSize = ComposeUtils.adaptiveSizeOf(TextUnits.sp(29), composer, 6);
            FontWeight weight = FontWeight.Black;
            // The title is painted with the gradientStops brush instead of a solid color.
            TextStyle titleStyle = new TextStyle(gradientStops, fontSize, weight);
            TextKt.Text(title, titleModifier, 0L, 0L, null, 0L, null, new TextLayoutConfig(3), 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65020);
            VerticalAlignment topAlignment = Alignments.TopEnd;
            float itemSpacing = ComposeUtils.heightDpFraction(4.0F, 892, composer);
            // Inner row for the four headers, aligned TopEnd and spaced by the height-scaled 4
            // value; it reuses the setters already looked up for the outer row.
            RowMeasurePolicy itemsPolicy = RowKt.rememberRowPolicy(new SpacedAlignedArrangement(itemSpacing, new ArrangementAlignment((byte) 13)), topAlignment, composer, 48);
            int itemsHashCode = Long.hashCode(composer.uniqueId);
            TextInputRecord itemsLocals = composer.currentCompositionLocalMap();
            Modifier itemsResolved = NodeUtils.resolve(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(setPolicy, composer, itemsPolicy);
            DatabaseChecks.set(setLocals, composer, itemsLocals);
            // updateNode takes the place of the separate setHash and init calls used for the outer
            // node, with the same setters.
            DashboardHelper.updateNode(itemsHashCode, composer, setHash, composer, init);
            DatabaseChecks.set(setModifier, composer, itemsResolved);
            // Four headers emitted in order, each with its own string resource; each opens its own
            // restart group, so they recompose independently.
            ItemHeader(Dashboard.stringResource(2132018429, composer), composer, 0);
            ItemHeader(Dashboard.stringResource(2132018430, composer), composer, 0);
            ItemHeader(Dashboard.stringResource(2132018431, composer), composer, 0);
            ItemHeader(Dashboard.stringResource(2132018432, composer), composer, 0);
            // The first endGroup closes the inner row and the second the outer row, mirroring the
            // order the nodes were started.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new SettingsContentLambda(changed);
        }
    }

    /**
     * Lays out a full-width blue box and, inside it, a container holding the title section, caller
     * content, the item list, a note, a progress button and a comparison row. bottomInset, content
     * and toggled are optional: bits 0x8, 0x10 and 0x20 of defaults mean the caller omitted them,
     * and they then become 0, ContentDefaults.empty and false.
     */
    public static final void DetailsPanel(DerivedState appsState, DerivedState loadingState, AuthCallback callback, float bottomInset, ComposableContent content, boolean toggled, ComposerState composer, int changed, int defaults) {
        // getClass on each required argument throws NullPointerException for a null one before any
        // group is opened.
        appsState.getClass();
        loadingState.getClass();
        callback.getClass();
        composer.startRestartGroup(1913679755);
        int dirty;
        // Each parameter owns three bits: appsState 1-3 (4 changed, 2 same), loadingState 4-6
        // (32/16), callback 7-9 (256/128), bottomInset 10-12 (2048/1024), content 13-15
        // (16384/8192), toggled 16-18 (131072/65536); a parameter is compared only when the caller
        // left its bits at zero.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(appsState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(loadingState) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(callback) ? 256 : 128;
        }
        int insetDefault = defaults & 8;
        // An omitted bottomInset gets 0xc00, which includes its unchanged bit 1024, so the skip
        // test below treats a defaulted value as unchanged.
        if (insetDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changedFloat(bottomInset) ? 2048 : 1024;
        }
        int contentDefault = defaults & 0x10;
        ComposableContent actualContent;
        if (contentDefault != 0) {
            // Same for an omitted content: 0x6000 includes its unchanged bit 8192.
            dirty |= 0x6000;
            actualContent = content;
        } else if ((changed & 0x6000) == 0) {
            actualContent = content;
            dirty |= composer.changedInstance(content) ? 16384 : 8192;
        } else {
            actualContent = content;
        }
        int toggledDefault = defaults & 0x20;
        if (toggledDefault != 0) {
            // Same for an omitted toggled: 0x30000 includes its unchanged bit 65536.
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composer.changedBoolean(toggled) ? 131072 : 65536;
        }
        // 0x12493 keeps bit 0 plus the unchanged bit of each of the six parameters; the result
        // equals 74898 (0x12492) only when every parameter is unchanged or defaulted and bit 0 is
        // clear. Example: all six unchanged gives 0x12492, so the flag is false and skipping is
        // allowed; a changed callback puts 256 in place of 128, so the body runs.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            // Defaults are resolved only in the executing branch; the restart lambda below
            // captures these resolved values together with the original defaults mask.
            if (insetDefault != 0) {
                bottomInset = 0.0F;
            }
            if (contentDefault != 0) {
                actualContent = ContentDefaults.empty;
            }
            if (toggledDefault != 0) {
                toggled = false;
            }
            // This state object is shared by the rotatedBy modifier on the inner container and by
            // the ProgressButton.
            RotationState scrollState = RotationUtils.rememberRotationState(composer);
            // top space is the remaining height, never below zero
            Dp topSpace = new Dp(0.0F);
            // Example: if the scaled 346 value is 300 and bottomInset is 320, available is -20,
            // the comparison fails and topSpace stays 0.
            float available = ComposeUtils.heightDpFraction(346.0F, 892, composer) - bottomInset;
            Dp availableSpace = new Dp(available);
            if (topSpace.compareTo(availableSpace) < 0) {
                topSpace = availableSpace;
            }
            ModifierCompanion modifier = ModifierCompanion.instance;
            // Outer box: full width with a blue rectangle background; its policy centers children
            // that do not align themselves.
            Modifier boxModifier = BackgroundRect.background(SizeModifiers.fillMaxWidth(modifier, 1.0F), ColorPalette.colorBlue, Shapes.rectangle);
            BoxAlignment center = Alignments.Center;
            BoxMeasurePolicy boxPolicy = BoxKt.rememberBoxPolicy(center, false);
            int hashCode = Long.hashCode(composer.uniqueId);
            TextInputRecord locals = composer.currentCompositionLocalMap();
            Modifier resolved = NodeUtils.resolve(composer, boxModifier);
            CompositionLocals.INSTANCE.getClass();
            EmptyMarker2 factory = SharedDefaults2.HQ_DEFAULT;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = SharedDefaults2.TERTIARY_DEFAULT;
            DatabaseChecks.set(setPolicy, composer, boxPolicy);
            NodeSetter setLocals = SharedDefaults2.SECONDARY_DEFAULT;
            DatabaseChecks.set(setLocals, composer, locals);
            Integer hash = hashCode;
            NodeSetter setHash = SharedDefaults2.QUATERNARY_DEFAULT;
            DatabaseChecks.setHash(composer, hash, setHash);
            NodeInitializer init = SharedDefaults2.QUINARY_DEFAULT;
            DatabaseChecks.init(composer, init);
            NodeSetter setModifier = SharedDefaults2.PRIMARY_DEFAULT;
            DatabaseChecks.set(setModifier, composer, resolved);
            Bar boxScope = Bar.INSTANCE;
            Painter backgroundPainter = Extras.painterResource(2131231875, 0, composer);
            BoxAlignment centerEnd = Alignments.CenterEnd;
            // Background image pinned to the box's center-end, full width, scaled 892 high and
            // fitted with ContentScale.Fit; it has no content description.
            ThrowableUtils.Image(backgroundPainter, null, SizeModifiers.height(SizeModifiers.fillWidth(boxScope.align(modifier, centerEnd), 1.0F), ComposeUtils.heightDpFraction(892.0F, 892, composer)), centerEnd, ContentScale.Fit, 0.0F, composer, 27704, 96);
            Painter iconPainter = Extras.painterResource(2131231358, 0, composer);
            String iconDescription = Dashboard.stringResource(2132018433, composer);
            Modifier iconModifier = SizeModifiers.padding(Paddings.padding(boxScope.align(modifier, center), ComposeUtils.widthDpFraction(16.0F, composer), ComposeUtils.heightDpFraction(68.0F, 892, composer)), ComposeUtils.heightDpFraction(24.0F, 892, composer));
            // Bits 7-9 hold callback's state; exactly 256 means the callback instance changed, and
            // that forces each of the three remembered click handlers below to be rebuilt.
            int callbackChanged = dirty & 0x380;
            int iconInvalid = callbackChanged == 256 ? 1 : 0;
            // rememberedValue reads the next slot, so the three remember blocks must keep this
            // order on every pass; Empty means the slot is new and the handler is created for the
            // first time.
            Object iconClick = composer.rememberedValue();
            EmptyValue empty = ComposerConstants.Empty;
            if (iconInvalid != 0 || iconClick == empty) {
                iconClick = new ClickHandler(callback, (byte) 0);
                composer.updateRememberedValue(iconClick);
            }
            // ClickHandler variant 0 wraps callback and becomes the icon's click action.
            ThrowableUtils.Image(iconPainter, iconDescription, ViewRootHelper.weight(FragmentViewModelsKt.clickable(iconModifier, false, null, null, (DurationProvider) iconClick, 15), 1.0F), null, null, 0.0F, composer, 8, 120);
            // The inner container fills the width and takes rotatedBy with the shared state; every
            // child below is emitted into it in order.
            Modifier columnModifier = RotationUtils.rotatedBy(SizeModifiers.fillMaxWidth(modifier, 1.0F), scrollState, true);
            VerticalAlignment alignment = Alignments.CenterVertically;
            RowMeasurePolicy columnPolicy = RowKt.rememberRowPolicy(StateFactory.Center, alignment, composer, 54);
            int columnHashCode = Long.hashCode(composer.uniqueId);
            TextInputRecord columnLocals = composer.currentCompositionLocalMap();
            Modifier columnResolved = NodeUtils.resolve(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(setPolicy, composer, columnPolicy);
            DatabaseChecks.set(setLocals, composer, columnLocals);
            DashboardHelper.updateNode(columnHashCode, composer, setHash, composer, init);
            DatabaseChecks.set(setModifier, composer, columnResolved);
            // The top spacer uses the clamped topSpace, so the title section is pushed down by
            // whatever of the scaled 346 value bottomInset leaves.
            SpacerKt.Spacer(composer, SizeModifiers.height(modifier, topSpace.value));
            SettingsContent(0, composer);
            SpacerKt.Spacer(composer, SizeModifiers.height(modifier, ComposeUtils.heightDpFraction(16.0F, 892, composer)));
            // Shifting right by 12 moves content's bits 13-15 down to bits 1-3 for the lambda, and
            // & 0xe drops bit 0.
            actualContent.invoke(composer, dirty >> 12 & 0xe);
            // dirty & 0x3fe passes bits 1-9 unchanged, because ItemList takes appsState,
            // loadingState and callback in the same three bit slots.
            ItemList(appsState, loadingState, callback, composer, dirty & 0x3fe);
            SpacerKt.Spacer(composer, SizeModifiers.height(modifier, ComposeUtils.heightDpFraction(16.0F, 892, composer)));
            String note = Dashboard.stringResource(2132018436, composer);
            long noteSize = ComposeUtils.adaptiveSizeOf(TextUnits.sp(16), composer, 6);
            FontWeight noteWeight = FontWeight.Normal;
            TextStyle noteStyle = new TextStyle(gradientStops, noteSize, noteWeight);
            TextKt.Text(note, SizeModifiers.width(modifier, ComposeUtils.widthDpFraction(360.0F, composer)), 0L, 0L, null, 0L, null, new TextLayoutConfig(3), 0L, 2, false, 2, 0, noteStyle, composer, 0,
                    3120, 54780);
            SpacerKt.Spacer(composer, SizeModifiers.height(modifier, ComposeUtils.heightDpFraction(72.0F, 892, composer)));
            // toggled only chooses which string resource labels the progress button.
            int buttonText = toggled ? 2132018384 : 2132018649;
            ComposeUtils.ProgressButton(ArrayHelper.paddingBy(modifier, ComposeUtils.widthDpFraction(16.0F, composer), 0.0F, 2), scrollState, ComposeUtils.adaptiveSizeOf(ComposeUtils.buttonSize, composer, 0), buttonText, composer, 0);
            SpacerKt.Spacer(composer, SizeModifiers.height(modifier, ComposeUtils.heightDpFraction(7.0F, 892, composer)));
            Modifier rowModifier = SizeModifiers.width(modifier, ComposeUtils.widthDpFraction(360.0F, composer));
            TextStyle rowStyle = new TextStyle(0L, ComposeUtils.adaptiveSizeOf(TextUnits.sp(12), composer, 6), FontWeight.Medium, 0L, 0, 0L, 16777209);
            // Handlers 1 and 2 follow the icon's rule: rebuilt when the callback changed, reused
            // otherwise, one slot each.
            int firstInvalid = callbackChanged == 256 ? 1 : 0;
            Object firstRemembered = composer.rememberedValue();
            if (firstInvalid != 0 || firstRemembered == empty) {
                firstRemembered = new ClickHandler(callback, (byte) 1);
                composer.updateRememberedValue(firstRemembered);
            }
            DurationProvider firstClick = (DurationProvider) firstRemembered;
            int secondInvalid = callbackChanged == 256 ? 1 : 0;
            Object secondRemembered = composer.rememberedValue();
            if (secondInvalid != 0 || secondRemembered == empty) {
                secondRemembered = new ClickHandler(callback, (byte) 2);
                composer.updateRememberedValue(secondRemembered);
            }
            // The two remembered handlers become the row's first and second click actions.
            ComposeUtils.ComparisonRow(rowModifier, rowStyle, firstClick, (DurationProvider) secondRemembered, composer, 0);
            // The final spacer reserves bottomInset height, which is 0 when the caller omitted it.
            SpacerKt.Spacer(composer, SizeModifiers.height(modifier, bottomInset));
            composer.endGroup(true);
            // Closes the inner container and then the outer box, mirroring the two node starts.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // Reruns with the resolved arguments, the original changed bits and the defaults mask.
            restartScope.block = new DetailsPanelUpdate(appsState, loadingState, callback, bottomInset, actualContent, toggled, changed, defaults);
        }
    }

    /**
     * Draws one card for an item: a fixed-size box holding a clipped blue panel with a gradient
     * border, a row with the name, optional detail, status and optional change, a rounded
     * clickable button wired to onClick, and a badge for active items only.
     */
    public static final void DeviceCard(Params item, DurationProvider onClick, ComposerState composer, int changed) {
        composer.startRestartGroup(1638451608);
        // item uses bits 1-3 (4 changed, 2 same) and onClick bits 4-6 (32/16); both are compared
        // by instance on every call, since ItemList always passes changed 0.
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16);
        // (dirty & 0x13) is 18 only when both parameters are unchanged and bit 0 is clear, the one
        // case where the card may be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            float width = ComposeUtils.widthDpFraction(174.0F, composer);
            ModifierCompanion modifier = ModifierCompanion.instance;
            Modifier cardModifier = SizeModifiers.height(SizeModifiers.width(modifier, width), ComposeUtils.heightDpFraction(164.0F, 892, composer));
            BoxAlignment center = Alignments.Center;
            BoxMeasurePolicy cardPolicy = BoxKt.rememberBoxPolicy(center, false);
            int hashCode = Long.hashCode(composer.uniqueId);
            TextInputRecord locals = composer.currentCompositionLocalMap();
            Modifier resolved = NodeUtils.resolve(composer, cardModifier);
            CompositionLocals.INSTANCE.getClass();
            EmptyMarker2 factory = SharedDefaults2.HQ_DEFAULT;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = SharedDefaults2.TERTIARY_DEFAULT;
            DatabaseChecks.set(setPolicy, composer, cardPolicy);
            NodeSetter setLocals = SharedDefaults2.SECONDARY_DEFAULT;
            DatabaseChecks.set(setLocals, composer, locals);
            Integer hash = hashCode;
            NodeSetter setHash = SharedDefaults2.QUATERNARY_DEFAULT;
            DatabaseChecks.setHash(composer, hash, setHash);
            NodeInitializer init = SharedDefaults2.QUINARY_DEFAULT;
            DatabaseChecks.init(composer, init);
            NodeSetter setModifier = SharedDefaults2.PRIMARY_DEFAULT;
            DatabaseChecks.set(setModifier, composer, resolved);
            Bar boxScope = Bar.INSTANCE;
            BoxAlignment topStart = Alignments.TopStart;
            // The panel is aligned top-start and is 154 high against the box's 164, both scaled by
            // the same height fraction.
            Modifier panelSize = SizeModifiers.height(SizeModifiers.fillWidth(boxScope.align(modifier, topStart), 1.0F), ComposeUtils.heightDpFraction(154.0F, 892, composer));
            RoundedShape panelShape = size16;
            Modifier panelClip = ClipModifiers.clip(panelSize, panelShape);
            long blue = ColorPalette.colorBlue;
            RectangleShape rectangle = Shapes.rectangle;
            Modifier panelBackground = BackgroundRect.background(panelClip, blue, rectangle);
            // isActive is read once and drives the border brush, the name style, the button fill
            // and whether the badge is emitted.
            boolean active = item.isActive;
            Modifier panelBorder;
            if (active) {
                panelBorder = CustomComponentsKt.border(modifier, 1.0F, verticalGradient, panelShape);
            } else {
                panelBorder = CustomComponentsKt.border(modifier, 1.0F, horizontalGradient, panelShape);
            }
            // Clip, blue fill and border are chained in that order, so the fill is cut to size16
            // before the size16 border is appended.
            Modifier panelModifier = panelBackground.then(panelBorder);
            BoxMeasurePolicy panelPolicy = BoxKt.rememberBoxPolicy(center, false);
            int panelHashCode = Long.hashCode(composer.uniqueId);
            TextInputRecord panelLocals = composer.currentCompositionLocalMap();
            Modifier panelResolved = NodeUtils.resolve(composer, panelModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(setPolicy, composer, panelPolicy);
            DatabaseChecks.set(setLocals, composer, panelLocals);
            DashboardHelper.updateNode(panelHashCode, composer, setHash, composer, init);
            DatabaseChecks.set(setModifier, composer, panelResolved);
            BoxAlignment centerEnd = Alignments.CenterEnd;
            Modifier infoModifier = ArrayHelper.paddingSides(boxScope.align(modifier, centerEnd), 0.0F, ComposeUtils.heightDpFraction(24.0F, 892, composer), 0.0F, 0.0F, 13);
            VerticalAlignment alignment = Alignments.CenterVertically;
            RowMeasurePolicy infoPolicy = RowKt.rememberRowPolicy(StateFactory.Start, alignment, composer, 48);
            int infoHashCode = Long.hashCode(composer.uniqueId);
            TextInputRecord infoLocals = composer.currentCompositionLocalMap();
            Modifier infoResolved = NodeUtils.resolve(composer, infoModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(setPolicy, composer, infoPolicy);
            DatabaseChecks.set(setLocals, composer, infoLocals);
            DashboardHelper.updateNode(infoHashCode, composer, setHash, composer, init);
            DatabaseChecks.set(setModifier, composer, infoResolved);
            String name = item.name;
            FontWeight semiBold;
            TextStyle nameStyle = new TextStyle(0L, ComposeUtils.adaptiveSizeOf(TextUnits.sp(16), composer, 6), semiBold = FontWeight.SemiBold, 0L, 0, 0L, 16777209);
            Brush gradient = gradientStops;
            // Active names get the gradient brush; inactive ones copy the style with white as the
            // color.
            TextStyle styledName = active ? TextStyle.withBrush(nameStyle, gradient) : TextStyle.copy(nameStyle, ColorPalette.colorWhite, 0L, null, null, 0L, 0L, null, 16777214);
            TextKt.Text(name, null, 0L, 0L, null, 0L, null, new TextLayoutConfig(3), 0L, 2, false, 1, 0, styledName, composer, 0, 3120, 54782);
            SpacerKt.Spacer(composer, SizeModifiers.height(modifier, ComposeUtils.heightDpFraction(7.0F, 892, composer)));
            long detailSize = ComposeUtils.adaptiveSizeOf(TextUnits.sp(14), composer, 6);
            FontWeight normal = FontWeight.Normal;
            long white = ColorPalette.colorWhite;
            TextStyle detailStyle = new TextStyle(white, detailSize, normal, 0L, 0, 0L, 16777208);
            String detail = item.detail;
            // A null detail still opens and closes an empty replaceable group, with a key one
            // below the non-null branch, so the composer can tell the branches apart when detail
            // switches between null and a value.
            if (detail == null) {
                composer.startReplaceableGroup(-470298914);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-470298913);
                TextKt.Text(detail, null, 0L, 0L, null, 0L, null, new TextLayoutConfig(3), 0L, 0, false, 0, 0, detailStyle, composer, 0, 0, 65022);
                composer.endGroup(false);
            }
            TextKt.Text(item.status, null, 0L, 0L, null, 0L, null, new TextLayoutConfig(3), 0L, 0, false, 0, 0, detailStyle, composer, 0, 0, 65022);
            // Same pattern for change, which is drawn with the gradient brush when present; status
            // between them is always drawn.
            String change = item.change;
            if (change == null) {
                composer.startReplaceableGroup(-470057982);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-470057981);
                TextKt.Text(change, null, 0L, 0L, null, 0L, null, new TextLayoutConfig(3), 0L, 0, false, 0, 0, TextStyle.withBrush(detailStyle, gradient), composer, 0, 0, 65022);
                composer.endGroup(false);
            }
            // Closes the info row; the button that follows is emitted inside the panel, not the
            // outer box.
            composer.endGroup(true);
            // The button modifier is built inside-out: align top-start, padding, width 156 and
            // height 32 scaled, clip to size1000, then the gradient fill when active or cyan
            // otherwise, and last clickable with onClick.
            Modifier buttonModifier = FragmentViewModelsKt.clickable(ClipModifiers.clip(SizeModifiers.height(SizeModifiers.width(ArrayHelper.paddingSides(boxScope.align(modifier, topStart), 0.0F, 0.0F, 0.0F, ComposeUtils.heightDpFraction(10.0F, 892, composer), 7),
                    ComposeUtils.widthDpFraction(156.0F, composer)), ComposeUtils.heightDpFraction(32.0F, 892, composer)), size1000).then(active ? BackgroundRect.backgroundBrush(modifier, gradient, null, 6) : BackgroundRect.background(modifier, ColorPalette.colorCyan, rectangle)),
                    false, null, null, onClick, 15);
            BoxAlignment topCenter = Alignments.TopCenter;
            BoxMeasurePolicy buttonPolicy = BoxKt.rememberBoxPolicy(topCenter, false);
            int buttonHashCode = Long.hashCode(composer.uniqueId);
            TextInputRecord buttonLocals = composer.currentCompositionLocalMap();
            Modifier buttonResolved = NodeUtils.resolve(composer, buttonModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(setPolicy, composer, buttonPolicy);
            DatabaseChecks.set(setLocals, composer, buttonLocals);
            DashboardHelper.updateNode(buttonHashCode, composer, setHash, composer, init);
            DatabaseChecks.set(setModifier, composer, buttonResolved);
            String buttonText = Dashboard.stringResource(2132018434, composer).toUpperCase(Locale.ROOT);
            buttonText.getClass();
            long buttonSize = ComposeUtils.adaptiveSizeOf(TextUnits.sp(12), composer, 6);
            TextKt.Text(buttonText, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, new TextStyle(blue, buttonSize, semiBold, 0L, 0, 0L, 16777208),
                    composer, 0, 3120, 55294);
            // Closes the button node, then the panel node.
            composer.endGroup(true);
            composer.endGroup(true);
            // The badge sits in the outer box at center-end; for an inactive item an empty
            // replaceable group with a different key takes its place.
            if (active) {
                composer.startReplaceableGroup(-1295966902);
                Modifier badgeSize = SizeModifiers.height(SizeModifiers.width(boxScope.align(modifier, centerEnd), ComposeUtils.widthDpFraction(86.0F, composer)), ComposeUtils.heightDpFraction(22.0F, 892, composer));
                RoundedShape badgeShape = size8;
                Modifier badgeModifier = CustomComponentsKt.border(BackgroundRect.background(ClipModifiers.clip(badgeSize, badgeShape), blue, rectangle), 1.0F, radialGradient, badgeShape);
                BoxMeasurePolicy badgePolicy = BoxKt.rememberBoxPolicy(topCenter, false);
                int badgeHashCode = Long.hashCode(composer.uniqueId);
                TextInputRecord badgeLocals = composer.currentCompositionLocalMap();
                Modifier badgeResolved = NodeUtils.resolve(composer, badgeModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                DatabaseChecks.set(setPolicy, composer, badgePolicy);
                DatabaseChecks.set(setLocals, composer, badgeLocals);
                DashboardHelper.updateNode(badgeHashCode, composer, setHash, composer, init);
                DatabaseChecks.set(setModifier, composer, badgeResolved);
                String badgeText = Dashboard.stringResource(2132018438, composer);
                long badgeTextSize = ComposeUtils.adaptiveSizeOf(TextUnits.sp(11), composer, 6);
                TextKt.Text(badgeText, null, 0L, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, new TextStyle(gradient, badgeTextSize, normal), composer, 0, 3120, 55294);
                composer.endGroup(true);
                // endGroup(true) closes the badge node and endGroup(false) its replaceable group.
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-1295130832);
                composer.endGroup(false);
            }
            // Closes the outer card box.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The rerun lambda captures item, onClick and changed.
            restartScope.block = new NodeKey2(item, onClick, changed, (byte) 4);
        }
    }

    /**
     * Picks one of three outputs: a HeaderBar placeholder while the apps value is a DataState or
     * loading is true, an ErrorPlaceholder for a Failure2, and otherwise a column of DeviceCards,
     * one per app of the ResultSuccess, spaced by the width-scaled 12.
     */
    public static final void ItemList(DerivedState appsState, DerivedState loadingState, AuthCallback callback, ComposerState composer, int changed) {
        composer.startRestartGroup(1769994771);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(appsState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(loadingState) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(callback) ? 256 : 128;
        }
        // 0x93 keeps bit 0 and the unchanged bits of the three parameters; 146 (0x92) means all
        // three are unchanged and bit 0 is clear, the only case where skipping is allowed.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Result value = (Result) appsState.getValue();
            value.getClass();
            // A DataState value or a true loading flag both lead to the placeholder branch; error
            // and success are considered only when both are false.
            if (!(value instanceof DataState) && !(Boolean) loadingState.getValue()) {
                boolean failed = value instanceof Failure2;
                ModifierCompanion modifier = ModifierCompanion.instance;
                if (failed) {
                    composer.startReplaceableGroup(157935168);
                    ComposeUtils.ErrorPlaceholder(SizeModifiers.height(modifier, ComposeUtils.heightDpFraction(164.0F, 892, composer)), composer, 0);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceableGroup(157937430);
                    float spacing = ComposeUtils.widthDpFraction(12.0F, composer);
                    ColumnMeasurePolicy policy = ColumnKt.rememberColumnPolicy(new SpacedAlignedArrangement(spacing, new ArrangementAlignment((byte) 13)), Alignments.CenterHorizontally, composer, 48);
                    int hashCode = Long.hashCode(composer.uniqueId);
                    TextInputRecord locals = composer.currentCompositionLocalMap();
                    Modifier resolved = NodeUtils.resolve(composer, modifier);
                    CompositionLocals.INSTANCE.getClass();
                    EmptyMarker2 factory = SharedDefaults2.HQ_DEFAULT;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    DatabaseChecks.set(SharedDefaults2.TERTIARY_DEFAULT, composer, policy);
                    DatabaseChecks.set(SharedDefaults2.SECONDARY_DEFAULT, composer, locals);
                    DatabaseChecks.setHash(composer, hashCode, SharedDefaults2.QUATERNARY_DEFAULT);
                    DatabaseChecks.init(composer, SharedDefaults2.QUINARY_DEFAULT);
                    DatabaseChecks.set(SharedDefaults2.PRIMARY_DEFAULT, composer, resolved);
                    composer.startReplaceableGroup(304800881);
                    // The cast assumes any value that is neither DataState nor Failure2 is a
                    // ResultSuccess, and another Result type would throw ClassCastException here;
                    // the surrounding replaceable group keeps the loop's slots together.
                    for (Params item : (Iterable<Params>) ((ResultSuccess) value).apps) {
                        // The non-short-circuit | calls changedInstance for every item even when
                        // the callback already changed, so each item uses its slot on every pass;
                        // the handler is rebuilt when either the callback or that item changed.
                        boolean invalid = (dirty & 0x380) == 256 | composer.changedInstance(item);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == ComposerConstants.Empty) {
                            remembered = new DispatchLambda3(callback, item, (byte) 9);
                            composer.updateRememberedValue(remembered);
                        }
                        // Passing changed 0 makes each card compare both its item and its handler
                        // itself.
                        DeviceCard(item, (DurationProvider) remembered, composer, 0);
                    }
                    // Closes the loop group, then the column node, then the success replaceable
                    // group.
                    composer.endGroup(false);
                    composer.endGroup(true);
                    composer.endGroup(false);
                }
            } else {
                // The placeholder uses the same scaled 164 height as the error placeholder and
                // each card box.
                composer.startReplaceableGroup(157933077);
                float height = ComposeUtils.heightDpFraction(164.0F, 892, composer);
                ComposeUtils.HeaderBar(new Dp(height), composer, 0, 0);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The rerun lambda captures the three arguments and the changed bits.
            restartScope.block = new ItemListUpdate(appsState, loadingState, callback, changed, (byte) 2);
        }
    }
}
