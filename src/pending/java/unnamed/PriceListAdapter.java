/*
 * Feeds a RecyclerView a list of purchase offers. Each row shows a title, a price, a subtitle and
 * a daily or per-pack price line, and the row matching selectedItem is drawn as selected. items
 * and selectedItem are public and only read during binding, so changes show after a rebind.
 * formatPrice builds the price text used by both the main and daily lines, striking through the
 * full price when a lower discount price exists.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PriceListAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by callers; getItemCount and binding index into it by adapter position.
     */
    public List items = new ArrayList();
    public final Context context;
    public Offer selectedItem;
    public final MultiCaseInvoker listener;

    public PriceListAdapter(Context context, MultiCaseInvoker listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the price text. With a discount it is the full price struck through in the tertiary
     * colour, two spaces, then the discounted price in dark orange; otherwise it is just the
     * price. compact shrinks only the struck part to 65%, and every price lookup uses argument 2.
     * E.g. full 500 with discount 350 gives the struck 500 text followed by the orange 350 text.
     */
    public final SpannableStringBuilder formatPrice(Offer offer, boolean compact) {
        Double discounted = offer.getDiscountPrice(2);
        // A discount counts only when present and strictly below the full price; an equal or
        // higher discount price is still shown, but plain.
        boolean hasDiscount = discounted != null && offer.getFullPrice(2) > discounted.doubleValue();
        String str = offer.currency;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Context context = this.context;
        if (hasDiscount) {
            spannableStringBuilder.append(AppUtilsKt.formatDecimal(offer.getFullPrice(2)) + " " + str);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not inherit the
            // strike, colour or size spans.
            spannableStringBuilder.setSpan(new StrikethroughSpan(), 0, spannableStringBuilder.length(), 33);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.tertiary)), 0, spannableStringBuilder.length(), 33);
            if (compact) {
                spannableStringBuilder.setSpan(new RelativeSizeSpan(0.65f), 0, spannableStringBuilder.length(), 33);
            }
            spannableStringBuilder.append("  ");
        }
        // Start of the current-price segment, so the orange span covers only it and not the struck
        // part.
        int length = spannableStringBuilder.length();
        double price = discounted != null ? discounted.doubleValue() : offer.getPrice(2);
        spannableStringBuilder.append(AppUtilsKt.formatDecimal(price) + " " + str);
        if (hasDiscount) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.orange_dark)), length, spannableStringBuilder.length(), 33);
        }
        return spannableStringBuilder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558787, viewGroup, false);
        // Each required child is looked up in turn, and missingId tracks the one being checked so
        // a failure can name it.
        int missingId = 2131361957;
        TextView textView1 = (TextView) ViewLookup.findChildViewById(2131361957, view);
        if (textView1 != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = 2131362252;
            // The two LinearLayout children are only checked for presence and are not kept in the
            // binding.
            if ((LinearLayout) ViewLookup.findChildViewById(2131362252, view) != null) {
                missingId = 2131362329;
                TextView textView2 = (TextView) ViewLookup.findChildViewById(2131362329, view);
                if (textView2 != null) {
                    missingId = 2131363232;
                    TextView textView3 = (TextView) ViewLookup.findChildViewById(2131363232, view);
                    if (textView3 != null) {
                        missingId = 2131363330;
                        TextView textView4 = (TextView) ViewLookup.findChildViewById(2131363330, view);
                        if (textView4 != null) {
                            missingId = 2131363481;
                            if ((LinearLayout) ViewLookup.findChildViewById(2131363481, view) != null) {
                                missingId = 2131363602;
                                TextView textView5 = (TextView) ViewLookup.findChildViewById(2131363602, view);
                                if (textView5 != null) {
                                    // The root layout fills two binding slots.
                                    ItemBinding binding = new ItemBinding(root, textView1, root, textView2, textView3, textView4, textView5);
                                    return new PriceViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null; the message names the resource held in
        // missingId at that point.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
        Offer offer = (Offer) this.items.get(i);
        // Selection reflects selectedItem at bind time only.
        priceViewHolder.container.setSelected(z15.j(offer, this.selectedItem));
        priceViewHolder.container.setOnClickListener(new OfferClickListener(this, offer, (byte) 4));
        // Visibility 0 is VISIBLE and 8 is GONE; the badge appears only for plus offers, which
        // also get small_padding at the title's end.
        priceViewHolder.badgeView.setVisibility(offer.isPlus ? 0 : 8);
        priceViewHolder.titleView.setPaddingRelative(0, 0, offer.isPlus ? this.context.getResources().getDimensionPixelSize(R.dimen.small_padding) : 0, 0);
        // The daily line is visible for offers with a daily price and for packs; for other offers
        // its text may still be set below while it stays gone.
        priceViewHolder.dailyPriceView.setVisibility((offer.hasDailyPrice() || offer.isPack()) ? 0 : 8);
        Resources resources = this.context.getResources();
        // The period is formatted once and reused for the title, the subtitle and the pack suffix.
        Pair2 pairFormatDaysOrLonger$default = AppUtils.formatDaysOrLonger$default(resources, offer.getPeriod(), false, 28);
        priceViewHolder.titleView.setText(offer.isPlus ? this.context.getString(R.string.purchase_discount_plus) : AppUtils.formatCountWithDefaults$default(pairFormatDaysOrLonger$default, null, false, 12));
        // Packs show getPackInfo's second value as the price and its first value as the facts
        // count, lowercased with Locale.ROOT so the result does not depend on the device locale.
        if (offer.isPack()) {
            Pair2 packInfo = offer.getPackInfo();
            String str = (String) packInfo.first;
            priceViewHolder.priceView.setText(((String) packInfo.second) + " " + offer.currency);
            TextView textView = priceViewHolder.subtitleView;
            String string = this.context.getString(R.string.conditions_pack_facts_count, str.toLowerCase(Locale.ROOT));
            textView.setText(string);
            // Pack daily line: the daily_payment_full prefix with "- ", the non-compact price,
            // then "/" and the formatted period.
            priceViewHolder.dailyPriceView.setText(new SpannableStringBuilder(this.context.getString(R.string.daily_payment_full, "- ")).append(formatPrice(offer, false)).append("/".concat(AppUtils.formatCountWithDefaults$default(pairFormatDaysOrLonger$default, null, false, 14))));
            // Returning here keeps the regular-offer path below from overwriting the pack texts.
            return;
        }
        priceViewHolder.priceView.setText(formatPrice(offer, true));
        TextView textView2 = priceViewHolder.subtitleView;
        String string2 = this.context.getString(R.string.conditions_pack_facts_count, AppUtils.formatCountWithDefaults$default(pairFormatDaysOrLonger$default, null, false, 14));
        textView2.setText(string2);
        String str2 = AppUtilsKt.isRussianRegion() ? " " : "-";
        Resources resources2 = this.context.getResources();
        String strFormatCountWithDefaults$default = AppUtils.formatCountWithDefaults$default(offer.getDailyPrice(resources2, false), str2, false, 8);
        // Blank daily text leaves the daily line's existing text unchanged.
        if (StringUtils2.isBlank(strFormatCountWithDefaults$default)) {
            return;
        }
        // Regular daily line: the suffix string with the daily amount, the non-compact price, then
        // the subtitle text set just above, so the subtitle must be set first.
        priceViewHolder.dailyPriceView.setText(new SpannableStringBuilder(this.context.getString(R.string.daily_payment_price_suffix, strFormatCountWithDefaults$default, "")).append(formatPrice(offer, false)).append(priceViewHolder.subtitleView.getText()));
    }
}
