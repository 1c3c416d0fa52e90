/*
 * Binds the subscription_button layout. The root itself serves as the buyButton field, and five
 * children (a linear layout, a frame layout and three text views) are found by id. inflate creates
 * the tree and passes its root to bind, which returns an instance whose fields are final, or
 * throws naming the first id it cannot find. bind also works on a view inflated elsewhere, as long
 * as the root is a ConstraintLayout.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class SubscriptionButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout buyButton;

  @NonNull
  public final LinearLayout buyButtonLinearLayout;

  @NonNull
  public final TextView buyPriceText;

  @NonNull
  public final FrameLayout buySaveFrameLayout;

  @NonNull
  public final TextView buySaveText;

  @NonNull
  public final TextView buyTitleText;

  private SubscriptionButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buyButton, @NonNull LinearLayout buyButtonLinearLayout,
      @NonNull TextView buyPriceText, @NonNull FrameLayout buySaveFrameLayout,
      @NonNull TextView buySaveText, @NonNull TextView buyTitleText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buyButtonLinearLayout = buyButtonLinearLayout;
    this.buyPriceText = buyPriceText;
    this.buySaveFrameLayout = buySaveFrameLayout;
    this.buySaveText = buySaveText;
    this.buyTitleText = buyTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.subscription_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionButtonBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // buyButton needs no lookup, so a root that is not a ConstraintLayout fails at this cast with
    // ClassCastException, before any child is checked.
    missingId: {
      ConstraintLayout buyButton = (ConstraintLayout) rootView;

      // Each lookup writes its id first, so a break reports the right view. For example, a missing
      // buy_save_text after three successful lookups yields "Missing required view with ID: "
      // followed by the full buy_save_text resource name.
      id = R.id.buy_button_linear_layout;
      LinearLayout buyButtonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.buy_price_text;
      TextView buyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceText == null) {
        break missingId;
      }

      id = R.id.buy_save_frame_layout;
      FrameLayout buySaveFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (buySaveFrameLayout == null) {
        break missingId;
      }

      id = R.id.buy_save_text;
      TextView buySaveText = ViewBindings.findChildViewById(rootView, id);
      if (buySaveText == null) {
        break missingId;
      }

      id = R.id.buy_title_text;
      TextView buyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (buyTitleText == null) {
        break missingId;
      }

      // The second cast repeats the first on the same root, so rootView and buyButton end up
      // referring to one view.
      return new SubscriptionButtonBinding((ConstraintLayout) rootView, buyButton,
          buyButtonLinearLayout, buyPriceText, buySaveFrameLayout, buySaveText, buyTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
