/*
 * Holds the views of one offer entry in the item_paywall_astro_offer layout: four TextViews, a
 * LinearLayout and a Guideline under a ConstraintLayout root. Creation flows from inflate into
 * bind, which resolves the six child ids in field order. It stops at the first id it cannot find
 * and throws with that id's resource name. Nothing here sets text or listeners; the fields are
 * final references that callers use after the holder is built.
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

public final class ItemPaywallAstroOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bestPriceLabel;

  @NonNull
  public final LinearLayout btnOffer;

  /**
   * Guideline is a ConstraintLayout helper view; bind still requires the layout to declare one
   * with id glTop, even though it draws no content.
   */
  @NonNull
  public final Guideline glTop;

  @NonNull
  public final TextView offerName;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceSecondLabel;

  private ItemPaywallAstroOfferBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemPaywallAstroOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywallAstroOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the offer root; attaching to parent
    // happens separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_paywall_astro_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywallAstroOfferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Ids are checked in field order, so if both glTop and price are missing, the exception names
    // glTop.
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

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all six child lookups have passed.
      return new ItemPaywallAstroOfferBinding((ConstraintLayout) rootView, bestPriceLabel, btnOffer,
          glTop, offerName, price, priceSecondLabel);
    }
    // getResourceName turns the failed numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
