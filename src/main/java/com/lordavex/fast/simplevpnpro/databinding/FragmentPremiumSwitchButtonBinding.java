/*
 * Binds the three-option premium switch layout, whose root is a LinearLayout. The inflate
 * overloads inflate that layout and pass its root to bind. bind resolves each required child in
 * field order, stops at the first missing one and throws with its resource name. A successful bind
 * hands all views to the private constructor, so every public field refers to a view under one
 * root. Each option is a numbered group of header, description, price and subscriptionDesc
 * container, reached through separate fields by number.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

/**
 * Fields are final and set only by the private constructor, so a binding never changes which views
 * it points to.
 */
public final class FragmentPremiumSwitchButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  @NonNull
  public final TextView header1;

  @NonNull
  public final TextView header2;

  @NonNull
  public final TextView header3;

  /**
   * Same object as rootView: bind takes it from the root itself instead of searching the children
   * for it.
   */
  @NonNull
  public final LinearLayout premiumSwicthLayout;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView price3;

  @NonNull
  public final ProgressBar progressBar4;

  /**
   * Held as its own LinearLayout field, separate from progressBar4, so the two can be shown or
   * hidden independently.
   */
  @NonNull
  public final LinearLayout progressHideContainer;

  @NonNull
  public final LinearLayout subscriptionDesc1;

  @NonNull
  public final LinearLayout subscriptionDesc2;

  @NonNull
  public final LinearLayout subscriptionDesc3;

  private FragmentPremiumSwitchButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description1, @NonNull TextView description2, @NonNull TextView description3,
      @NonNull TextView header1, @NonNull TextView header2, @NonNull TextView header3,
      @NonNull LinearLayout premiumSwicthLayout, @NonNull TextView price1, @NonNull TextView price2,
      @NonNull TextView price3, @NonNull ProgressBar progressBar4,
      @NonNull LinearLayout progressHideContainer, @NonNull LinearLayout subscriptionDesc1,
      @NonNull LinearLayout subscriptionDesc2, @NonNull LinearLayout subscriptionDesc3) {
    this.rootView = rootView;
    this.description1 = description1;
    this.description2 = description2;
    this.description3 = description3;
    this.header1 = header1;
    this.header2 = header2;
    this.header3 = header3;
    this.premiumSwicthLayout = premiumSwicthLayout;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.progressBar4 = progressBar4;
    this.progressHideContainer = progressHideContainer;
    this.subscriptionDesc1 = subscriptionDesc1;
    this.subscriptionDesc2 = subscriptionDesc2;
    this.subscriptionDesc3 = subscriptionDesc3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false); with attachToParent true, addView attaches the root,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_premium_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumSwitchButtonBinding bind(@NonNull View rootView) {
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

      // No lookup or null check: the root is cast directly, so id is not updated, and a root that
      // is not a LinearLayout fails with ClassCastException instead of the missing-view exception.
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

      // Each lookup assigns id first, so if the break below runs, the error names progressBar4.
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
      LinearLayout subscriptionDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDesc1 == null) {
        break missingId;
      }

      id = R.id.subscriptionDesc2;
      LinearLayout subscriptionDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDesc2 == null) {
        break missingId;
      }

      id = R.id.subscriptionDesc3;
      LinearLayout subscriptionDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDesc3 == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as premiumSwicthLayout, so both fields point to
      // the same LinearLayout.
      return new FragmentPremiumSwitchButtonBinding((LinearLayout) rootView, description1,
          description2, description3, header1, header2, header3, premiumSwicthLayout, price1,
          price2, price3, progressBar4, progressHideContainer, subscriptionDesc1, subscriptionDesc2,
          subscriptionDesc3);
    }
    // Reached only through a break; id names the failing lookup. For example, if header2 is absent
    // the message ends with id/header2, and later views such as price1 were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name, so the layout defect is reported at bind
    // time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
