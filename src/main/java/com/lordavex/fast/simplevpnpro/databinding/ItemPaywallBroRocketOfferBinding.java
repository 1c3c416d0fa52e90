/*
 * Holds the views of an offer entry in the item_paywall_bro_rocket_offer layout: four TextViews, a
 * LinearLayout and a Guideline under a ConstraintLayout root. The field and id names match those
 * of ItemPaywallAstroOfferBinding, but the two classes share no type beyond ViewBinding, so code
 * that handles both must treat them separately. inflate creates the tree and bind resolves each id
 * in turn, throwing with the first missing id's name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ItemPaywallBroRocketOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bestPriceLabel;

  @NonNull
  public final LinearLayout btnOffer;

  /**
   * Guideline only positions other views; it is bound like any child, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline glTop;

  @NonNull
  public final TextView offerName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceSecondLabel;

  private ItemPaywallBroRocketOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bestPriceLabel, @NonNull LinearLayout btnOffer, @NonNull Guideline glTop,
      @NonNull TextView offerName, @NonNull TextView price, @NonNull TextView priceSecondLabel) {
    this.rootView = rootView;
    this.bestPriceLabel = bestPriceLabel;
    this.btnOffer = btnOffer;
    this.glTop = glTop;
    this.offerName = offerName;
    this.price = price;
    this.priceSecondLabel = priceSecondLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywallBroRocketOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywallBroRocketOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; if attachToParent is true, addView attaches it, and a null
    // parent at that point would fail.
    View root = inflater.inflate(R.layout.item_paywall_bro_rocket_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywallBroRocketOfferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Lookups run top to bottom, so the first absent id decides the error message; for example, a
    // layout lacking offerName and priceSecondLabel reports offerName.
    missingId: {
      id = R.id.bestPriceLabel;
      TextView bestPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (bestPriceLabel == null) {
        break missingId;
      }

      id = R.id.btnOffer;
      LinearLayout btnOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnOffer == null) {
        break missingId;
      }

      id = R.id.glTop;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.offerName;
      TextView offerName = ViewBindings.findChildViewById(rootView, id);
      if (offerName == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceSecondLabel;
      TextView priceSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceSecondLabel == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new ItemPaywallBroRocketOfferBinding((ConstraintLayout) rootView, bestPriceLabel,
          btnOffer, glTop, offerName, price, priceSecondLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the id held in id when the block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
