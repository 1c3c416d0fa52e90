/*
 * Wraps one inflated offer layout whose root is a ConstraintLayout, giving callers thirteen
 * id-bound children as final fields, three of them as nested bindings for included containers.
 * Either inflate overload inflates the layout resource and passes its root to bind, and bind can
 * also be called on a view already inflated from that layout. bind checks every child in a fixed
 * order and reaches the private constructor only when all were found, so a built instance never
 * holds a null field.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentPaywallOneTime50RuOfferBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns this top view of the
   * layout.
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
  public final LinearLayout l1;

  @NonNull
  public final TextView limitedOfferTextHeader;

  @NonNull
  public final TextView offerName;

  @NonNull
  public final TextView priceNewText;

  @NonNull
  public final TextView priceOldText;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView t4;

  /**
   * Nested binding made by the terms container's own bind over the view with id termsContainer;
   * timerLayout and wait are held the same way.
   */
  @NonNull
  public final ContainerTermsBinding termsContainer;

  @NonNull
  public final ContainerPaywallOneTime50RuTimerBinding timerLayout;

  @NonNull
  public final ContainerPaywallLoadingErrorBinding wait;

  /**
   * Private, so instances come only from bind once every lookup has succeeded; it stores
   * references and checks nothing.
   */
  private FragmentPaywallOneTime50RuOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body, @NonNull Button btnMakePurchase, @NonNull ImageView closeBtn,
      @NonNull LinearLayout l1, @NonNull TextView limitedOfferTextHeader,
      @NonNull TextView offerName, @NonNull TextView priceNewText, @NonNull TextView priceOldText,
      @NonNull TextView t3, @NonNull TextView t4, @NonNull ContainerTermsBinding termsContainer,
      @NonNull ContainerPaywallOneTime50RuTimerBinding timerLayout,
      @NonNull ContainerPaywallLoadingErrorBinding wait) {
    this.rootView = rootView;
    this.body = body;
    this.btnMakePurchase = btnMakePurchase;
    this.closeBtn = closeBtn;
    this.l1 = l1;
    this.limitedOfferTextHeader = limitedOfferTextHeader;
    this.offerName = offerName;
    this.priceNewText = priceNewText;
    this.priceOldText = priceOldText;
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
  public static FragmentPaywallOneTime50RuOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and takes no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallOneTime50RuOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed for attaching: with true the inflater would return parent instead of
    // the layout root, and bind needs the root. parent is still passed so layout parameters fit
    // its type.
    View root = inflater.inflate(R.layout.fragment_paywall_one_time_50_ru_offer, parent, false);
    if (attachToParent) {
      // Added by hand so root still points at the layout's own top view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child below rootView in the listed order and stops at the first absent
   * one. Each container is bound at once, so its own missing views throw before later ids here are
   * checked.
   */
  @NonNull
  public static FragmentPaywallOneTime50RuOfferBinding bind(@NonNull View rootView) {
    // Tracks the id being sought; if body, btnMakePurchase and closeBtn are found but l1 is not,
    // the block is left with id equal to R.id.l1 and the message names l1.
    int id;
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

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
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

      id = R.id.priceNewText;
      TextView priceNewText = ViewBindings.findChildViewById(rootView, id);
      if (priceNewText == null) {
        break missingId;
      }

      id = R.id.priceOldText;
      TextView priceOldText = ViewBindings.findChildViewById(rootView, id);
      if (priceOldText == null) {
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
      ContainerPaywallOneTime50RuTimerBinding binding_timerLayout = ContainerPaywallOneTime50RuTimerBinding.bind(timerLayout);

      id = R.id.wait;
      View wait = ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }
      ContainerPaywallLoadingErrorBinding binding_wait = ContainerPaywallLoadingErrorBinding.bind(wait);

      // Reached only after all thirteen lookups returned a view; a root of a type other than
      // ConstraintLayout fails this cast with ClassCastException.
      return new FragmentPaywallOneTime50RuOfferBinding((ConstraintLayout) rootView, body,
          btnMakePurchase, closeBtn, l1, limitedOfferTextHeader, offerName, priceNewText,
          priceOldText, t3, t4, binding_termsContainer, binding_timerLayout, binding_wait);
    }
    // Runs only after a break from the labeled block, turning the failed id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
