/*
 * Wraps one inflated paywall layout whose root is a NestedScrollView, giving callers its fourteen
 * id-bound children as final fields. Callers use an inflate overload, which inflates the layout
 * resource and passes the root to bind, or call bind directly on a view already inflated from that
 * layout. bind looks up every required child in a fixed order and wraps each included container in
 * its own nested binding. Only then does it call the private constructor, so no field of a built
 * instance is null.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentPaywallBroRocketBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to NestedScrollView; getRoot returns this top view of the
   * layout, not any child.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nested binding over the view with id ad, made by that container's own bind. btnEnableTrial,
   * footer, headerBro, headerRocket, payDescription and wait are held the same way, so their inner
   * views are reached through these objects.
   */
  @NonNull
  public final ContainerPaywallBroRocketAdBinding ad;

  @NonNull
  public final ConstraintLayout b1;

  @NonNull
  public final ConstraintLayout b2;

  @NonNull
  public final ContainerPaywallBroEnableTrialBinding btnEnableTrial;

  @NonNull
  public final LinearLayout btnMakePurchase;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ContainerPaywallBroRocketAstroFooterBinding footer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ContainerPaywallHeaderBroBinding headerBro;

  @NonNull
  public final ContainerPaywallHeaderRocketBinding headerRocket;

  @NonNull
  public final RecyclerView offersRecycler;

  @NonNull
  public final ContainerPaywallPayDescriptionBinding payDescription;

  @NonNull
  public final TextView textTvPurch;

  @NonNull
  public final ContainerPaywallLoadingErrorBinding wait;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references and checks nothing itself.
   */
  private FragmentPaywallBroRocketBinding(@NonNull NestedScrollView rootView,
      @NonNull ContainerPaywallBroRocketAdBinding ad, @NonNull ConstraintLayout b1,
      @NonNull ConstraintLayout b2, @NonNull ContainerPaywallBroEnableTrialBinding btnEnableTrial,
      @NonNull LinearLayout btnMakePurchase, @NonNull ImageView closeBtn,
      @NonNull ContainerPaywallBroRocketAstroFooterBinding footer, @NonNull FrameLayout header,
      @NonNull ContainerPaywallHeaderBroBinding headerBro,
      @NonNull ContainerPaywallHeaderRocketBinding headerRocket,
      @NonNull RecyclerView offersRecycler, @NonNull ContainerPaywallPayDescriptionBinding payDescription,
      @NonNull TextView textTvPurch, @NonNull ContainerPaywallLoadingErrorBinding wait) {
    this.rootView = rootView;
    this.ad = ad;
    this.b1 = b1;
    this.b2 = b2;
    this.btnEnableTrial = btnEnableTrial;
    this.btnMakePurchase = btnMakePurchase;
    this.closeBtn = closeBtn;
    this.footer = footer;
    this.header = header;
    this.headerBro = headerBro;
    this.headerRocket = headerRocket;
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
  public static FragmentPaywallBroRocketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is left detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallBroRocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for that parent type. Attaching
    // stays false here because with true the inflater returns the parent rather than the layout
    // root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_paywall_bro_rocket, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root pointing at the layout's own top view for
      // bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children of rootView in the listed order and stops at the first one
   * absent. A container view is bound right after it is found, so a missing view inside it throws
   * from the nested bind before later ids here are checked.
   */
  @NonNull
  public static FragmentPaywallBroRocketBinding bind(@NonNull View rootView) {
    // Set before each lookup so it names the child being sought; if ad and b1 are found but b2 is
    // not, id is R.id.b2 when the block is left, and the message names b2.
    int id;
    // Every failed lookup breaks out to the shared throw below, while success returns from inside
    // the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.ad;
      // findChildViewById searches below rootView, not rootView itself, and gives null when no
      // view there has the id.
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      ContainerPaywallBroRocketAdBinding binding_ad = ContainerPaywallBroRocketAdBinding.bind(ad);

      id = R.id.b1;
      ConstraintLayout b1 = ViewBindings.findChildViewById(rootView, id);
      if (b1 == null) {
        break missingId;
      }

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
      ContainerPaywallBroEnableTrialBinding binding_btnEnableTrial = ContainerPaywallBroEnableTrialBinding.bind(btnEnableTrial);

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

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerBro;
      View headerBro = ViewBindings.findChildViewById(rootView, id);
      if (headerBro == null) {
        break missingId;
      }
      ContainerPaywallHeaderBroBinding binding_headerBro = ContainerPaywallHeaderBroBinding.bind(headerBro);

      id = R.id.headerRocket;
      View headerRocket = ViewBindings.findChildViewById(rootView, id);
      if (headerRocket == null) {
        break missingId;
      }
      ContainerPaywallHeaderRocketBinding binding_headerRocket = ContainerPaywallHeaderRocketBinding.bind(headerRocket);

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

      // The cast expects the layout's root type; a view of another type that still holds all these
      // ids would fail here with ClassCastException.
      return new FragmentPaywallBroRocketBinding((NestedScrollView) rootView, binding_ad, b1, b2,
          binding_btnEnableTrial, btnMakePurchase, closeBtn, binding_footer, header,
          binding_headerBro, binding_headerRocket, offersRecycler, binding_payDescription,
          textTvPurch, binding_wait);
    }
    // Reached only through break. The message uses the full resource name, for example
    // "com.lordavex.fast.simplevpnpro:id/closeBtn", not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
