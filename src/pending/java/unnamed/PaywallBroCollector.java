/*
 * Flow collector that applies emitted values to a PaywallBroFragment's views, with classId
 * choosing how each value is read. Id 0 takes a nullable Offer and updates the timed switch row,
 * the subtitle and the promo summary. Id 1 takes a Boolean loading flag, and id 2 takes a Result
 * carrying the offer list. Any other id takes a Boolean that opens a dialog when true. Every view
 * access goes through the fragment's binding and throws while it is unset, so collection must
 * start after the binding is assigned. Case 2 also rebuilds the OfferAdapter's items, visible
 * group and selection, and invokes the adapter listener when it picks a new offer.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class PaywallBroCollector implements FlowCollector2 {
    /**
     * Chooses which emit branch runs; 0, 1 and 2 have their own cases and every other value takes
     * the dialog branch.
     */
    public final byte classId;
    public final PaywallBroFragment fragment;

    public PaywallBroCollector(PaywallBroFragment paywallBroFragment, byte b) {
        this.classId = b;
        this.fragment = paywallBroFragment;
    }

    @Override
    public final Object emit(Object obj, ResumableCallback continuation) {
        Unit unit = Unit.INSTANCE;
        byte i = this.classId;
        PaywallBroFragment paywallBroFragment = this.fragment;
        switch (i) {
            case 0: {
                Offer offer = (Offer) obj;
                // A null offer counts as untimed, so the switch is cleared, the hint is hidden and
                // the off label is used.
                boolean z = offer != null && offer.isTimed();
                FragmentPaywallBroBinding fragmentPaywallBroBinding = paywallBroFragment.binding;
                // The binding is re-read and null-checked before each view access; a null binding
                // throws through throwUninitializedProperty, so the later throw null never runs.
                if (fragmentPaywallBroBinding == null) {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                ((LinearLayout) ((SwitchRowBinding) fragmentPaywallBroBinding.switchRow).row).setSelected(z);
                FragmentPaywallBroBinding fragmentPaywallBroBinding2 = paywallBroFragment.binding;
                if (fragmentPaywallBroBinding2 == null) {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                ((Switch) ((SwitchRowBinding) fragmentPaywallBroBinding2.switchRow).toggle).setChecked(z);
                FragmentPaywallBroBinding fragmentPaywallBroBinding3 = paywallBroFragment.binding;
                if (fragmentPaywallBroBinding3 == null) {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                ((TextView) ((SwitchRowBinding) fragmentPaywallBroBinding3.switchRow).hint).setVisibility(z ? 0 : 8);
                FragmentPaywallBroBinding fragmentPaywallBroBinding4 = paywallBroFragment.binding;
                if (fragmentPaywallBroBinding4 == null) {
                    Intrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                TextView textView = (TextView) ((LinearLayout) fragmentPaywallBroBinding4.container).findViewById(R.id.sub);
                String label;
                // The on label is used only for a timed offer whose formatted price text is not
                // null or blank; every other case falls back to the off label.
                if (offer != null && offer.isTimed()) {
                    Resources resources = paywallBroFragment.requireContext().getResources();
                    resources.getClass();
                    String priceText = AppUtils.formatCountWithUnit(offer.getFormattedPrice(resources, false), true, "-", false);
                    if (!StringUtils2.isNullOrBlank(priceText)) {
                        label = paywallBroFragment.requireContext().getString(R.string.pb_auto_on_label, priceText);
                    } else {
                        label = paywallBroFragment.requireContext().getString(R.string.pb_auto_off_label);
                    }
                } else {
                    label = paywallBroFragment.requireContext().getString(R.string.pb_auto_off_label);
                }
                label.getClass();
                textView.setText(label);
                // The promo summary is shown only for a non-null timed offer, and promoVisible
                // records which branch ran.
                if (z && offer != null) {
                    paywallBroFragment.promoVisible = true;
                    FragmentPaywallBroBinding fragmentPaywallBroBinding5 = paywallBroFragment.binding;
                    if (fragmentPaywallBroBinding5 == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((ConstraintLayout) ((FragmentConnectInfoBinding) fragmentPaywallBroBinding5.summary).root).setVisibility(0);
                    FragmentPaywallBroBinding fragmentPaywallBroBinding6 = paywallBroFragment.binding;
                    if (fragmentPaywallBroBinding6 == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    FragmentConnectInfoBinding fragmentConnectInfoBinding = (FragmentConnectInfoBinding) fragmentPaywallBroBinding6.summary;
                    Resources resources = paywallBroFragment.requireContext().getResources();
                    resources.getClass();
                    Pair formattedPrice = offer.getFormattedPrice(resources, true);
                    ((TextView) fragmentConnectInfoBinding.amountView).setText(paywallBroFragment.requireContext().getString(R.string.item_credit_refill_amount, AppUtils.formatCountWithUnit(formattedPrice, true, " ", false)));
                    String currencyCode = offer.currencyCode;
                    ((TextView) fragmentConnectInfoBinding.priceView).setText(currencyCode + " 00.00");
                    ((TextView) fragmentConnectInfoBinding.totalView).setText(currencyCode + " " + offer.getFormattedAmount(2));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    // Calendar field 6 is DAY_OF_YEAR, so the first value of the formatted-price
                    // pair is added as days to today. For example, if it is 30, the renew date
                    // shown is 30 days from now.
                    calendar.add(6, (int) ((Number) formattedPrice.first).longValue());
                    String renewDate = paywallBroFragment.requireContext().getString(R.string.item_vip_renew_date, paywallBroFragment.dateFormat.format(calendar.getTime()));
                    ((TextView) fragmentConnectInfoBinding.dateView).setText(renewDate);
                } else {
                    paywallBroFragment.promoVisible = false;
                    FragmentPaywallBroBinding fragmentPaywallBroBinding7 = paywallBroFragment.binding;
                    if (fragmentPaywallBroBinding7 == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((ConstraintLayout) ((FragmentConnectInfoBinding) fragmentPaywallBroBinding7.summary).root).setVisibility(4);
                }
                return unit;
            }
            case 1:
                // While loading, the content is hidden and the loader is shown; once loading ends,
                // the status overlay is removed and the content is shown again.
                if (((Boolean) obj).booleanValue()) {
                    paywallBroFragment.hideContent();
                    paywallBroFragment.showLoading();
                } else {
                    FragmentPaywallBroBinding fragmentPaywallBroBinding8 = paywallBroFragment.binding;
                    if (fragmentPaywallBroBinding8 == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((FrameLayout) ((StatusOverlayBinding) fragmentPaywallBroBinding8.statusOverlay).root).setVisibility(8);
                    paywallBroFragment.showContent();
                }
                return unit;
            case 2: {
                Result result = (Result) obj;
                // A DataState result is handled like loading; ResultSuccess carries a pair of a
                // timed-preference flag and the offer list.
                if (result instanceof DataState) {
                    paywallBroFragment.hideContent();
                    paywallBroFragment.showLoading();
                } else if (result instanceof ResultSuccess) {
                    Pair pair = (Pair) ((ResultSuccess) result).value;
                    boolean booleanValue = ((Boolean) pair.first).booleanValue();
                    List<Offer> list = (List) pair.second;
                    // Offers are grouped by groupId in first-seen order, because the LinkedHashMap
                    // keeps insertion order.
                    LinkedHashMap<String, List<Offer>> offersByGroup = new LinkedHashMap<>();
                    for (Offer offer : list) {
                        String groupId = offer.groupId;
                        List<Offer> group = offersByGroup.get(groupId);
                        if (group == null) {
                            group = new ArrayList<>();
                            offersByGroup.put(groupId, group);
                        }
                        group.add(offer);
                    }
                    // The timed switch is usable only if some group offers both timed and untimed plans
                    boolean z2 = false;
                    // For example, a group holding one timed and one untimed offer enables the
                    // switch, but group A with only timed offers and group B with only untimed
                    // offers leaves it disabled.
                    for (List<Offer> group : offersByGroup.values()) {
                        boolean hasTimed = false;
                        for (Offer offer : group) {
                            if (offer.isTimed()) {
                                hasTimed = true;
                                break;
                            }
                        }
                        if (!hasTimed) {
                            continue;
                        }
                        boolean hasUntimed = false;
                        for (Offer offer : group) {
                            if (!offer.isTimed()) {
                                hasUntimed = true;
                                break;
                            }
                        }
                        if (hasUntimed) {
                            z2 = true;
                            break;
                        }
                    }
                    FragmentPaywallBroBinding fragmentPaywallBroBinding9 = paywallBroFragment.binding;
                    if (fragmentPaywallBroBinding9 == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((LinearLayout) ((SwitchRowBinding) fragmentPaywallBroBinding9.switchRow).row).setEnabled(z2);
                    FragmentPaywallBroBinding fragmentPaywallBroBinding10 = paywallBroFragment.binding;
                    if (fragmentPaywallBroBinding10 == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((LinearLayout) ((SwitchRowBinding) fragmentPaywallBroBinding10.switchRow).row).setAlpha(z2 ? 1.0f : 0.5f);
                    OfferAdapter offerAdapter = paywallBroFragment.listAdapter;
                    if (offerAdapter == null) {
                        Intrinsics.throwUninitializedProperty("listAdapter");
                        throw null;
                    }
                    Function1 function1 = offerAdapter.listener;
                    // Offers are grouped again by duration, and these groups, turned into pairs,
                    // become the adapter items.
                    LinkedHashMap<Long, List<Offer>> offersByDuration = new LinkedHashMap<>();
                    for (Offer offer : list) {
                        Long duration = offer.getDuration();
                        List<Offer> group = offersByDuration.get(duration);
                        if (group == null) {
                            group = new ArrayList<>();
                            offersByDuration.put(duration, group);
                        }
                        group.add(offer);
                    }
                    List items = MapUtils.toPairList(offersByDuration);
                    // The comparison is made before the items are replaced, so a changed list can
                    // clear the selection below.
                    boolean sameItems = offerAdapter.items.equals(items);
                    boolean preferTimed = false;
                    // The timed preference applies only when the flag is true and at least one
                    // offer is timed.
                    if (booleanValue) {
                        for (Offer offer : list) {
                            if (offer.isTimed()) {
                                preferTimed = true;
                                break;
                            }
                        }
                    }
                    offerAdapter.preferTimed = preferTimed;
                    offerAdapter.items = items;
                    ArrayList<Offer> withoutTimer = new ArrayList<>();
                    for (Offer offer : list) {
                        if (!offer.isTimed()) {
                            withoutTimer.add(offer);
                        }
                    }
                    // Cheapest untimed offer by unit price
                    Iterator<Offer> it = withoutTimer.iterator();
                    Offer cheapest;
                    if (!it.hasNext()) {
                        cheapest = null;
                    } else {
                        cheapest = it.next();
                        if (it.hasNext()) {
                            // Only a strictly lower unit price replaces the current pick, so ties
                            // keep the earlier offer. For example, unit prices 2.5, 1.8, 1.8
                            // select the first 1.8.
                            double minPrice = cheapest.getUnitPrice();
                            do {
                                Offer next = it.next();
                                double price = next.getUnitPrice();
                                if (Double.compare(minPrice, price) > 0) {
                                    minPrice = price;
                                    cheapest = next;
                                }
                            } while (it.hasNext());
                        }
                    }
                    // The visible items are the offers of the first duration group that contains
                    // the cheapest untimed offer; with no such group, Collections2.INSTANCE is
                    // used instead.
                    Pair cheapestGroup = null;
                    for (Object item : offerAdapter.items) {
                        if (CollectionUtils.containsItem((Iterable) ((Pair) item).second, cheapest)) {
                            cheapestGroup = (Pair) item;
                            break;
                        }
                    }
                    List visibleItems;
                    if (cheapestGroup == null || (visibleItems = (List) cheapestGroup.second) == null) {
                        visibleItems = Collections2.INSTANCE;
                    }
                    offerAdapter.visibleItems = visibleItems;
                    // A changed item list drops the previous selection so that the default pick
                    // below runs.
                    if (!sameItems) {
                        offerAdapter.selectedOption = null;
                    }
                    // A kept selection is moved to the first offer in its duration group whose
                    // timed flag matches preferTimed. The listener fires only when that yields a
                    // different non-null offer; a null result falls through to the default pick.
                    if (offerAdapter.selectedOption != null) {
                        Pair selectedGroup = null;
                        for (Object item : offerAdapter.items) {
                            if (CollectionUtils.containsItem((Iterable) ((Pair) item).second, offerAdapter.selectedOption)) {
                                selectedGroup = (Pair) item;
                                break;
                            }
                        }
                        List groupOffers;
                        Offer offer3 = null;
                        if (selectedGroup != null && (groupOffers = (List) selectedGroup.second) != null) {
                            for (Object groupOffer : groupOffers) {
                                if (((Offer) groupOffer).isTimed() == offerAdapter.preferTimed) {
                                    offer3 = (Offer) groupOffer;
                                    break;
                                }
                            }
                        }
                        if (!Intrinsics.areEqual(offer3, offerAdapter.selectedOption)) {
                            offerAdapter.selectedOption = offer3;
                            if (offer3 != null) {
                                function1.invoke(offer3);
                            }
                        }
                    }
                    // The default pick is the longest-duration offer matching preferTimed, and the
                    // strict comparison keeps the first offer on ties.
                    if (offerAdapter.selectedOption == null) {
                        boolean z3 = offerAdapter.preferTimed;
                        ArrayList<Offer> arrayList = new ArrayList<>();
                        for (Offer offer : list) {
                            if (offer.isTimed() == z3) {
                                arrayList.add(offer);
                            }
                        }
                        // Longest matching offer, falling back to the longest of all
                        Iterator<Offer> it2 = arrayList.iterator();
                        Offer offer4;
                        if (!it2.hasNext()) {
                            offer4 = null;
                        } else {
                            offer4 = it2.next();
                            if (it2.hasNext()) {
                                long maxDuration = offer4.getDuration();
                                do {
                                    Offer next = it2.next();
                                    long duration = next.getDuration();
                                    if (maxDuration < duration) {
                                        offer4 = next;
                                        maxDuration = duration;
                                    }
                                } while (it2.hasNext());
                            }
                        }
                        // If no offer matches preferTimed, the longest of all offers is taken; an
                        // empty list leaves the selection null and the listener is not called.
                        if (offer4 == null) {
                            Iterator<Offer> it3 = list.iterator();
                            if (it3.hasNext()) {
                                offer4 = it3.next();
                                if (it3.hasNext()) {
                                    long maxDuration = offer4.getDuration();
                                    do {
                                        Offer next = it3.next();
                                        long duration = next.getDuration();
                                        if (maxDuration < duration) {
                                            offer4 = next;
                                            maxDuration = duration;
                                        }
                                    } while (it3.hasNext());
                                }
                            }
                        }
                        offerAdapter.selectedOption = offer4;
                        if (offer4 != null) {
                            function1.invoke(offer4);
                        }
                    }
                    // The whole list is refreshed because items, visible items and selection may
                    // all have changed together.
                    offerAdapter.notifyDataSetChanged();
                    FragmentPaywallBroBinding fragmentPaywallBroBinding11 = paywallBroFragment.binding;
                    if (fragmentPaywallBroBinding11 == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((FrameLayout) ((StatusOverlayBinding) fragmentPaywallBroBinding11.statusOverlay).root).setVisibility(8);
                    paywallBroFragment.showContent();
                } else if (result instanceof Failure2) {
                    paywallBroFragment.hideContent();
                    FragmentPaywallBroBinding fragmentPaywallBroBinding12 = paywallBroFragment.binding;
                    if (fragmentPaywallBroBinding12 == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((FrameLayout) ((StatusOverlayBinding) fragmentPaywallBroBinding12.statusOverlay).root).setVisibility(0);
                    FragmentPaywallBroBinding fragmentPaywallBroBinding13 = paywallBroFragment.binding;
                    if (fragmentPaywallBroBinding13 == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((ProgressBar) ((StatusOverlayBinding) fragmentPaywallBroBinding13.statusOverlay).progressBar).setVisibility(8);
                    FragmentPaywallBroBinding fragmentPaywallBroBinding14 = paywallBroFragment.binding;
                    if (fragmentPaywallBroBinding14 == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((TextView) ((StatusOverlayBinding) fragmentPaywallBroBinding14.statusOverlay).loadingText).setVisibility(8);
                    FragmentPaywallBroBinding fragmentPaywallBroBinding15 = paywallBroFragment.binding;
                    if (fragmentPaywallBroBinding15 == null) {
                        Intrinsics.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ((TextView) ((StatusOverlayBinding) fragmentPaywallBroBinding15.statusOverlay).errorText).setVisibility(0);
                } else {
                    // Any other Result subtype fails here.
                    Unreachable.fail();
                    return null;
                }
                return unit;
            }
            default:
                // A false value leaves the screen unchanged.
                if (((Boolean) obj).booleanValue()) {
                    ComposeUtils.showDefaultDialog(paywallBroFragment);
                }
                return unit;
        }
    }
}
