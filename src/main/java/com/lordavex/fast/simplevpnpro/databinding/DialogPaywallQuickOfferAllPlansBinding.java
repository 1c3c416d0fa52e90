/*
 * Binds the dialog_paywall_quick_offer_all_plans layout: a close image, a FrameLayout stub, two
 * Guidelines, an offers RecyclerView, a TextView and two included sections that get their own
 * binding objects. inflate builds the tree and passes its root to bind, which checks eight ids in
 * order. For body and wait, bind hands the found view to that section's bind, so each nested
 * binding is complete before later ids are checked. Any missing id ends in a NullPointerException
 * naming it, and the root must be a ConstraintLayout.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class DialogPaywallQuickOfferAllPlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included body section, created by ContainerPaywallQuickOfferAllAdBinding.bind
   * on the view found under R.id.body.
   */
  @NonNull
  public final ContainerPaywallQuickOfferAllAdBinding body;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout emptyStub;

  @NonNull
  public final Guideline glRecyclerBott;

  @NonNull
  public final Guideline glRecyclerTop;

  @NonNull
  public final RecyclerView offersRecycler;

  @NonNull
  public final TextView t1;

  /**
   * Binding for the included wait section, built the same way from R.id.wait by
   * ContainerPaywallLoadingErrorBinding.bind.
   */
  @NonNull
  public final ContainerPaywallLoadingErrorBinding wait;

  private DialogPaywallQuickOfferAllPlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerPaywallQuickOfferAllAdBinding body, @NonNull ImageView btnClose,
      @NonNull FrameLayout emptyStub, @NonNull Guideline glRecyclerBott,
      @NonNull Guideline glRecyclerTop, @NonNull RecyclerView offersRecycler, @NonNull TextView t1,
      @NonNull ContainerPaywallLoadingErrorBinding wait) {
    this.rootView = rootView;
    this.body = body;
    this.btnClose = btnClose;
    this.emptyStub = emptyStub;
    this.glRecyclerBott = glRecyclerBott;
    this.glRecyclerTop = glRecyclerTop;
    this.offersRecycler = offersRecycler;
    this.t1 = t1;
    this.wait = wait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaywallQuickOfferAllPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaywallQuickOfferAllPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root, not parent; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_paywall_quick_offer_all_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaywallQuickOfferAllPlansBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.body;
      View body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      // The nested bind runs on the included view itself, so its own lookups search beneath body.
      // An exception thrown there leaves this method at once, skipping the remaining lookups and
      // this method's missing-id message.
      ContainerPaywallQuickOfferAllAdBinding bodyBinding = ContainerPaywallQuickOfferAllAdBinding.bind(body);

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.emptyStub;
      FrameLayout emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.glRecyclerBott;
      Guideline glRecyclerBott = ViewBindings.findChildViewById(rootView, id);
      if (glRecyclerBott == null) {
        break missingId;
      }

      id = R.id.glRecyclerTop;
      Guideline glRecyclerTop = ViewBindings.findChildViewById(rootView, id);
      if (glRecyclerTop == null) {
        break missingId;
      }

      id = R.id.offersRecycler;
      RecyclerView offersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (offersRecycler == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      // wait is looked up only after t1, so if both body and wait were missing, the message would
      // name body, the first id checked.
      id = R.id.wait;
      View wait = ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }
      ContainerPaywallLoadingErrorBinding waitBinding = ContainerPaywallLoadingErrorBinding.bind(wait);

      // Receives the two nested bindings, not their raw views, in the body and wait positions.
      return new DialogPaywallQuickOfferAllPlansBinding((ConstraintLayout) rootView, bodyBinding,
          btnClose, emptyStub, glRecyclerBott, glRecyclerTop, offersRecycler, t1, waitBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
