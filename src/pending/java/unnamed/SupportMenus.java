/*
 * Builds Jetpack Compose UI pieces: a premium banner row with a highlighted minute count, a terms
 * text whose annotation spans become clickable links, a grid of recommended tiles, and an animated
 * menu of round buttons with count badges. Each function follows one protocol with the composer:
 * open a restart group, fold per-parameter change bits into a dirty value, then either emit nodes
 * or skip to the group's end, and finally give the restart scope an object built from the
 * arguments. Each node is emitted the same way: start a reusable node, create or reuse it, write
 * layout policy, locals, key hash, hook and modifier, then close it with end(true).
 * PremiumTimeLeft embeds ExpandableSupportHeader, SupportMenu uses MenuButton both directly and
 * through SupportChatsButton, and OptionGroups reads the two static tile lists.
 */
package unnamed;

import android.content.Context;
import android.text.Annotation;
import android.text.Spanned;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Holds no instance state: every member is static, and the only shared data are the two tile
 * lists, which OptionGroups reads on each composition.
 */
public abstract class SupportMenus {
    /**
     * Each list is one row of two tiles, and each tile carries a kind, two resource ids and a
     * short string. The lists are built once when the class loads, and every OptionGroups call
     * reuses the same instances.
     */
    public static final List moviesAndSocialOptions = ListFactory.of(new RecommendedTile[]{new RecommendedTile(VpnStatusKind.MOVIES, 2131231328, 2132018209, "moviesAndTv"), new RecommendedTile(VpnStatusKind.SOCIAL, 2131231382, 2132018575, "social")});
    /**
     * Second row; it is shown alone when the filter's ordinal is 2, and below the first row when
     * the ordinal is 0.
     */
    public static final List browsingAndGamingOptions = ListFactory.of(new RecommendedTile[]{new RecommendedTile(VpnStatusKind.BROWSING, 2131231241, 2132017366, "browsing"), new RecommendedTile(VpnStatusKind.GAMING, 2131231274, 2132017839, "gaming")});

    /**
     * Draws a clickable rectangle whose background colour, icon and bold label colour all switch
     * on one boolean state; action runs on click. The changed argument carries the caller's
     * knowledge of which arguments changed, in two-bit slots per parameter.
     */
    public static final void ExpandableSupportHeader(int changed, DurationProvider action, ComposerState composer, UiModifier modifier) {
        composer.startRestartGroup(-1896873929);
        // Bit flags recording which parameters changed since the last composition.
        int dirty = (changed & 6) == 0 ? (composer.changedInstance(action) ? 4 : 2) | changed : changed;
        // A nonzero value in the 48 slot means the caller already knows the modifier's status, so
        // the composer comparison is skipped; otherwise 32 marks the modifier as changed and 16 as
        // unchanged.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        // Mask 19 keeps bit 1 plus the low bit of each slot (2 and 16), and the body is skipped
        // only when the result is exactly 18, meaning both arguments are unchanged. For example,
        // if action changed, its slot holds 4, so dirty & 19 is 16 and the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            Object remembered = composer.rememberedValue();
            // The EMPTY sentinel means this slot has never been filled, so the tracker is created
            // once and later recompositions reuse the stored instance.
            if (remembered == ComposerConstants.EMPTY) {
                remembered = StringFormatter.rememberInteractions(composer);
            }
            InteractionTracker interactions = (InteractionTracker) remembered;
            // This state comes from the same tracker that is handed to the clickable modifier
            // below, so the colour, icon and text colour swaps follow that tracker, not a flag
            // supplied by the caller.
            ObservedValue isSupportMenuExpanded = ActiveCoroutineCheck.collectPressed(interactions, composer);
            UiModifier background = PrimitiveDescriptor.background(modifier, PrimitiveDescriptor.colorResource(((Boolean) isSupportMenuExpanded.getValue()).booleanValue() ? 2131100835 : 2131100844, composer), ViewFinder.RECTANGLE);
            LayoutPolicy expandFadeSpec = BoxLayouts.boxPolicy(new BiasAlign(0.0f, -0.32560003f), false);
            UiModifier modifier2 = ClickableModifiers.clickableWithSource(background, interactions, null, false, null, action, 28);
            // Key hash, current locals and the materialized modifier are all captured before the
            // node starts, and the setters below write them into the node.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValues locals = composer.currentLocals();
            UiModifier materialized = NodeUtils.materialize(composer, modifier2);
            LayoutNodes.COMPANION.getClass();
            NodeFactory nodeFactory = SharedDefaults2.HQ_DEFAULT;
            // Every startReusableNode is matched by an end(true); a node is created only while the
            // composer is inserting new content, and otherwise the existing node is reused.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The setters write policy, locals, key hash, apply hook and modifier; every node in
            // this class uses this same order.
            NodeSetter setPolicy = SharedDefaults2.TERTIARY_DEFAULT;
            DatabaseChecks.set(setPolicy, composer, expandFadeSpec);
            NodeSetter setLocals = SharedDefaults2.SECONDARY_DEFAULT;
            DatabaseChecks.set(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = SharedDefaults2.QUATERNARY_DEFAULT;
            DatabaseChecks.setKeyHash(composer, keyHashValue, setKeyHash);
            NodeHook applyHook = SharedDefaults2.QUINARY_DEFAULT;
            DatabaseChecks.apply(composer, applyHook);
            NodeSetter setModifier = SharedDefaults2.PRIMARY_DEFAULT;
            DatabaseChecks.set(setModifier, composer, materialized);
            VerticalAlign centerVertically = Alignments.centerVertically;
            // The row inside the box places the icon and then the label, arranged from the start
            // and vertically centred.
            RowPolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValues rowLocals = composer.currentLocals();
            UiModifier rowModifier = NodeUtils.materialize(composer, EmptyModifier.INSTANCE);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(setPolicy, composer, rowPolicy);
            DatabaseChecks.set(setLocals, composer, rowLocals);
            NodeUpdates.setKeyHashAndApply(rowKeyHash, composer, setKeyHash, composer, applyHook);
            DatabaseChecks.set(setModifier, composer, rowModifier);
            // The painter resource is picked by the same boolean as the background, so the icon
            // and the background colour change together.
            DatabaseDbNotNeeded.image(Extras.painter(((Boolean) isSupportMenuExpanded.getValue()).booleanValue() ? 2131231381 : 2131231380, 0, composer), null, null, null, null, 0.0f, composer, 56, 124);
            TextViews.text(AnimationHost.string(2132017370, composer), null, PrimitiveDescriptor.colorResource(((Boolean) isSupportMenuExpanded.getValue()).booleanValue() ? 2131099719 : 2131099733, composer), ComposeUtils.scaledSp(TextUnits.sp(16), composer, 6), FontWeights.bold, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131026);
            // The two end(true) calls close the row node and then the box node, in the reverse
            // order of their starts.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // When endRestartGroup yields a scope, its block is set to an object built from the
        // original arguments and the caller's changed bits, not from dirty; a null result leaves
        // nothing to record.
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new jq(action, modifier, changed, (byte) 5);
        }
    }

    /**
     * Emits one full-width line of text in a fixed colour at a scaled 14sp. title must not be
     * null: getClass() dereferences it and throws before any group is started.
     */
    public static final void SectionLabel(String title, ComposerState composer, int changed) {
        title.getClass();
        composer.startRestartGroup(794662605);
        // Unlike most functions here, the title check ignores bits the caller has already set: it
        // always queries the composer and ORs 4 or 2 on top of changed.
        int dirty = changed | (composer.changed(title) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            long color = PrimitiveDescriptor.colorResource(2131100840, composer);
            long textSize = ComposeUtils.scaledSp(TextUnits.sp(14), composer, 6);
            // (dirty & 14) | 48 forwards the title's change bits into the text call's first slot
            // and sets both bits of its second slot, where the modifier argument sits.
            TextViews.text(title, SizeModifiers.fillWidth(EmptyModifier.INSTANCE, 1.0f), color, textSize, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, (dirty & 14) | 48, 0, 130544);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new wv0(title, (byte) 3, changed);
        }
    }

    /**
     * Shows a full-width row: a weighted text box holding a bold sentence with the remaining
     * minutes highlighted, then an ExpandableSupportHeader that runs action on click. action must
     * not be null.
     */
    public static final void PremiumTimeLeft(long remainingMillis, DurationProvider action, UiModifier modifier, ComposerState composer, int changed) {
        action.getClass();
        composer.startRestartGroup(-261702477);
        // Slots: remainingMillis 2/4, action 16/32, modifier 128/256. Mask 147 keeps bit 1 and
        // each slot's low bit, so a result of 146 means all three arguments are unchanged.
        int dirty = changed | (composer.changedLong(remainingMillis) ? 4 : 2) | (composer.changedInstance(action) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            Object[] formatArgs = new Object[1];
            Object[] minutesArgs = new Object[1];
            // Integer division truncates toward zero: 150000 ms gives 150 s and then 2 minutes,
            // 119999 gives 1, and anything under 60000 gives 0. A negative input gives zero or a
            // negative count, for example -90000 gives -1.
            long minutesLeft = remainingMillis / 1000L / 60L;
            Locale locale = Locale.getDefault();
            minutesArgs[0] = minutesLeft;
            // The count is formatted with the default locale, and this same string is both
            // inserted into the sentence resource and searched for afterwards, so the two always
            // use the same digits.
            String format = String.format(locale, "%d", Arrays.copyOf(minutesArgs, 1));
            formatArgs[0] = format;
            String timeLeftString = AnimationHost.formatted(2132018644, formatArgs, composer);
            String minutesString = format;
            long minutesColor = PrimitiveDescriptor.colorResource(2131100844, composer);
            // The styled text is rebuilt only when the sentence, the minute string or the
            // highlight colour changes. The non-short-circuit | makes every changed() call run on
            // each pass.
            boolean invalid = composer.changed(timeLeftString) | composer.changed(minutesString) | composer.changedLong(minutesColor);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == ComposerConstants.EMPTY) {
                StringBuilder builder = new StringBuilder(16);
                List<SpanRange> ranges = new ArrayList<>();
                builder.append(timeLeftString);
                // Highlight the minutes inside the formatted sentence.
                int boldStart = StringUtils2.indexOf(timeLeftString, minutesString, 0, false, 6);
                // indexOf gives the first match or -1. For example, a first match at index 5 with
                // a one-digit count gives the range 5 to 6; with no match, the sentence appears
                // without any highlight, and only the first occurrence is ever coloured.
                if (boldStart >= 0) {
                    ranges.add(new SpanRange(new SpanStyleSpec(minutesColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), boldStart, minutesString.length() + boldStart, 8));
                }
                String annotatedString = builder.toString();
                int size = ranges.size();
                List highlights = new ArrayList<>(size);
                for (int index = 0; index < ranges.size(); index++) {
                    // Each range is converted with the final text length passed in.
                    highlights.add(ranges.get(index).toRange(builder.length()));
                }
                remembered = new StyledText(annotatedString, highlights);
                // Storing the result in the slot lets later passes with equal inputs reuse this
                // object instead of building it again.
                composer.updateRememberedValue(remembered);
            }
            StyledText timeLeftText = (StyledText) remembered;
            UiModifier taggedModifier = SizeModifiers.fillWidth(NodeUtils.testTag(modifier, "premiumEnforcement"), 1.0f);
            UiModifier rowBackground = PrimitiveDescriptor.background(taggedModifier, PrimitiveDescriptor.colorResource(2131099835, composer), ViewFinder.RECTANGLE);
            RowPolicy rowPolicy = RowLayouts.rowPolicy(Arrangements.start, Alignments.top, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValues locals = composer.currentLocals();
            UiModifier materialized = NodeUtils.materialize(composer, rowBackground);
            LayoutNodes.COMPANION.getClass();
            NodeFactory nodeFactory = SharedDefaults2.HQ_DEFAULT;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = SharedDefaults2.TERTIARY_DEFAULT;
            DatabaseChecks.set(setPolicy, composer, rowPolicy);
            NodeSetter setLocals = SharedDefaults2.SECONDARY_DEFAULT;
            DatabaseChecks.set(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = SharedDefaults2.QUATERNARY_DEFAULT;
            DatabaseChecks.setKeyHash(composer, keyHashValue, setKeyHash);
            NodeHook applyHook = SharedDefaults2.QUINARY_DEFAULT;
            DatabaseChecks.apply(composer, applyHook);
            NodeSetter setModifier = SharedDefaults2.PRIMARY_DEFAULT;
            DatabaseChecks.set(setModifier, composer, materialized);
            // The text box gets weight 1 and full height, so it takes the width the header leaves;
            // it is padded by scaled 24 and 36 dp values on two of its sides.
            UiModifier textBoxModifier = Paddings.padding(SizeModifiers.fillHeight(new WeightedToggle(1.0f, true), 1.0f), ComposeUtils.scaledDp(24.0f, composer), 0.0f, ComposeUtils.scaledDp(36.0f, composer), 0.0f, 10);
            LayoutPolicy textBoxPolicy = BoxLayouts.boxPolicy(new BiasAlign(-1.0f, -0.32560003f), false);
            int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValues boxLocals = composer.currentLocals();
            UiModifier boxModifier = NodeUtils.materialize(composer, textBoxModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(setPolicy, composer, textBoxPolicy);
            DatabaseChecks.set(setLocals, composer, boxLocals);
            NodeUpdates.setKeyHashAndApply(boxKeyHash, composer, setKeyHash, composer, applyHook);
            DatabaseChecks.set(setModifier, composer, boxModifier);
            TextViews.styledText(timeLeftText, null, ColorValue.WHITE, ComposeUtils.scaledSp(TextUnits.sp(15), composer, 6), FontWeights.bold, 0L, null, 0L, 0, false, 0, 0, null, null, null, composer, 196992, 0, 262098);
            // Closes the text box before the header is added, so the header becomes the row's
            // second child.
            composer.end(true);
            // The header gets a width fraction of 0.28266 and full height; for example, 0.28266 of
            // 400 is about 113. Shifting dirty right by 3 moves action's slot from 16/32 to 2/4,
            // and 48 marks the header's modifier as known.
            ExpandableSupportHeader(((dirty >> 3) & 14) | 48, action, composer, SizeModifiers.fillHeight(SizeModifiers.fillWidth(NodeUtils.testTag(EmptyModifier.INSTANCE, "enforceBuyButton"), 0.28266f), 1.0f));
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new mj(remainingMillis, action, modifier, changed);
        }
    }

    /**
     * Renders a string resource as full-width 12sp text and turns its annotation spans into
     * clickable links. Both callbacks must not be null.
     */
    public static final void TermsAndPrivacyText(DurationProvider onLinkClicked, DurationProvider onCheckboxChecked, UiModifier modifier, ComposerState composer, int changed) {
        onLinkClicked.getClass();
        onCheckboxChecked.getClass();
        composer.startRestartGroup(-755272946);
        int dirty = changed | (composer.changedInstance(onLinkClicked) ? 4 : 2);
        dirty = dirty | (composer.changedInstance(onCheckboxChecked) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // getText, unlike getString, keeps the resource's styling spans, which is what makes
            // the Annotation spans below available; the Context is read from the composition
            // local.
            CharSequence text = ((Context) composer.consume(AndroidCompositionLocals_androidKt.b)).getResources().getText(2132018428);
            text.getClass();
            CharSequence termsAndPrivacyText = text;
            // One link style, white text, is shared by every link built below.
            LinkStyles linkInteractionListener = new LinkStyles(new SpanStyleSpec(ColorValue.WHITE, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), null, null, null);
            // The string is rebuilt inside this replace group each time the body executes; only
            // the per-link listener objects are remembered.
            composer.startReplaceGroup(32182281);
            StringBuilder builder = new StringBuilder(16);
            List<SpanRange> ranges = new ArrayList<>();
            builder.append(termsAndPrivacyText.toString());
            // Each branch opens a replace group with its own key, so text with spans and text
            // without spans get different groups. A plain string produces text with no links.
            if (termsAndPrivacyText instanceof Spanned) {
                composer.startReplaceGroup(-1130727858);
                Spanned spanned = (Spanned) termsAndPrivacyText;
                // Only Annotation spans are read; any other styling is dropped, because only the
                // plain string is appended to the builder.
                Object[] spans = spanned.getSpans(0, termsAndPrivacyText.length(), Annotation.class);
                spans.getClass();
                int length = spans.length;
                int index = 0;
                // Annotations tagged "terms" or "privacy" become clickable links.
                while (index < length) {
                    Annotation annotation = (Annotation) spans[index];
                    // The match is on the annotation's value, not its key: "terms" maps to
                    // onLinkClicked, "privacy" maps to onCheckboxChecked, and any other value
                    // gives null and is skipped.
                    DurationProvider value = Checks.areEqual(annotation.getValue(), "terms") ? onLinkClicked : Checks.areEqual(annotation.getValue(), "privacy") ? onCheckboxChecked : null;
                    if (value != null) {
                        String value2 = annotation.getValue();
                        value2.getClass();
                        // Each link's listener is remembered in its own slot, taken in loop order,
                        // and is rebuilt only when its callback changes.
                        boolean invalid = composer.changed(value);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == ComposerConstants.EMPTY) {
                            remembered = new pe4(value);
                            composer.updateRememberedValue(remembered);
                        }
                        // The link's tag is the annotation value, and its range is the annotated
                        // span's start and end in the text.
                        ClickableLink urlAnnotation = new ClickableLink(value2, linkInteractionListener, (LinkListener) remembered);
                        int start = spanned.getSpanStart(annotation);
                        int end = spanned.getSpanEnd(annotation);
                        ranges.add(new SpanRange(urlAnnotation, start, end, 8));
                    }
                    index++;
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1130209879);
                composer.end(false);
            }
            String annotatedString = builder.toString();
            int size = ranges.size();
            List highlights = new ArrayList<>(size);
            for (int index = 0; index < ranges.size(); index++) {
                highlights.add(ranges.get(index).toRange(builder.length()));
            }
            StyledText annotatedString2 = new StyledText(annotatedString, highlights);
            // Closes the replace group opened before the string was built.
            composer.end(false);
            long color = PrimitiveDescriptor.colorResource(2131100841, composer);
            long textSize = ComposeUtils.scaledSp(TextUnits.sp(12), composer, 6);
            // The colour, text size and alignment are fixed; the caller's modifier is stretched to
            // full width.
            TextViews.styledText(annotatedString2, SizeModifiers.fillWidth(modifier, 1.0f), color, textSize, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, null, null, composer, 0, 0, 261616);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new zm((byte) 7, changed, onCheckboxChecked, modifier, onLinkClicked);
        }
    }

    /**
     * Lays out recommended tiles as rows of two inside a column of the given width, picking the
     * rows by the filter's ordinal; clicking a tile reports it through onOptionSelected. state and
     * onOptionSelected must not be null.
     */
    public static final void OptionGroups(TileFilter state, float width, ValueCallback onOptionSelected, UiModifier modifier, ComposerState composer, int changed) {
        List optionGroups;
        state.getClass();
        onOptionSelected.getClass();
        composer.startRestartGroup(1060669139);
        // state is compared by ordinal, so two filters with the same ordinal count as unchanged.
        // Slots: state 2/4, width 16/32, callback 128/256, modifier 1024/2048; mask 1171 keeps bit
        // 1 plus the four low bits.
        int dirty = changed | (composer.changedInt(state.ordinal()) ? 4 : 2) | (composer.changedFloat(width) ? 32 : 16) | (composer.changedInstance(onOptionSelected) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            // Ordinal 0 shows both rows, 1 only the first list, 2 only the second list, and 3 an
            // empty list, which emits the column with no rows. Any other ordinal calls
            // Unreachable.fail() and returns before the rest of the body.
            int ordinal = state.ordinal();
            if (ordinal == 0) {
                optionGroups = ListFactory.of(new List[]{moviesAndSocialOptions, browsingAndGamingOptions});
            } else if (ordinal == 1) {
                optionGroups = ListFactory.single(moviesAndSocialOptions);
            } else if (ordinal == 2) {
                optionGroups = ListFactory.single(browsingAndGamingOptions);
            } else if (ordinal == 3) {
                optionGroups = Collections2.EMPTY;
            } else {
                Unreachable.fail();
                return;
            }
            // The gap between rows and between tiles is 0.028985508 of the width: with width 345
            // it is about 10. The row height below, 0.26086956 of the width, is about 90.
            float gridTileSize = width * 0.028985508f;
            UiModifier modifier2 = SizeModifiers.width(modifier, width);
            ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(new SpacedArrangement(gridTileSize, new ok((byte) 13)), Alignments.start, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValues locals = composer.currentLocals();
            UiModifier materialized = NodeUtils.materialize(composer, modifier2);
            LayoutNodes.COMPANION.getClass();
            NodeFactory nodeFactory = SharedDefaults2.HQ_DEFAULT;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(SharedDefaults2.TERTIARY_DEFAULT, composer, columnPolicy);
            DatabaseChecks.set(SharedDefaults2.SECONDARY_DEFAULT, composer, locals);
            DatabaseChecks.setKeyHash(composer, keyHash, SharedDefaults2.QUATERNARY_DEFAULT);
            DatabaseChecks.apply(composer, SharedDefaults2.QUINARY_DEFAULT);
            DatabaseChecks.set(SharedDefaults2.PRIMARY_DEFAULT, composer, materialized);
            // The replace group around the row loop holds a varying number of rows; after the
            // loop, end(false) closes it before the column's end(true).
            composer.startReplaceGroup(-1728664792);
            for (List group : (List<List>) optionGroups) {
                EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                // Each row fills the width and has a fixed height, so its tiles, each weighted 1,
                // share that width minus the gaps between them.
                UiModifier modifier3 = SizeModifiers.height(SizeModifiers.fillWidth(emptyModifier, 1.0f), 0.26086956f * width);
                RowPolicy rowPolicy = RowLayouts.rowPolicy(new SpacedArrangement(gridTileSize, new ok((byte) 13)), Alignments.top, composer, 0);
                int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalValues rowLocals = composer.currentLocals();
                UiModifier rowModifier = NodeUtils.materialize(composer, modifier3);
                LayoutNodes.COMPANION.getClass();
                NodeFactory rowNodeFactory = SharedDefaults2.HQ_DEFAULT;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(rowNodeFactory);
                } else {
                    composer.useNode();
                }
                DatabaseChecks.set(SharedDefaults2.TERTIARY_DEFAULT, composer, rowPolicy);
                DatabaseChecks.set(SharedDefaults2.SECONDARY_DEFAULT, composer, rowLocals);
                DatabaseChecks.setKeyHash(composer, rowKeyHash, SharedDefaults2.QUATERNARY_DEFAULT);
                DatabaseChecks.apply(composer, SharedDefaults2.QUINARY_DEFAULT);
                DatabaseChecks.set(SharedDefaults2.PRIMARY_DEFAULT, composer, rowModifier);
                composer.startReplaceGroup(-1682103568);
                for (RecommendedTile tile : (List<RecommendedTile>) group) {
                    // Each tile takes weight 1 and the full row height, and is clipped to a
                    // rounded shape with a scaled 16dp radius.
                    UiModifier contentModifier = Checks.clip(SizeModifiers.fillHeight(new WeightedToggle(1.0f, true), 1.0f), ShapeFactory.rounded(ComposeUtils.scaledDp(16.0f, composer)));
                    long backgroundColor = PrimitiveDescriptor.colorResource(2131100839, composer);
                    long pressedColor = PrimitiveDescriptor.colorResource(2131100837, composer);
                    // (dirty & 896) == 256 is true when the callback slot reports a change. Either
                    // that or a changed tile rebuilds the remembered click object; otherwise the
                    // stored one is reused, one slot per tile position in iteration order.
                    boolean invalid = (dirty & 896) == 256 | composer.changed(tile);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == ComposerConstants.EMPTY) {
                        remembered = new jh(onOptionSelected, tile, (byte) 29);
                        composer.updateRememberedValue(remembered);
                    }
                    // The pressable modifier takes two colour resources and the click object, and
                    // the tile's tag string becomes its test tag.
                    UiModifier modifier4 = NodeUtils.testTag(TileClicks.pressable(contentModifier, backgroundColor, pressedColor, (DurationProvider) remembered, composer), tile.tag);
                    HorizontalAlign centerHorizontally = Alignments.centerHorizontally;
                    ColumnPolicy tilePolicy = ColumnLayouts.columnPolicy(Arrangements.center, centerHorizontally, composer, 54);
                    int tileKeyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalValues tileLocals = composer.currentLocals();
                    UiModifier tileModifier = NodeUtils.materialize(composer, modifier4);
                    LayoutNodes.COMPANION.getClass();
                    NodeFactory tileNodeFactory = SharedDefaults2.HQ_DEFAULT;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(tileNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    DatabaseChecks.set(SharedDefaults2.TERTIARY_DEFAULT, composer, tilePolicy);
                    DatabaseChecks.set(SharedDefaults2.SECONDARY_DEFAULT, composer, tileLocals);
                    DatabaseChecks.setKeyHash(composer, tileKeyHash, SharedDefaults2.QUATERNARY_DEFAULT);
                    DatabaseChecks.apply(composer, SharedDefaults2.QUINARY_DEFAULT);
                    DatabaseChecks.set(SharedDefaults2.PRIMARY_DEFAULT, composer, tileModifier);
                    // The column centres the icon above the label; the label uses a scaled 15sp
                    // size and is padded on one side by a scaled 8dp.
                    DatabaseDbNotNeeded.image(Extras.painter(tile.iconRes, 0, composer), null, null, null, null, 0.0f, composer, 56, 124);
                    String label = AnimationHost.string(tile.labelRes, composer);
                    long textSize = ComposeUtils.scaledSp(TextUnits.sp(15), composer, 6);
                    TextViews.text(label, Paddings.padding(emptyModifier, 0.0f, ComposeUtils.scaledDpMasked(8.0f, 892, composer), 0.0f, 0.0f, 13), 0L, textSize, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 0, 3120, 120820);
                    // end(true) closes each tile node. After the tile loop, end(false) closes the
                    // tile replace group and end(true) closes the row node.
                    composer.end(true);
                }
                composer.end(false);
                composer.end(true);
            }
            // Closes the row-loop replace group and then the column node.
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new qe4(state, width, onOptionSelected, modifier, changed, (byte) 0);
        }
    }

    /**
     * Draws a square button of the given size: an outer box holding a shadowed, bordered,
     * clickable inner box with a centred icon, plus an optional count badge at the top end. Bit 64
     * of defaults makes enabled true and bit 128 makes the description null, overriding what the
     * caller passed.
     */
    public static final void MenuButton(int iconRes, GradientBrush tintList, int badgeCount, float size, DurationProvider onClick, UiModifier modifier, boolean enabled, String contentDescription, ComposerState composer, int changed, int defaults) {
        composer.startRestartGroup(1319713637);
        // Each parameter has a three-bit slot, and the composer is asked about a parameter only
        // when its slot in changed is empty. Slots: iconRes 2/4, tintList 16/32, badgeCount
        // 128/256, size 1024/2048, onClick 8192/16384, modifier 65536/131072.
        int dirty = (changed & 6) == 0 ? (composer.changedInt(iconRes) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= composer.changed(tintList) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changedInt(badgeCount) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedFloat(size) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changedInstance(onClick) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 131072 : 65536;
        }
        // Bits in "defaults" mark parameters that take their default value.
        int enabledDefault = defaults & 64;
        // A defaulted enabled sets both of its slot bits (1572864 = 524288 + 1048576), so the
        // composer is never asked about it, and because its low bit is set it never forces the
        // body to run.
        if (enabledDefault != 0) {
            dirty |= 1572864;
        } else if ((1572864 & changed) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 1048576 : 524288;
        }
        int descriptionDefault = defaults & 128;
        String description;
        if (descriptionDefault != 0) {
            // The description slot works the same way: 12582912 = 4194304 + 8388608.
            dirty |= 12582912;
            description = contentDescription;
        } else if ((12582912 & changed) == 0) {
            description = contentDescription;
            dirty |= composer.changed(contentDescription) ? 8388608 : 4194304;
        } else {
            description = contentDescription;
        }
        // 0x492493 is bit 1 plus the low bit of all eight slots; the body is skipped only when the
        // masked value equals 4793490, meaning every slot reports unchanged or defaulted.
        if (composer.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
            // Defaults are resolved only inside the executing branch, so the restart block below
            // gets the resolved values after execution and the caller's values when the body is
            // skipped.
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (descriptionDefault != 0) {
                description = null;
            }
            // One rounded shape with a scaled 16dp radius is used for both the shadow and the
            // border.
            RoundedShape rippleIndication = ShapeFactory.rounded(ComposeUtils.scaledDp(16.0f, composer));
            UiModifier modifier2 = SizeModifiers.size(modifier, size);
            LayoutPolicy outerPolicy = BoxLayouts.boxPolicy(Alignments.topStart, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValues locals = composer.currentLocals();
            UiModifier materialized = NodeUtils.materialize(composer, modifier2);
            LayoutNodes.COMPANION.getClass();
            NodeFactory nodeFactory = SharedDefaults2.HQ_DEFAULT;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = SharedDefaults2.TERTIARY_DEFAULT;
            DatabaseChecks.set(setPolicy, composer, outerPolicy);
            NodeSetter setLocals = SharedDefaults2.SECONDARY_DEFAULT;
            DatabaseChecks.set(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = SharedDefaults2.QUATERNARY_DEFAULT;
            DatabaseChecks.setKeyHash(composer, keyHashValue, setKeyHash);
            NodeHook applyHook = SharedDefaults2.QUINARY_DEFAULT;
            DatabaseChecks.apply(composer, applyHook);
            NodeSetter setModifier = SharedDefaults2.PRIMARY_DEFAULT;
            DatabaseChecks.set(setModifier, composer, materialized);
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // The modifier chain, innermost first: the size, a scaled 6dp shadow, a border painted
            // with tintList, then click handling gated by enabled.
            UiModifier modifier3 = ClickableModifiers.clickable(PrimitiveDescriptor.border(ActiveCoroutineCheck.shadow(SizeModifiers.size(emptyModifier, size), ComposeUtils.scaledDp(6.0f, composer), rippleIndication), tintList, rippleIndication, 4), enabled, null, null, onClick, 14);
            BiasAlign center = Alignments.center;
            LayoutPolicy innerPolicy = BoxLayouts.boxPolicy(center, false);
            int innerKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValues innerLocals = composer.currentLocals();
            UiModifier innerModifier = NodeUtils.materialize(composer, modifier3);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(setPolicy, composer, innerPolicy);
            DatabaseChecks.set(setLocals, composer, innerLocals);
            NodeUpdates.setKeyHashAndApply(innerKeyHash, composer, setKeyHash, composer, applyHook);
            DatabaseChecks.set(setModifier, composer, innerModifier);
            // The painter gets iconRes's change bits (dirty & 14). The description slot is shifted
            // right by 18 into the image's second slot, so 8388608 becomes 32, and 8 is ORed in
            // for the first slot.
            DatabaseDbNotNeeded.image(Extras.painter(iconRes, dirty & 14, composer), description, null, null, null, 0.0f, composer, 8 | ((dirty >> 18) & 112), 124);
            // Closes the inner box, so the badge becomes a sibling drawn over it inside the outer
            // box.
            composer.end(true);
            // A count of zero or less shows no badge; that branch still opens an empty replace
            // group with its own key, so the two branches stay distinct.
            if (badgeCount > 0) {
                composer.startReplaceGroup(704178804);
                // The badge is aligned to the outer box's top end, padded by scaled 2dp on two
                // sides and sized at a scaled 18dp, on a circle filled with the platform's dark
                // red colour.
                UiModifier modifier4 = PrimitiveDescriptor.background(SizeModifiers.size(Paddings.padding(boxScope.align(emptyModifier, Alignments.topEnd), 0.0f, ComposeUtils.scaledDpMasked(2.0f, 892, composer), ComposeUtils.scaledDp(2.0f, composer), 0.0f, 9), ComposeUtils.scaledDp(18.0f, composer)), PrimitiveDescriptor.colorResource(android.R.color.holo_red_dark, composer), ShapeFactory.CIRCLE);
                LayoutPolicy badgePolicy = BoxLayouts.boxPolicy(center, false);
                int badgeKeyHash = Long.hashCode(composer.compoundKeyHash);
                LocalValues badgeLocals = composer.currentLocals();
                UiModifier badgeModifier = NodeUtils.materialize(composer, modifier4);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                DatabaseChecks.set(setPolicy, composer, badgePolicy);
                DatabaseChecks.set(setLocals, composer, badgeLocals);
                NodeUpdates.setKeyHashAndApply(badgeKeyHash, composer, setKeyHash, composer, applyHook);
                DatabaseChecks.set(setModifier, composer, badgeModifier);
                // String.valueOf shows the count exactly as given, with no cap.
                TextViews.text(String.valueOf(badgeCount), null, ColorValue.WHITE, ComposeUtils.scaledSp(TextUnits.sp(12), composer, 6), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131058);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(704654499);
                composer.end(false);
            }
            // Closes the outer box.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new oe4(iconRes, tintList, badgeCount, size, onClick, modifier, enabled, description, changed, defaults);
        }
    }

    /**
     * Wraps MenuButton as a button of scaled 64dp with a fixed icon, a single-colour gradient
     * border and a description from a string resource, using badgeCount as its badge.
     */
    public static final void SupportChatsButton(DurationProvider onClick, UiModifier modifier, int badgeCount, ComposerState composer, int changed) {
        onClick.getClass();
        composer.startRestartGroup(20133305);
        int dirty = (changed & 6) == 0 ? (composer.changedInstance(onClick) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changedInt(badgeCount) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            composer.startReplaceGroup(-2126723774);
            // Both gradient stops read the same colour resource, so the border is one solid
            // colour; the two colorResource calls sit inside their own replace group.
            List<ColorValue> tintList = new ArrayList<>(2);
            for (int index = 0; index < 2; index++) {
                long tint = PrimitiveDescriptor.colorResource(2131100844, composer);
                tintList.add(new ColorValue(tint));
            }
            composer.end(false);
            GradientBrush gradient = new GradientBrush(tintList, null, 0L, 9187343241974906880L);
            float buttonSize = ComposeUtils.scaledDp(64.0f, composer);
            String contentDescription = AnimationHost.string(2132017451, composer);
            int shifted = dirty << 12;
            // The false passed for enabled has no effect, because defaults 64 tells MenuButton to
            // use true. dirty & 896 keeps badgeCount at 128/256, which is also MenuButton's slot,
            // and shifting left by 12 moves onClick from 2/4 to 8192/16384 and modifier from 16/32
            // to 65536/131072.
            MenuButton(2131231140, gradient, badgeCount, buttonSize, onClick, modifier, false, contentDescription, composer, (dirty & 896) | (57344 & shifted) | (shifted & 458752), 64);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ne4(onClick, modifier, badgeCount, changed);
        }
    }

    /**
     * Builds a support area aligned to the bottom end: a column with an optional banner above a
     * spacer, two overlay buttons that fade and move with an animated value, and the main chats
     * button in a container on top. The three callbacks must not be null.
     */
    public static final void SupportMenu(SupportBanner banner, boolean expanded, int unreadCount, DurationProvider onInternalChatClicked, DurationProvider onTelegramClicked, DurationProvider onPhoneClicked, UiModifier modifier, ComposerState composer, int changed) {
        BiasAlign bottomEnd = Alignments.bottomEnd;
        onInternalChatClicked.getClass();
        onTelegramClicked.getClass();
        onPhoneClicked.getClass();
        composer.startRestartGroup(593954628);
        // Slots: banner 2/4, expanded 16/32, unreadCount 128/256, onInternalChatClicked 1024/2048,
        // the fifth parameter 8192/16384, onPhoneClicked 65536/131072, modifier 524288/1048576.
        // Only banner and onInternalChatClicked trust bits the caller has already set.
        int firstDirty = ((changed & 6) == 0 ? (composer.changedInstance(banner) ? 4 : 2) | changed : changed) | (composer.changedBoolean(expanded) ? 32 : 16) | (composer.changedInt(unreadCount) ? 256 : 128);
        int dirty = ((changed & 3072) == 0 ? firstDirty | (composer.changedInstance(onInternalChatClicked) ? 2048 : 1024) : firstDirty) | (composer.changedInstance(onTelegramClicked) ? 16384 : 8192)
                | (composer.changedInstance(onPhoneClicked) ? 131072 : 65536) | (composer.changed(modifier) ? 1048576 : 524288);
        // 0x92493 is bit 1 plus the low bit of all seven slots, so 599186 means every argument is
        // unchanged.
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            float buttonSize = ComposeUtils.scaledDp(64.0f, composer);
            // The same scaled 64dp size is used in dp for the buttons and the spacer, and is
            // converted to pixels once, with the current density, for the offset objects.
            float buttonSizePx = ((ScreenDensity) composer.consume(UiLocals.density)).toPx(buttonSize);
            // Animates between 0 (collapsed) and 1 (expanded).
            ObservedValue state = Animations.animateFloat(expanded ? 1.0f : 0.0f, AnimationSpecs.tween(200, 6, null), "supportMenu", composer, 3120, 20);
            // A two-colour gradient made from two colour resources, shared by both overlay buttons
            // as their border brush.
            ColorValue[] colors = new ColorValue[2];
            long firstColor = PrimitiveDescriptor.colorResource(2131100844, composer);
            colors[0] = new ColorValue(firstColor);
            long secondColor = PrimitiveDescriptor.colorResource(2131099719, composer);
            colors[1] = new ColorValue(secondColor);
            List colorList = ListFactory.of(colors);
            GradientBrush gradient = new GradientBrush(colorList, null, 0L, 9187343239835811840L);
            // The area's height is bounded by 3.4 times the button size; for example, 64dp gives
            // 217.6dp.
            UiModifier m = SizeModifiers.boundedHeight(modifier, 3.4f * buttonSize);
            LayoutPolicy sheetShrinkSpec = BoxLayouts.boxPolicy(bottomEnd, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValues locals = composer.currentLocals();
            UiModifier materialized = NodeUtils.materialize(composer, m);
            LayoutNodes.COMPANION.getClass();
            NodeFactory nodeFactory = SharedDefaults2.HQ_DEFAULT;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = SharedDefaults2.TERTIARY_DEFAULT;
            DatabaseChecks.set(setPolicy, composer, sheetShrinkSpec);
            NodeSetter setLocals = SharedDefaults2.SECONDARY_DEFAULT;
            DatabaseChecks.set(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = SharedDefaults2.QUATERNARY_DEFAULT;
            DatabaseChecks.setKeyHash(composer, keyHashValue, setKeyHash);
            NodeHook applyHook = SharedDefaults2.QUINARY_DEFAULT;
            DatabaseChecks.apply(composer, applyHook);
            NodeSetter setModifier = SharedDefaults2.PRIMARY_DEFAULT;
            DatabaseChecks.set(setModifier, composer, materialized);
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            HorizontalAlign end = Alignments.end;
            // The column is arranged from the bottom and aligned to the end, so the banner sits
            // directly above the spacer.
            ColumnPolicy columnPolicy = ColumnLayouts.columnPolicy(Arrangements.bottom, end, composer, 48);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValues columnLocals = composer.currentLocals();
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            UiModifier columnModifier = NodeUtils.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(setPolicy, composer, columnPolicy);
            DatabaseChecks.set(setLocals, composer, columnLocals);
            NodeUpdates.setKeyHashAndApply(columnKeyHash, composer, setKeyHash, composer, applyHook);
            DatabaseChecks.set(setModifier, composer, columnModifier);
            // A null banner emits nothing. Each branch opens its own replace group, and the shared
            // end(false) after the if closes it.
            if (banner != null) {
                composer.startReplaceGroup(1004111694);
                SupportBanners.show(banner, composer, dirty & 14);
            } else {
                composer.startReplaceGroup(1062704898);
            }
            composer.end(false);
            // The spacer reserves the main button's square at the bottom, which keeps the banner
            // above it.
            BoxLayouts.spacer(SizeModifiers.size(emptyModifier, buttonSize), composer, 0);
            composer.end(true);
            // The overlay buttons exist only while the animated value is above zero, so they are
            // composed during both the opening and the closing animation and removed once it
            // reaches 0.
            if (((Number) state.getValue()).floatValue() > 0.0f) {
                composer.startReplaceGroup(1193156347);
                int index = 0;
                // Two entries: the first shows unreadCount on its badge and uses the callback
                // given as the fifth parameter; the second shows no badge and calls
                // onPhoneClicked.
                for (Object item : ListFactory.of(new Trio[]{new Trio(2131231249, unreadCount, onTelegramClicked), new Trio(2131231399, 0, onPhoneClicked)})) {
                    int nextIndex = index + 1;
                    // index only becomes negative after an int overflow, which a two-entry list
                    // cannot reach.
                    if (index < 0) {
                        ListFactory.throwIndexOverflow();
                        throw null;
                    }
                    Trio entry = (Trio) item;
                    int iconRes = ((Number) entry.first).intValue();
                    int badgeCount = ((Number) entry.second).intValue();
                    DurationProvider onClick = (DurationProvider) entry.third;
                    UiModifier aligned = boxScope.align(emptyModifier, bottomEnd);
                    // The offset object is rebuilt when the pixel size, the index or the state
                    // object changes; it is keyed on the state object, not on its current float.
                    boolean invalid = composer.changedFloat(buttonSizePx) | composer.changedInt(index) | composer.changed(state);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == ComposerConstants.EMPTY) {
                        remembered = new le4(buttonSizePx, index, state);
                        composer.updateRememberedValue(remembered);
                    }
                    // Alpha follows the animated value, so the buttons fade between 0 and 1. Index
                    // 0 is tagged openInternalChatBtn and index 1 openTelegramBtn. expanded
                    // becomes enabled, so while collapsing the buttons are drawn but disabled;
                    // (dirty << 15) & 0x380000 moves expanded's 16/32 to 524288/1048576, and
                    // defaults 128 leaves the description null.
                    MenuButton(iconRes, gradient, badgeCount, buttonSize, onClick,
                            NodeUtils.testTag(AlphaModifiers.alpha(OffsetModifiers.offset(aligned, (ValueCallback) remembered), ((Number) state.getValue()).floatValue()),
                            index == 0 ? "openInternalChatBtn" : "openTelegramBtn"), expanded, null, composer, (dirty << 15) & 0x380000, 128);
                    index = nextIndex;
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(1194014520);
                composer.end(false);
            }
            // The container is composed last, so it is drawn above the overlay buttons; it is
            // aligned to the bottom end like them.
            UiModifier containerModifier = NodeUtils.testTag(boxScope.align(emptyModifier, bottomEnd), "supportChatsMenuBtnContainer");
            LayoutPolicy containerPolicy = BoxLayouts.boxPolicy(Alignments.topStart, false);
            int containerKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValues containerLocals = composer.currentLocals();
            UiModifier containerMaterialized = NodeUtils.materialize(composer, containerModifier);
            LayoutNodes.COMPANION.getClass();
            NodeFactory containerNodeFactory = SharedDefaults2.HQ_DEFAULT;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(containerNodeFactory);
            } else {
                composer.useNode();
            }
            DatabaseChecks.set(SharedDefaults2.TERTIARY_DEFAULT, composer, containerPolicy);
            DatabaseChecks.set(SharedDefaults2.SECONDARY_DEFAULT, composer, containerLocals);
            DatabaseChecks.setKeyHash(composer, containerKeyHash, SharedDefaults2.QUATERNARY_DEFAULT);
            DatabaseChecks.apply(composer, SharedDefaults2.QUINARY_DEFAULT);
            DatabaseChecks.set(SharedDefaults2.PRIMARY_DEFAULT, composer, containerMaterialized);
            // onInternalChatClicked's slot 1024/2048 shifted right by 9 becomes 2/4, 48 marks the
            // modifier as known, and unreadCount's 128/256 passes through unchanged.
            SupportChatsButton(onInternalChatClicked, NodeUtils.testTag(emptyModifier, "supportChatsMenuBtn"), unreadCount, composer, ((dirty >> 9) & 14) | 48 | (dirty & 896));
            // Closes the container box and then the outer box.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new me4(banner, expanded, unreadCount, onInternalChatClicked, onTelegramClicked, onPhoneClicked, modifier, changed);
        }
    }
}
