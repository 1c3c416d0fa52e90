/*
 * Holds typed references to the views of the offer_card_v3 layout: the duration, price,
 * first-price and extra-info texts, plus the inner offerLinearLayout container. Both inflate
 * overloads end in bind, which checks the five children in a fixed order. It then builds a holder
 * with final fields, or throws naming the first child that is absent.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class OfferCardV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind takes the root itself as the buy button and makes no child
   * lookup for it.
   */
  @NonNull
  public final ConstraintLayout buyButton;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView extraInfo;

  @NonNull
  public final TextView firstPriceText;

  /**
   * Typed as ConstraintLayout, so a view with this id of another type fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout offerLinearLayout;

  @NonNull
  public final TextView priceText;

  private OfferCardV3Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout buyButton,
      @NonNull TextView durationText, @NonNull TextView extraInfo,
      @NonNull TextView firstPriceText, @NonNull ConstraintLayout offerLinearLayout,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.durationText = durationText;
    this.extraInfo = extraInfo;
    this.firstPriceText = firstPriceText;
    this.offerLinearLayout = offerLinearLayout;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferCardV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferCardV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the card root. The
    // parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.offer_card_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferCardV3Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the id that was not found, which
    // skips the constructor.
    missingId: {
      // The root must itself be a ConstraintLayout, or this cast throws before any child is
      // checked.
      ConstraintLayout buyButton = (ConstraintLayout) rootView;

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.extraInfo;
      TextView extraInfo = ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.firstPriceText;
      TextView firstPriceText = ViewBindings.findChildViewById(rootView, id);
      if (firstPriceText == null) {
        break missingId;
      }

      id = R.id.offerLinearLayout;
      ConstraintLayout offerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLinearLayout == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new OfferCardV3Binding((ConstraintLayout) rootView, buyButton, durationText,
          extraInfo, firstPriceText, offerLinearLayout, priceText);
    }
    // Example: if durationText and extraInfo are found but firstPriceText is not, id holds
    // R.id.firstPriceText and the message ends with id/firstPriceText. priceText is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
