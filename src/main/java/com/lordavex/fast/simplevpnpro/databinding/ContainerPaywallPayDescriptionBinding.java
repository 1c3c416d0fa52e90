/*
 * Wraps the container_paywall_pay_description layout, exposing its six children as final, non-null
 * fields. The inflate overloads create the tree and hand its root to bind, and bind also serves
 * roots inflated elsewhere. Lookups run in a fixed order and stop at the first missing id, which
 * is reported in a thrown NullPointerException.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ContainerPaywallPayDescriptionBinding implements ViewBinding {
  /**
   * Read through getRoot, which returns it as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icLeft;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceTrialText;

  @NonNull
  public final TextView startFullPriceText;

  @NonNull
  public final TextView trialDurationText;

  /**
   * Reachable only from bind, after every child has been resolved, so no field is ever null.
   */
  private ContainerPaywallPayDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icLeft, @NonNull LinearLayout l, @NonNull TextView priceText,
      @NonNull TextView priceTrialText, @NonNull TextView startFullPriceText,
      @NonNull TextView trialDurationText) {
    this.rootView = rootView;
    this.icLeft = icLeft;
    this.l = l;
    this.priceText = priceText;
    this.priceTrialText = priceTrialText;
    this.startFullPriceText = startFullPriceText;
    this.trialDurationText = trialDurationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerPaywallPayDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPaywallPayDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater apply the root's layout attributes
    // to matching params; attaching then happens only through addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.container_paywall_pay_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPaywallPayDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Each failed lookup breaks out here with id set to that lookup, so only the first absent
    // child is reported, e.g. priceTrialText before trialDurationText.
    missingId: {
      id = R.id.icLeft;
      ImageView icLeft = ViewBindings.findChildViewById(rootView, id);
      if (icLeft == null) {
        break missingId;
      }

      id = R.id.l;
      LinearLayout l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.priceTrialText;
      TextView priceTrialText = ViewBindings.findChildViewById(rootView, id);
      if (priceTrialText == null) {
        break missingId;
      }

      id = R.id.startFullPriceText;
      TextView startFullPriceText = ViewBindings.findChildViewById(rootView, id);
      if (startFullPriceText == null) {
        break missingId;
      }

      id = R.id.trialDurationText;
      TextView trialDurationText = ViewBindings.findChildViewById(rootView, id);
      if (trialDurationText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other type raises a
      // ClassCastException.
      return new ContainerPaywallPayDescriptionBinding((ConstraintLayout) rootView, icLeft, l,
          priceText, priceTrialText, startFullPriceText, trialDurationText);
    }
    // The id is reported by name, e.g. "com.lordavex.fast.simplevpnpro:id/priceText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
