/*
 * Binds the premium switch layout with three subscription options, each having header,
 * description, price and price description text plus a ConstraintLayout container. It also holds a
 * discount container, progressBar4, progressHideContainer and textView22, under a LinearLayout
 * root. inflate inflates the layout and hands its root to bind, which looks up each child by id in
 * field order. bind stops at the first child that is missing and throws with that id's resource
 * name. On success the private constructor stores every view in a final field, and
 * premiumSwicthLayout is the same object as the root.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

/**
 * Unlike FragmentPremiumSwitchButtonBinding, the option containers here are ConstraintLayouts and
 * each option has a price description, so code written against that class's fields cannot be
 * reused unchanged.
 */
public final class FragmentPremiumSwitchButtonV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  /**
   * Typed as ConstraintLayout; bind's generic lookup casts whatever view has this id to this type,
   * so a different view type in the layout fails with ClassCastException during bind.
   */
  @NonNull
  public final ConstraintLayout discountContainer;

  @NonNull
  public final TextView header1;

  @NonNull
  public final TextView header2;

  @NonNull
  public final TextView header3;

  /**
   * Same object as rootView; bind does not look it up by id.
   */
  @NonNull
  public final LinearLayout premiumSwicthLayout;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView price3;

  /**
   * The layout id is price_description1 with an underscore; bind maps it to this field explicitly,
   * so renaming the id means changing the lookup in bind.
   */
  @NonNull
  public final TextView priceDescription1;

  @NonNull
  public final TextView priceDescription2;

  @NonNull
  public final TextView priceDescription3;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final LinearLayout progressHideContainer;

  /**
   * ConstraintLayout here, where FragmentPremiumSwitchButtonBinding uses LinearLayout for
   * subscriptionDesc1, so layout params and constraints set on it must be ConstraintLayout ones.
   */
  @NonNull
  public final ConstraintLayout subscriptionDesc1;

  @NonNull
  public final ConstraintLayout subscriptionDesc2;

  @NonNull
  public final ConstraintLayout subscriptionDesc3;

  @NonNull
  public final TextView textView22;

  private FragmentPremiumSwitchButtonV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView description1, @NonNull TextView description2, @NonNull TextView description3,
      @NonNull ConstraintLayout discountContainer, @NonNull TextView header1,
      @NonNull TextView header2, @NonNull TextView header3,
      @NonNull LinearLayout premiumSwicthLayout, @NonNull TextView price1, @NonNull TextView price2,
      @NonNull TextView price3, @NonNull TextView priceDescription1,
      @NonNull TextView priceDescription2, @NonNull TextView priceDescription3,
      @NonNull ProgressBar progressBar4, @NonNull LinearLayout progressHideContainer,
      @NonNull ConstraintLayout subscriptionDesc1, @NonNull ConstraintLayout subscriptionDesc2,
      @NonNull ConstraintLayout subscriptionDesc3, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.description1 = description1;
    this.description2 = description2;
    this.description3 = description3;
    this.discountContainer = discountContainer;
    this.header1 = header1;
    this.header2 = header2;
    this.header3 = header3;
    this.premiumSwicthLayout = premiumSwicthLayout;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.priceDescription1 = priceDescription1;
    this.priceDescription2 = priceDescription2;
    this.priceDescription3 = priceDescription3;
    this.progressBar4 = progressBar4;
    this.progressHideContainer = progressHideContainer;
    this.subscriptionDesc1 = subscriptionDesc1;
    this.subscriptionDesc2 = subscriptionDesc2;
    this.subscriptionDesc3 = subscriptionDesc3;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumSwitchButtonV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumSwitchButtonV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; addView below does that when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_premium_switch_button_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Funnels both inflate paths through bind, so the same checks apply to every new binding.
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumSwitchButtonV2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.description3;
      TextView description3 = ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.discountContainer;
      // The generic lookup returns whatever view has this id, and assigning it to a
      // ConstraintLayout is where the type check happens.
      ConstraintLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.header1;
      TextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.header2;
      TextView header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.header3;
      TextView header3 = ViewBindings.findChildViewById(rootView, id);
      if (header3 == null) {
        break missingId;
      }

      // Taken from the root by a cast, not a lookup, so id is left unchanged and a root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout premiumSwicthLayout = (LinearLayout) rootView;

      id = R.id.price1;
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.price3;
      TextView price3 = ViewBindings.findChildViewById(rootView, id);
      if (price3 == null) {
        break missingId;
      }

      // The underscore id name differs from the camel-case local and field; both forms must be
      // kept in step when either is renamed.
      id = R.id.price_description1;
      TextView priceDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (priceDescription1 == null) {
        break missingId;
      }

      id = R.id.price_description2;
      TextView priceDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (priceDescription2 == null) {
        break missingId;
      }

      id = R.id.price_description3;
      TextView priceDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (priceDescription3 == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.progressHideContainer;
      LinearLayout progressHideContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressHideContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionDesc1;
      ConstraintLayout subscriptionDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDesc1 == null) {
        break missingId;
      }

      id = R.id.subscriptionDesc2;
      ConstraintLayout subscriptionDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDesc2 == null) {
        break missingId;
      }

      id = R.id.subscriptionDesc3;
      ConstraintLayout subscriptionDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDesc3 == null) {
        break missingId;
      }

      // Last lookup: a missing textView22 is reported only after all eighteen earlier lookups
      // succeeded.
      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two same-typed TextViews
      // such as price1 and priceDescription1 would still compile but bind the wrong views.
      return new FragmentPremiumSwitchButtonV2Binding((LinearLayout) rootView, description1,
          description2, description3, discountContainer, header1, header2, header3,
          premiumSwicthLayout, price1, price2, price3, priceDescription1, priceDescription2,
          priceDescription3, progressBar4, progressHideContainer, subscriptionDesc1,
          subscriptionDesc2, subscriptionDesc3, textView22);
    }
    // id is the id of the lookup that broke out; getResourceName turns it into a name of the form
    // package:id/textView22 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so bind keeps its NonNull result and the missing view is
    // named at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
