/*
 * Wraps the views of the quick-offer paywall item so callers can reach its labels and containers
 * as typed fields. inflate builds the view tree from R.layout.item_paywall_quick_offer and passes
 * its root to bind. bind looks up every required child and throws if one is absent. The binding
 * only holds view references, so each inflated item needs its own instance.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ItemPaywallQuickOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bestPriceLabel;

  /**
   * Not looked up as a child: bind assigns the root view itself here, so btnOffer and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout btnOffer;

  @NonNull
  public final LinearLayout contLeft;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView offerDuration;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout stubView;

  @NonNull
  public final TextView trialDescription;

  private ItemPaywallQuickOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bestPriceLabel, @NonNull ConstraintLayout btnOffer,
      @NonNull LinearLayout contLeft, @NonNull TextView durationText,
      @NonNull TextView offerDuration, @NonNull TextView priceText,
      @NonNull LinearLayout stubView, @NonNull TextView trialDescription) {
    this.rootView = rootView;
    this.bestPriceLabel = bestPriceLabel;
    this.btnOffer = btnOffer;
    this.contLeft = contLeft;
    this.durationText = durationText;
    this.offerDuration = offerDuration;
    this.priceText = priceText;
    this.stubView = stubView;
    this.trialDescription = trialDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywallQuickOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout params; the root
   * is then added by hand when attachToParent is true. Passing true with a null parent fails at
   * addView with a NullPointerException.
   */
  @NonNull
  public static ItemPaywallQuickOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paywall_quick_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywallQuickOfferBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups run in field-name order, so when several views are missing the exception names the
    // earliest one in this sequence, for example bestPriceLabel before priceText.
    missingId: {
      id = R.id.bestPriceLabel;
      TextView bestPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (bestPriceLabel == null) {
        break missingId;
      }

      // The root doubles as the offer button, so there is no lookup or null check here. The cast
      // throws ClassCastException when the layout's root is not a ConstraintLayout.
      ConstraintLayout btnOffer = (ConstraintLayout) rootView;

      id = R.id.contLeft;
      LinearLayout contLeft = ViewBindings.findChildViewById(rootView, id);
      if (contLeft == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.offerDuration;
      TextView offerDuration = ViewBindings.findChildViewById(rootView, id);
      if (offerDuration == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.stubView;
      LinearLayout stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      id = R.id.trialDescription;
      TextView trialDescription = ViewBindings.findChildViewById(rootView, id);
      if (trialDescription == null) {
        break missingId;
      }

      return new ItemPaywallQuickOfferBinding((ConstraintLayout) rootView, bestPriceLabel,
          btnOffer, contLeft, durationText, offerDuration, priceText, stubView, trialDescription);
    }
    // Turns the numeric id back into its full resource name, in the form package:id/name, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
