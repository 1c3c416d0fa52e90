/*
 * Holds the three TextView children of the container_paywall_quick__offer_all_ad layout as final
 * fields, all checked to be present before the object exists. Both inflate overloads build the
 * tree and delegate to bind, which also wraps an existing root. A missing child ends bind with a
 * NullPointerException naming the first absent id.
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

public final class ContainerPaywallQuickOfferAllAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAd1;

  @NonNull
  public final TextView tvAd2;

  @NonNull
  public final TextView tvAd3;

  /**
   * Private, so bind is the only source of instances and every field is non-null.
   */
  private ContainerPaywallQuickOfferAllAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAd1, @NonNull TextView tvAd2, @NonNull TextView tvAd3) {
    this.rootView = rootView;
    this.tvAd1 = tvAd1;
    this.tvAd2 = tvAd2;
    this.tvAd3 = tvAd3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerPaywallQuickOfferAllAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPaywallQuickOfferAllAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so that bind
    // always receives this layout's root.
    View root = inflater.inflate(R.layout.container_paywall_quick__offer_all_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPaywallQuickOfferAllAdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // The children are checked in the order tvAd1, tvAd2, tvAd3; if tvAd2 and tvAd3 are both
    // absent, only tvAd2 is reported.
    missingId: {
      id = R.id.tvAd1;
      TextView tvAd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAd1 == null) {
        break missingId;
      }

      id = R.id.tvAd2;
      TextView tvAd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAd2 == null) {
        break missingId;
      }

      id = R.id.tvAd3;
      TextView tvAd3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAd3 == null) {
        break missingId;
      }

      return new ContainerPaywallQuickOfferAllAdBinding((ConstraintLayout) rootView, tvAd1, tvAd2,
          tvAd3);
    }
    // getResourceName turns the failing number into its package:type/entry form, and throws
    // Resources.NotFoundException if the number is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
