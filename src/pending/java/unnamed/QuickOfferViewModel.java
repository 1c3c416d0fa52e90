/*
 * Paywall view model that turns offer data into UI state and formatted offer text. The constructor
 * combines offerFlowHolder.flow with two other flows into uiState, and maps legalState into
 * DataState flows such as dismissState. Each of these is collected in a scope built from the view
 * model's lifecycle scope and the IO dispatcher. The constructor also writes "onboarding_shown" as
 * true to the preference store. getDurationText and buildOfferText format an Offer's values at
 * index 2 into plain and styled text.
 */
package unnamed;

import android.content.res.Resources;

public final class QuickOfferViewModel extends PaywallViewModel {
    public QuickOfferViewModel(FragmentBinding fragmentBinding, OfferFlowHolder offerFlowHolder, PreferenceStore preferenceStore, OfferSource source) {
        super(fragmentBinding, null, PaywallFlowConfig.QUICK_OFFER_FIRST.descriptor.id);
        this.source = source;
        final byte b1 = 1;
        final byte b2 = 0;
        final byte b3 = 2;
        this.visibleState = EmptyHolder.create(Boolean.FALSE);
        CombineFlow event = new CombineFlow(new CollectorAdapter(offerFlowHolder.flow, b1), new ActionFlow(new FcmTokenSyncCoroutine(2, null, b3), (byte) 19), new ValueFilter(3, null, (byte) 8), (byte) 4);
        // uiState stays FALSE until the combined flow emits.
        this.uiState = Flows.stateIn(AppUtils.wrapWithSharing(event), ScopeUtils.createScope(LifecycleScopeHolder.scopeOf(this), this.ioDispatcher), SharingPolicies.sharingStarted, Boolean.FALSE);
        StateStream legalStateFlow = this.legalState;
        MappedFlow mappedFlow = new MappedFlow(legalStateFlow, this, b2);
        WorkScope scope = ScopeUtils.createScope(LifecycleScopeHolder.scopeOf(this), this.ioDispatcher);
        DataState dataState = new DataState(null, null);
        StartPolicy startPolicy = SharingPolicies.emptyContext;
        Flows.stateIn(mappedFlow, scope, startPolicy, dataState);
        StateStream legalStateFlow2 = this.legalState;
        this.dismissState = Flows.stateIn(new MappedFlow(legalStateFlow2, this, b1), ScopeUtils.createScope(LifecycleScopeHolder.scopeOf(this), this.ioDispatcher), startPolicy, new DataState(null, null));
        preferenceStore.putBoolean("onboarding_shown", true);
    }

    public final OfferSource source;
    public final MutableStateHolder visibleState;
    public final StateStream uiState;
    public final StateStream dismissState;

    @Override
    public final String getTag() {
        return "QuickOfferViewModel";
    }

    public final String getDurationText(Offer offer) {
        // Uses the value at index 2 when it is present, and otherwise the base value at that
        // index.
        Double d = offer.getValueOrNull(2);
        String formatDecimal = AppUtilsKt.formatDecimal(d != null ? d.doubleValue() : offer.getBaseValue(2));
        Resources resources = this.context.getResources();
        String formatCountWithDefaults = AppUtils.formatCountWithDefaults(AppUtils.formatDaysOrLonger(resources, offer.getDurationMillis(), false, 28), null, false, 14);
        // A blank duration is treated like a missing one: the offer is logged as an error and null
        // is returned, so callers must handle a null label.
        if (TextChecks.isEmptyOrBlank(formatCountWithDefaults)) {
            formatCountWithDefaults = null;
        }
        if (formatCountWithDefaults == null) {
            Exception exception = new Exception(offer.toString());
            this.analytics.logError("humanReadableDurationErrorQuickOfferViewModel", exception);
            return null;
        }
        // Produces "<price> <unit>/<duration>"; for example, the parts "4.99", "USD" and "month"
        // give "4.99 USD/month".
        return TextConcat.join(formatDecimal, " ", offer.unit, "/", formatCountWithDefaults);
    }

    /**
     * When getValue(2) is larger than the value from getValueOrNull(2), the larger value is first
     * shown struck through in white at 65% alpha, followed by two spaces, and the text is forced
     * to bold. Otherwise only the text is added, in white with the given weight. For example,
     * values 9.99 and 4.99 put a struck "9.99 <unit>" before bold text.
     */
    public static DataSourceSpec buildOfferText(Offer offer, String text, long fontSize, TextWeight fontWeight) {
        boolean hasHigherValue;
        TextBuilder buildAnnotatedString = new TextBuilder();
        Double d = offer.getValueOrNull(2);
        if (d != null) {
            double doubleValue = d.doubleValue();
            hasHigherValue = offer.getValue(2) > doubleValue;
        } else {
            hasHigherValue = false;
        }
        if (hasHigherValue) {
            int pushStyle = buildAnnotatedString.pushStyle(new SpanSpec(ColorUtils.withAlpha(ColorPalette.colorWhite, 0.65f), fontSize, null, null, null, null, null, 0L, null, null, null, 0L, TextDecor.lineThrough, null, 61436));
            try {
                // pop runs in finally, so the style stack stays balanced even if append throws.
                buildAnnotatedString.append(AppUtilsKt.formatDecimal(offer.getValue(2)) + " " + offer.unit);
            } finally {
                buildAnnotatedString.pop(pushStyle);
            }
            buildAnnotatedString.append("  ");
        }
        if (hasHigherValue) {
            fontWeight = TextWeight.Bold;
        }
        int pushStyle2 = buildAnnotatedString.pushStyle(new SpanSpec(ColorPalette.colorWhite, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65528));
        try {
            buildAnnotatedString.append(text);
        } finally {
            buildAnnotatedString.pop(pushStyle2);
        }
        return buildAnnotatedString.toAnnotatedString();
    }
}
