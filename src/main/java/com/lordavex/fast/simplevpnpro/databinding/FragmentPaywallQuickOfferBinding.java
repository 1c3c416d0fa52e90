/*
 * Gives typed access to the views of the quick-offer paywall layout, whose root is a
 * ConstraintLayout. Either inflate overload inflates that layout and hands the root to bind. bind
 * looks up each required child by id in a fixed order and wraps the two included containers in
 * their own binding objects. It then builds an instance through the private constructor, after
 * which callers read the public final fields, or call getRoot for the root view. Every field is
 * assigned once in the constructor and never changes.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

/**
 * Instances come only from bind, so each field refers to a view found under the same root that
 * getRoot returns.
 */
public final class FragmentPaywallQuickOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnStartTrial;

  @NonNull
  public final TextView btnViewPlans;

  @NonNull
  public final Guideline glBodyTop;

  @NonNull
  public final Guideline glBtnsTop;

  @NonNull
  public final Guideline glPriceTop;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final TextView priceText;

  /**
   * Holds a binding object for the included terms container, not the bare view, so views inside
   * that container are reached through this nested binding.
   */
  @NonNull
  public final ContainerTermsBinding termsContainer;

  @NonNull
  public final TextView trialPeriodText;

  /**
   * Like termsContainer, this is a nested binding built over the included container found by the
   * wait id.
   */
  @NonNull
  public final ContainerPaywallLoadingErrorBinding wait;

  private FragmentPaywallQuickOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnStartTrial, @NonNull TextView btnViewPlans,
      @NonNull Guideline glBodyTop, @NonNull Guideline glBtnsTop, @NonNull Guideline glPriceTop,
      @NonNull Guideline glTop, @NonNull TextView priceText,
      @NonNull ContainerTermsBinding termsContainer, @NonNull TextView trialPeriodText,
      @NonNull ContainerPaywallLoadingErrorBinding wait) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnStartTrial = btnStartTrial;
    this.btnViewPlans = btnViewPlans;
    this.glBodyTop = glBodyTop;
    this.glBtnsTop = glBtnsTop;
    this.glPriceTop = glPriceTop;
    this.glTop = glTop;
    this.priceText = priceText;
    this.termsContainer = termsContainer;
    this.trialPeriodText = trialPeriodText;
    this.wait = wait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallQuickOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallQuickOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build the root's layout params; attaching,
    // when asked, is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_paywall_quick_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallQuickOfferBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnStartTrial;
      Button btnStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrial == null) {
        break missingId;
      }

      id = R.id.btnViewPlans;
      TextView btnViewPlans = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPlans == null) {
        break missingId;
      }

      id = R.id.glBodyTop;
      Guideline glBodyTop = ViewBindings.findChildViewById(rootView, id);
      if (glBodyTop == null) {
        break missingId;
      }

      id = R.id.glBtnsTop;
      Guideline glBtnsTop = ViewBindings.findChildViewById(rootView, id);
      if (glBtnsTop == null) {
        break missingId;
      }

      id = R.id.glPriceTop;
      Guideline glPriceTop = ViewBindings.findChildViewById(rootView, id);
      if (glPriceTop == null) {
        break missingId;
      }

      id = R.id.glTop;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.termsContainer;
      View termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }
      // The nested container is bound as soon as it is found, before trialPeriodText and wait are
      // looked up, so anything ContainerTermsBinding.bind throws surfaces ahead of those checks.
      ContainerTermsBinding binding_termsContainer = ContainerTermsBinding.bind(termsContainer);

      id = R.id.trialPeriodText;
      TextView trialPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (trialPeriodText == null) {
        break missingId;
      }

      id = R.id.wait;
      View wait = ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }
      // Bound before the constructor call, so the instance never holds the raw wait view, only its
      // binding.
      ContainerPaywallLoadingErrorBinding binding_wait = ContainerPaywallLoadingErrorBinding.bind(wait);

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentPaywallQuickOfferBinding((ConstraintLayout) rootView, btnClose,
          btnStartTrial, btnViewPlans, glBodyTop, glBtnsTop, glPriceTop, glTop, priceText,
          binding_termsContainer, trialPeriodText, binding_wait);
    }
    // id still holds the last id assigned, which is the one whose lookup failed; getResourceName
    // turns it into a full name of the form package:id/btnClose for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's NonNull result, so a layout that lacks
    // a view fails at bind time instead of on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
