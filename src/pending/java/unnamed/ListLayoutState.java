/*
 * Holds a text layout spec whose spans are rewritten once at construction, and composes an
 * interactive region for each non-empty span. renderLinks walks the spans and chains layout,
 * semantics, clipping, hover, pointer icon and click modifiers around one remembered interaction
 * source per span. For spans carrying link styles, it tracks interaction state and hands the state
 * bits and styles to applyOnChange as keys. applyOnChange reruns a remembered StyleEffect when
 * they change. stateHolder starts out holding null, and pending starts as a new ObserverList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListLayoutState {
    public DataSourceSpec layoutInfo;
    public final ObserverList pending;
    public final ParcelableMutableState stateHolder;
    
    public ListLayoutState(DataSourceSpec build) {
        this.stateHolder = StateFactory.createState(null);
        final OpcodeDispatcher styleMerger = new OpcodeDispatcher((byte)10);
        final SpecBuilder specBuilder = new SpecBuilder(build);
        final ArrayList entries = specBuilder.entries;
        final ArrayList list = new ArrayList(entries.size());
        // Each entry is converted with toRange(Integer.MIN_VALUE) and run through styleMerger.
        // Every SpanRecord that comes back becomes a SpanEntry with the same start, end, tag and
        // value, so one entry can yield several entries or none.
        for (int size = entries.size(), i = 0; i < size; ++i) {
            final SpanEntry entry = (SpanEntry)entries.get(i);
            final List list2 = (List)styleMerger.invoke(entry.toRange(Integer.MIN_VALUE));
            final ArrayList list3 = new ArrayList(((Collection)list2).size());
            for (int size2 = ((Collection)list2).size(), j = 0; j < size2; ++j) {
                final SpanRecord record = (SpanRecord)list2.get(j);
                list3.add(new SpanEntry(record.start, record.end, record.tag, record.value));
            }
            // The converted records and the collecting list both go to CollectionUtil.appendAll.
            // The collecting list later replaces the builder's entries.
            CollectionUtil.appendAll(list3, list);
        }
        // entries is the builder's own list, so it is cleared and refilled in place before
        // build(). Calling build() first would keep the unconverted entries.
        entries.clear();
        entries.addAll(list);
        build = specBuilder.build();
        this.layoutInfo = build;
        this.pending = new ObserverList();
    }
    
    // Clips a span to the end of the last laid-out line; null when it starts past it.
    public static SpanRecord clipToLayout(final SpanRecord spanRecord, final SpanContext spanContext) {
        // Example: with 3 lines and lineEnd(2) = 40, a span 35..50 is copied with min(50, 40) =
        // 40. A span starting at 40 or later gives null.
        final LayoutMetrics metrics = spanContext.layout;
        final int lastEnd = metrics.lineEnd(metrics.lineCount - 1, false);
        if (spanRecord.start < lastEnd) {
            return SpanRecord.copy(spanRecord, null, Math.min(spanRecord.end, lastEnd), 11);
        }
        return null;
    }

    // Composes a clickable, hoverable region for every non-empty span.
    public final void renderLinks(final int changed, final UiComposer composer) {
        composer.startGroup(1154651354);
        // Bit 4 marks this as changed and bit 2 as unchanged, ORed with the caller's flags.
        // shouldRun is told whether the low two bits differ from 2, and a false answer leads to
        // skipRest.
        final int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldRun(dirty & 1, (dirty & 3) != 2)) {
            final LinkHandler linkHandler = (LinkHandler)composer.current(Locals.linkHandler);
            final DataSourceSpec layoutInfo = this.layoutInfo;
            final List spans = layoutInfo.spansUpTo(layoutInfo.text.length());
            final int size = ((Collection)spans).size();
            for (int i = 0; i < size; i++) {
                final SpanRecord span = (SpanRecord)spans.get(i);
                final int start = span.start;
                final Object value = span.value;
                // Empty spans still open and close a replace group below, so every span produces
                // exactly one group whichever branch it takes.
                if (start != span.end) {
                    composer.startReplace(725478935);
                    // Sentinels.EMPTY from remembered() means nothing is cached in this slot yet.
                    // Each cached object below is created only in that case.
                    Object interactionValue = composer.remembered();
                    final AppConfigHelper empty = Sentinels.EMPTY;
                    if (interactionValue == empty) {
                        interactionValue = InteractionFactory.create(composer);
                    }
                    final InteractionSource interactionSource = (InteractionSource)interactionValue;
                    final SpanCallback layoutCallback = new SpanCallback(this, span, (byte)15);
                    // The modifiers are chained in order: layout callback, semantics, a clip to
                    // the span's shape, hover on the shared interactionSource, the link pointer
                    // icon, then clickable on the same source.
                    final UiModifier base = LayoutModifiers.attach(EmptyModifier.INSTANCE, layoutCallback);
                    Object semanticsBlock = composer.remembered();
                    if (semanticsBlock == empty) {
                        semanticsBlock = new OpcodeDispatcher((byte)11);
                        composer.remember(semanticsBlock);
                    }
                    final UiModifier hoverable = HoverModifiers.hoverable(SemanticsModifiers.semantics(base, false, (UnaryFunction)semanticsBlock).then(new ClipModifier(new SpanShapeProvider(this, span, (byte)3))), interactionSource);
                    PointerIcons.COMPANION.getClass();
                    final UiModifier withIcon = PointerModifiers.withIcon(hoverable, PointerIconTypes.link);
                    // The click handler is rebuilt when this, the span or the current linkHandler
                    // changed. Otherwise the remembered handler is reused.
                    final boolean clickChanged = composer.changedInstance(this) | composer.changedValue(span) | composer.changedInstance(linkHandler);
                    Object onClick = composer.remembered();
                    if (clickChanged || onClick == empty) {
                        onClick = new LinkClickHandler(this, span, linkHandler);
                        composer.remember(onClick);
                    }
                    BoxLayout.render(ClickModifiers.clickable(withIcon, interactionSource, (DurationProvider)onClick), composer, 0);
                    final LinkSpan link = (LinkSpan)value;
                    final LinkStyles styles = link.styles();
                    // Interaction tracking is set up only when at least one of the four styles is
                    // present. Other spans get an empty replace group instead.
                    if (styles != null && (styles.defaultStyle != null || styles.focusedStyle != null || styles.hoveredStyle != null || styles.pressedStyle != null)) {
                        composer.startReplace(726303039);
                        Object trackerValue = composer.remembered();
                        if (trackerValue == empty) {
                            trackerValue = new InteractionTracker(interactionSource);
                            composer.remember(trackerValue);
                        }
                        final InteractionTracker tracker = (InteractionTracker)trackerValue;
                        Object trackBlock = composer.remembered();
                        TextStyleSpec lastStyle = null;
                        if (trackBlock == empty) {
                            trackBlock = new TrackerLambda(tracker, null, (byte)29);
                            composer.remember(trackBlock);
                        }
                        // The key is the constant Unit.INSTANCE, so the tracker's effect is
                        // launched with a key that never changes between compositions.
                        Effects.launch((BinaryFunction)trackBlock, composer, Unit.INSTANCE);
                        final IntState state = tracker.state;
                        // Bits 2, 1 and 4 of the tracker state are boxed and join the four styles
                        // as seven keys. A change in any of them changes applyOnChange's keys.
                        final Boolean stateBit2 = (state.getInt() & 2) != 0;
                        final Boolean stateBit1 = (state.getInt() & 1) != 0;
                        final Boolean stateBit4 = (state.getInt() & 4) != 0;
                        final LinkStyles styles2 = link.styles();
                        final TextStyleSpec firstStyle = styles2 != null ? styles2.defaultStyle : null;
                        final LinkStyles styles3 = link.styles();
                        final TextStyleSpec secondStyle = styles3 != null ? styles3.focusedStyle : null;
                        final LinkStyles styles4 = link.styles();
                        final TextStyleSpec thirdStyle = styles4 != null ? styles4.hoveredStyle : null;
                        final LinkStyles styles5 = link.styles();
                        if (styles5 != null) {
                            lastStyle = styles5.pressedStyle;
                        }
                        final Object[] keys = {stateBit2, stateBit1, stateBit4, firstStyle, secondStyle, thirdStyle, lastStyle};
                        final boolean styleChanged = composer.changedInstance(this) | composer.changedValue(span);
                        Object styleBlock = composer.remembered();
                        if (styleChanged || styleBlock == empty) {
                            styleBlock = new SpanCallback(this, span, tracker, (byte)14);
                            composer.remember(styleBlock);
                        }
                        // dirty << 6 & 0x380 moves this method's 2/4 change bits up to 128/256,
                        // the same bits applyOnChange sets for its own receiver check. For
                        // example, dirty = 4 becomes 256.
                        this.applyOnChange(keys, (UnaryFunction)styleBlock, composer, dirty << 6 & 0x380);
                        composer.endGroup(false);
                    }
                    else {
                        composer.startReplace(728331710);
                        composer.endGroup(false);
                    }
                    composer.endGroup(false);
                }
                else {
                    composer.startReplace(728345598);
                    composer.endGroup(false);
                }
            }
        }
        else {
            composer.skipRest();
        }
        // The restart block is given the caller's original changed value, not dirty.
        final RestartScope scope = composer.finishGroup();
        if (scope != null) {
            scope.block = new Recompose(this, changed, (byte)17);
        }
    }

    // Runs the block as an effect keyed on the block itself and the given keys.
    public final void applyOnChange(final Object[] keys, final UnaryFunction block, final UiComposer composer, final int changed) {
        composer.startGroup(-2083052099);
        // 16/32 mean block unchanged/changed and 128/256 mean this unchanged/changed, on top of
        // the caller's flags. Bit 4 is added below for a changed key count or any changed key.
        final int dirty = (composer.changedInstance(block) ? 32 : 16) | changed | (composer.changedInstance(this) ? 256 : 128);
        composer.startMovable(-358306546, keys.length);
        final boolean sizeChanged = composer.changedInt(keys.length);
        boolean none = false;
        int flags = dirty | (sizeChanged ? 4 : 0);
        for (final Object key : keys) {
            flags |= composer.changedInstance(key) ? 4 : 0;
        }
        composer.endGroup(false);
        // If none of bits 2, 4 or 8 is set, 2 is added. With unchanged keys, block and this, flags
        // & 0x93 equals 146 = 128 + 16 + 2, and shouldRun is told the body may be skipped.
        if ((flags & 0xe) == 0) {
            flags |= 2;
        }
        if (composer.shouldRun(flags & 1, (flags & 0x93) != 146)) {
            final ArgsBuilder builder = new ArgsBuilder(2);
            builder.add(block);
            // effectKeys is block followed by the keys, for example eight entries for renderLinks'
            // seven keys.
            builder.addSpread(keys);
            final ArrayList items = builder.items;
            final Object[] effectKeys = items.toArray(new Object[items.size()]);
            // (flags & 0x70) == 32 holds when the block bit reports a change. The remembered
            // StyleEffect is therefore rebuilt when this or block changed.
            final boolean blockChanged = composer.changedInstance(this) | ((flags & 0x70) == 32 ? true : none);
            Object effect = composer.remembered();
            if (blockChanged || effect == Sentinels.EMPTY) {
                effect = new StyleEffect(this, block, (byte)1);
                composer.remember(effect);
            }
            Effects.onKeys(effectKeys, (UnaryFunction)effect, composer);
        }
        else {
            composer.skipRest();
        }
        final RestartScope scope = composer.finishGroup();
        if (scope != null) {
            scope.block = new RecomposeWithKeys(this, keys, block, changed, (byte)17);
        }
    }
}
