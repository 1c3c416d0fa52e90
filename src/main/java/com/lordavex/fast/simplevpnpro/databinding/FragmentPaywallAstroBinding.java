/*
 * Connects the fragment_paywall_astro layout to typed references rooted at a NestedScrollView.
 * Plain children such as b2, closeBtn, glTop, offersRecycler and textTvPurch are held as widgets.
 * The ad, btnEnableTrial, footer, payDescription and wait containers are each wrapped in their own
 * binding class. Both inflate overloads inflate the layout and pass the root to bind. bind finds
 * each of the eleven children by id in a fixed order, builds each nested binding as soon as its
 * container is found, and throws on the first child missing. A returned object therefore has every
 * field set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentPaywallAstroBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This field is a nested binding rather than a View, so callers reach the ad container's
   * children through ad's own fields; footer, payDescription, btnEnableTrial and wait work the
   * same way.
   */
  @NonNull
  public final ContainerPaywallAstroAdBinding ad;

  @NonNull
  public final ConstraintLayout b2;

  @NonNull
  public final ContainerPaywallAstroEnableTrialBinding btnEnableTrial;

  @NonNull
  public final LinearLayout btnMakePurchase;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ContainerPaywallBroRocketAstroFooterBinding footer;

  /**
   * glTop is a Guideline used for constraints, yet bind still requires it like any other child, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glTop;

  @NonNull
  public final RecyclerView offersRecycler;

  @NonNull
  public final ContainerPaywallPayDescriptionBinding payDescription;

  @NonNull
  public final TextView textTvPurch;

  @NonNull
  public final ContainerPaywallLoadingErrorBinding wait;

  private FragmentPaywallAstroBinding(@NonNull NestedScrollView rootView,
      @NonNull ContainerPaywallAstroAdBinding ad, @NonNull ConstraintLayout b2,
      @NonNull ContainerPaywallAstroEnableTrialBinding btnEnableTrial,
      @NonNull LinearLayout btnMakePurchase, @NonNull ImageView closeBtn,
      @NonNull ContainerPaywallBroRocketAstroFooterBinding footer, @NonNull Guideline glTop,
      @NonNull RecyclerView offersRecycler,
      @NonNull ContainerPaywallPayDescriptionBinding payDescription, @NonNull TextView textTvPurch,
      @NonNull ContainerPaywallLoadingErrorBinding wait) {
    this.rootView = rootView;
    this.ad = ad;
    this.b2 = b2;
    this.btnEnableTrial = btnEnableTrial;
    this.btnMakePurchase = btnMakePurchase;
    this.closeBtn = closeBtn;
    this.footer = footer;
    this.glTop = glTop;
    this.offersRecycler = offersRecycler;
    this.payDescription = payDescription;
    this.textTvPurch = textTvPurch;
    this.wait = wait;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallAstroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallAstroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater can use parent just for layout params. The addView below
    // does the attaching, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_paywall_astro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallAstroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups follow the order of the fields, from ad to wait. If, for example, closeBtn and
    // footer are both missing, the first five lookups pass and the error names closeBtn.
    missingId: {
      id = R.id.ad;
      // A nested container is fetched as a plain View because only its binding class's bind uses
      // its concrete type.
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The nested binding is built right after its container is found, before the later lookups.
      // If a later id is missing, this bind has already run even though bind as a whole then
      // throws.
      ContainerPaywallAstroAdBinding binding_ad = ContainerPaywallAstroAdBinding.bind(ad);

      id = R.id.b2;
      ConstraintLayout b2 = ViewBindings.findChildViewById(rootView, id);
      if (b2 == null) {
        break missingId;
      }

      id = R.id.btnEnableTrial;
      View btnEnableTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableTrial == null) {
        break missingId;
      }
      ContainerPaywallAstroEnableTrialBinding binding_btnEnableTrial = ContainerPaywallAstroEnableTrialBinding.bind(btnEnableTrial);

      id = R.id.btnMakePurchase;
      LinearLayout btnMakePurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnMakePurchase == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ContainerPaywallBroRocketAstroFooterBinding binding_footer = ContainerPaywallBroRocketAstroFooterBinding.bind(footer);

      id = R.id.glTop;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.offersRecycler;
      RecyclerView offersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (offersRecycler == null) {
        break missingId;
      }

      id = R.id.payDescription;
      View payDescription = ViewBindings.findChildViewById(rootView, id);
      if (payDescription == null) {
        break missingId;
      }
      ContainerPaywallPayDescriptionBinding binding_payDescription = ContainerPaywallPayDescriptionBinding.bind(payDescription);

      id = R.id.textTvPurch;
      TextView textTvPurch = ViewBindings.findChildViewById(rootView, id);
      if (textTvPurch == null) {
        break missingId;
      }

      id = R.id.wait;
      View wait = ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }
      ContainerPaywallLoadingErrorBinding binding_wait = ContainerPaywallLoadingErrorBinding.bind(wait);

      // The cast requires the layout's root to be a NestedScrollView. Every nested container goes
      // in as its binding object, not as the raw View found above.
      return new FragmentPaywallAstroBinding((NestedScrollView) rootView, binding_ad, b2,
          binding_btnEnableTrial, btnMakePurchase, closeBtn, binding_footer, glTop, offersRecycler,
          binding_payDescription, textTvPurch, binding_wait);
    }
    // getResourceName yields the package:id/name form, so the message identifies which of the
    // eleven children was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
