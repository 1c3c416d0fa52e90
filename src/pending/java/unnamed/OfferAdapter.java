/*
 * RecyclerView adapter that binds one row per offer group, showing one chosen offer from each
 * group. Each row's selection state comes from selectedOption, and a badge shows when the offer is
 * in visibleItems. The price text is either the offer's own price per period or its price scaled
 * to a reference group's duration. Clicks go to an OfferClickListener built from the adapter,
 * offer and holder.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.List;

public final class OfferAdapter extends androidx.recyclerview.widget.k {
    public Offer selectedOption;
    public boolean preferTimed;
    public final Context context;
    public final Function1 listener;
    public List items;
    public List visibleItems;

    public OfferAdapter(Context context, Function1 function1) {
        this.context = context;
        this.listener = function1;
        EmptyList emptyList = EmptyList.INSTANCE;
        this.items = emptyList;
        this.visibleItems = emptyList;
    }

    @Override
    public final int getItemCount() {
        // The row count follows items. visibleItems only decides which rows show the badge.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.u holder, int position) {
        OfferViewHolder viewHolder = (OfferViewHolder) holder;
        TextView detailText = viewHolder.detailText;
        View container = viewHolder.container;
        TextView comparisonText = viewHolder.comparisonText;
        List options = (List) ((OfferGroup) items.get(position)).options;
        Iterator iterator = options.iterator();
        Object match;
        // Picks the first option whose timed flag equals preferTimed, and falls back to the
        // group's first option when none matches.
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
        } while (((Offer) match).isTimed() != preferTimed);
        Offer offer = (Offer) match;
        if (offer == null) {
            offer = (Offer) CollectionUtils.first(options);
        }
        container.setSelected(Intrinsics.areEqual(offer, selectedOption));
        container.setOnClickListener(new OfferClickListener(this, offer, viewHolder, (byte) 0));
        viewHolder.badgeView.setVisibility(visibleItems.contains(offer) ? View.VISIBLE : View.INVISIBLE);
        String currency = offer.currency;
        comparisonText.setVisibility(View.GONE);
        String text;
        // Own-price rows are position 0, plus position 1 unless it is the last row. With three
        // groups, rows 0 and 1 show their own price and row 2 a scaled one. With two groups, row 1
        // is scaled.
        if (position <= 1 && (position <= 0 || position != items.size() - 1)) {
            Resources resources = context.getResources();
            String period = Formatters.toDisplayText(Formatters.formatPeriod(resources, offer.getPeriod(), false, 28), null, false, 14);
            text = context.getString(2132018519, currency + " " + offer.roundedPrice(2), period);
        } else {
            // Only positions of 1 or more reach this branch, so the first test cannot hold and the
            // reference is group 1's first offer.
            int referenceIndex = position == items.size() - 1 && items.size() - 1 < 1 ? items.size() - 1 : 1;
            Offer reference = (Offer) CollectionUtils.first((List) ((OfferGroup) items.get(referenceIndex)).options);
            Resources resources = context.getResources();
            String period = Formatters.toDisplayText(Formatters.formatPeriod(resources, reference.getPeriod(), false, 28), null, false, 14);
            // The duration is the divisor below, so a non-positive one ends binding before any
            // price text is set.
            if (offer.getDuration() <= 0L) {
                VersionedDispatcher.throwMessage("Current duration must be greater than zero");
                return;
            }
            PricePhase lastPhase = (PricePhase) CollectionUtils.lastOrNull(offer.phases);
            // Uses the last pricing phase's price when phases exist, otherwise the offer's base
            // price.
            BigDecimal price = BigDecimal.valueOf(lastPhase != null ? lastPhase.priceMicros : offer.getPriceMicros());
            long duration = offer.getDuration();
            // The price per unit of duration keeps 10 decimals with HALF_UP, is multiplied by the
            // reference duration, then truncated by longValue. For example, 12,000,000 over 3,600
            // with a reference of 300 gives 999,999.99999999, which becomes 999,999 before
            // roundPrice.
            DurationUnit unit = DurationUnit.SECONDS;
            // Price of this offer scaled to the reference offer's duration
            double scaledPrice = Offer.roundPrice(2,
                    price.divide(BigDecimal.valueOf(Durations.toLong(duration, unit)), 10, RoundingMode.HALF_UP)
                    .multiply(BigDecimal.valueOf(Durations.toLong(reference.getDuration(), unit))).longValue());
            // The comparison line appears only on the last row, when the rounded own price differs
            // from the scaled one.
            if (position == items.size() - 1 && offer.roundedPrice(2) != scaledPrice) {
                comparisonText.setVisibility(View.VISIBLE);
                Resources comparisonResources = context.getResources();
                String ownPeriod = Formatters.toDisplayText(Formatters.formatPeriod(comparisonResources, offer.getPeriod(), false, 28), null, false, 14);
                comparisonText.setText(context.getString(2132018519, currency + " " + offer.roundedPrice(2), ownPeriod));
            }
            text = context.getString(2132018519, currency + " " + scaledPrice, period);
        }
        Resources resources = context.getResources();
        String details = Formatters.normalizeText(offer.describe(resources, false), true, "-", false);
        // A non-blank description fills the detail line and wraps the price text once more.
        // Otherwise the detail line shows the offer's own period.
        if (!StringUtils.isBlank(details)) {
            detailText.setText(context.getString(2132018515, details));
            text = context.getString(2132018651, text);
        } else {
            Resources periodResources = context.getResources();
            detailText.setText(context.getString(2132018520,
                    Formatters.toDisplayText(Formatters.formatPeriod(periodResources, offer.getPeriod(), false, 24), null, false, 6)));
        }
        viewHolder.priceText.setText(text);
    }
}
