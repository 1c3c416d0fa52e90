/*
 * Binds the special_offer_banner layout's discount, price, remaining-time and image views to typed
 * fields. inflate creates the tree from the layout and hands its root to bind. bind finds each
 * required child by id and returns one instance whose fields are final. Any lookup failure ends in
 * a NullPointerException that names the missing id.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class SpecialOfferBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView priceDescription;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final ImageView specialOfferImage;

  private SpecialOfferBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView discountText, @NonNull TextView priceDescription,
      @NonNull TextView remainTime, @NonNull ImageView specialOfferImage) {
    this.rootView = rootView;
    this.discountText = discountText;
    this.priceDescription = priceDescription;
    this.remainTime = remainTime;
    this.specialOfferImage = specialOfferImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOfferBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach; the caller places getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOfferBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. When attachToParent is true,
    // parent.addView does it, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.special_offer_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOfferBannerBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookups run in field order, and id records the current one. If discountText and
    // priceDescription exist but remainTime does not, control jumps past the return, and
    // getResourceName turns R.id.remainTime into its full "package:type/entry" name for the
    // message.
    missingId: {
      id = R.id.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.priceDescription;
      TextView priceDescription = ViewBindings.findChildViewById(rootView, id);
      if (priceDescription == null) {
        break missingId;
      }

      id = R.id.remainTime;
      TextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.special_offer_image;
      ImageView specialOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferImage == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a ConstraintLayout, or the
      // cast throws.
      return new SpecialOfferBannerBinding((ConstraintLayout) rootView, discountText,
          priceDescription, remainTime, specialOfferImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
