/*
 * Wraps one inflated offer layout whose root is a ConstraintLayout and exposes its twelve id-bound
 * children as final fields, with the terms, timer and loading containers as nested bindings. The
 * inflate overloads inflate the layout resource and pass the root to bind, which can also take a
 * view already inflated from that layout. A lookup that finds nothing ends bind with an exception,
 * so the private constructor runs only with every child present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentPaywallOneTimeOfferBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final Button btnMakePurchase;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView limitedOfferTextHeader;

  @NonNull
  public final TextView offerName;

  @NonNull
  public final TextView paywallHeaderText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  @NonNull
  public final ContainerTermsBinding termsContainer;

  @NonNull
  public final ContainerPaywallOneTimeTimerBinding timerLayout;

  @NonNull
  public final ContainerPaywallLoadingErrorBinding wait;

  /**
   * Only bind calls this, after all twelve lookups and the three nested binds have succeeded.
   */
  private FragmentPaywallOneTimeOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body, @NonNull Button btnMakePurchase, @NonNull ImageView closeBtn,
      @NonNull TextView limitedOfferTextHeader, @NonNull TextView offerName,
      @NonNull TextView paywallHeaderText, @NonNull TextView priceText, @NonNull TextView t3,
      @NonNull TextView t4, @NonNull ContainerTermsBinding termsContainer,
      @NonNull ContainerPaywallOneTimeTimerBinding timerLayout,
      @NonNull ContainerPaywallLoadingErrorBinding wait) {
    this.rootView = rootView;
    this.body = body;
    this.btnMakePurchase = btnMakePurchase;
    this.closeBtn = closeBtn;
    this.limitedOfferTextHeader = limitedOfferTextHeader;
    this.offerName = offerName;
    this.paywallHeaderText = paywallHeaderText;
    this.priceText = priceText;
    this.t3 = t3;
    this.t4 = t4;
    this.termsContainer = termsContainer;
    this.timerLayout = timerLayout;
    this.wait = wait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallOneTimeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallOneTimeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here: with true it would return parent, not the
    // layout root that bind must search. parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_paywall_one_time_offer, parent, false);
    if (attachToParent) {
      // Attached only after inflating, so root stays the layout's own top view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView, not rootView itself. A container is bound as
   * soon as it is found, so a missing view inside it throws from its own bind before later ids are
   * checked.
   */
  @NonNull
  public static FragmentPaywallOneTimeOfferBinding bind(@NonNull View rootView) {
    // Holds the id being sought; when priceText is absent but the six ids before it are found, the
    // block is left with id equal to R.id.priceText.
    int id;
    // A failed lookup breaks to the throw after this block, and success returns inside it, so the
    // throw runs only on failure.
    missingId: {
      id = R.id.body;
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btnMakePurchase;
      Button btnMakePurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnMakePurchase == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.limitedOfferTextHeader;
      TextView limitedOfferTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (limitedOfferTextHeader == null) {
        break missingId;
      }

      id = R.id.offerName;
      TextView offerName = ViewBindings.findChildViewById(rootView, id);
      if (offerName == null) {
        break missingId;
      }

      id = R.id.paywallHeaderText;
      TextView paywallHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (paywallHeaderText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView t4 = ViewBindings.findChildViewById(rootView, id);
      if (t4 == null) {
        break missingId;
      }

      id = R.id.termsContainer;
      View termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }
      ContainerTermsBinding binding_termsContainer = ContainerTermsBinding.bind(termsContainer);

      id = R.id.timerLayout;
      View timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }
      ContainerPaywallOneTimeTimerBinding binding_timerLayout = ContainerPaywallOneTimeTimerBinding.bind(timerLayout);

      id = R.id.wait;
      View wait = ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }
      ContainerPaywallLoadingErrorBinding binding_wait = ContainerPaywallLoadingErrorBinding.bind(wait);

      // The cast fails with ClassCastException for a root that is not a ConstraintLayout, even if
      // every id was found.
      return new FragmentPaywallOneTimeOfferBinding((ConstraintLayout) rootView, body,
          btnMakePurchase, closeBtn, limitedOfferTextHeader, offerName, paywallHeaderText,
          priceText, t3, t4, binding_termsContainer, binding_timerLayout, binding_wait);
    }
    // Converts the failed id to its resource name for the message, such as
    // "com.lordavex.fast.simplevpnpro:id/priceText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
