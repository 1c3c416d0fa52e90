/*
 * Binds the paywall enable-trial layout, a LinearLayout root holding a Switch and a TextView.
 * inflate builds the tree unattached, adds it to the parent if asked, then calls bind. bind finds
 * both children by id in a fixed order and throws on the first one that is missing.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ContainerPaywallAstroEnableTrialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch customSwitch;

  @NonNull
  public final TextView noPaymentsNowText;

  /**
   * This constructor is private, so instances come only from bind, which passes in views already
   * checked to be non-null.
   */
  private ContainerPaywallAstroEnableTrialBinding(@NonNull LinearLayout rootView,
      @NonNull Switch customSwitch, @NonNull TextView noPaymentsNowText) {
    this.rootView = rootView;
    this.customSwitch = customSwitch;
    this.noPaymentsNowText = noPaymentsNowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerPaywallAstroEnableTrialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPaywallAstroEnableTrialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding through addView instead of the inflater's flag keeps the inflated root as the bound
    // value; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.container_paywall_astro_enable_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPaywallAstroEnableTrialBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: with the switch present and the text missing, id is R.id.noPaymentsNowText when the
    // block exits, and that resource name goes into the message.
    missingId: {
      id = R.id.customSwitch;
      Switch customSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customSwitch == null) {
        break missingId;
      }

      id = R.id.noPaymentsNowText;
      TextView noPaymentsNowText = ViewBindings.findChildViewById(rootView, id);
      if (noPaymentsNowText == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a LinearLayout.
      return new ContainerPaywallAstroEnableTrialBinding((LinearLayout) rootView, customSwitch,
          noPaymentsNowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
