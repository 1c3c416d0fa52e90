/*
 * Binds the dialog_app_unlock layout: a ConstraintLayout root holding offer and progress views,
 * two button layouts, guidelines, spacer views and an included terms block. inflate builds the
 * tree and hands its root to bind. bind looks up each child by ID in a fixed order and stops at
 * the first required one that is missing, throwing with its resource name. commonImage is the
 * single optional view, so every other field is non-null once bind returns. termsContainer is a
 * nested ContainerTermsBinding rather than a plain view, so the terms texts are reached through
 * it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lordavex.fast.simplevpnpro.R;

public final class DialogAppUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnsContainer;

  /**
   * Null when the layout in use has no commonImage, since bind does not check it.
   */
  @Nullable
  public final ShapeableImageView commonImage;

  @NonNull
  public final ConstraintLayout commonLayout;

  @NonNull
  public final ProgressBar commonProgressBar;

  @NonNull
  public final Guideline glBtnsContainerBott;

  @NonNull
  public final Guideline glBtnsContainerTop;

  @NonNull
  public final Guideline glTermsContainer;

  @NonNull
  public final LinearLayout makePurchaseBtn;

  @NonNull
  public final TextView noOfferTV;

  @NonNull
  public final TextView offerNameTV;

  @NonNull
  public final TextView offerPriceTV;

  @NonNull
  public final ProgressBar offerProgressBar;

  /**
   * Typed as plain View, so bind only checks that some view with this ID exists, whatever its
   * class.
   */
  @NonNull
  public final View stubView;

  @NonNull
  public final View stubView2;

  @NonNull
  public final TextView subTitle;

  /**
   * Bound from the included view by ContainerTermsBinding.bind, so its own required children are
   * present too.
   */
  @NonNull
  public final ContainerTermsBinding termsContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout unlockByAdBtn;

  @NonNull
  public final TextView unlockByAdDuration;

  /**
   * Private, so instances come only from bind, which has already enforced the non-null contract on
   * every field except commonImage.
   */
  private DialogAppUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnsContainer, @Nullable ShapeableImageView commonImage,
      @NonNull ConstraintLayout commonLayout, @NonNull ProgressBar commonProgressBar,
      @NonNull Guideline glBtnsContainerBott, @NonNull Guideline glBtnsContainerTop,
      @NonNull Guideline glTermsContainer, @NonNull LinearLayout makePurchaseBtn,
      @NonNull TextView noOfferTV, @NonNull TextView offerNameTV, @NonNull TextView offerPriceTV,
      @NonNull ProgressBar offerProgressBar, @NonNull View stubView, @NonNull View stubView2,
      @NonNull TextView subTitle, @NonNull ContainerTermsBinding termsContainer,
      @NonNull TextView title, @NonNull LinearLayout unlockByAdBtn,
      @NonNull TextView unlockByAdDuration) {
    this.rootView = rootView;
    this.btnsContainer = btnsContainer;
    this.commonImage = commonImage;
    this.commonLayout = commonLayout;
    this.commonProgressBar = commonProgressBar;
    this.glBtnsContainerBott = glBtnsContainerBott;
    this.glBtnsContainerTop = glBtnsContainerTop;
    this.glTermsContainer = glTermsContainer;
    this.makePurchaseBtn = makePurchaseBtn;
    this.noOfferTV = noOfferTV;
    this.offerNameTV = offerNameTV;
    this.offerPriceTV = offerPriceTV;
    this.offerProgressBar = offerProgressBar;
    this.stubView = stubView;
    this.stubView2 = stubView2;
    this.subTitle = subTitle;
    this.termsContainer = termsContainer;
    this.title = title;
    this.unlockByAdBtn = unlockByAdBtn;
    this.unlockByAdDuration = unlockByAdDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so root is always the dialog layout root. parent, when given,
   * supplies layout params and must be non-null if attachToParent is true.
   */
  @NonNull
  public static DialogAppUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUnlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break leaves the failing ID for the message
    // after the block. The checks run in field order, so if both title and subTitle were missing,
    // subTitle is the one reported.
    missingId: {
      id = R.id.btnsContainer;
      ConstraintLayout btnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnsContainer == null) {
        break missingId;
      }

      id = R.id.commonImage;
      // No null check follows, so a missing commonImage neither breaks nor throws, and id is
      // overwritten by the next lookup.
      ShapeableImageView commonImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.commonLayout;
      ConstraintLayout commonLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonLayout == null) {
        break missingId;
      }

      id = R.id.commonProgressBar;
      ProgressBar commonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (commonProgressBar == null) {
        break missingId;
      }

      id = R.id.glBtnsContainerBott;
      Guideline glBtnsContainerBott = ViewBindings.findChildViewById(rootView, id);
      if (glBtnsContainerBott == null) {
        break missingId;
      }

      id = R.id.glBtnsContainerTop;
      Guideline glBtnsContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (glBtnsContainerTop == null) {
        break missingId;
      }

      id = R.id.glTermsContainer;
      Guideline glTermsContainer = ViewBindings.findChildViewById(rootView, id);
      if (glTermsContainer == null) {
        break missingId;
      }

      id = R.id.makePurchaseBtn;
      LinearLayout makePurchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (makePurchaseBtn == null) {
        break missingId;
      }

      id = R.id.noOfferTV;
      TextView noOfferTV = ViewBindings.findChildViewById(rootView, id);
      if (noOfferTV == null) {
        break missingId;
      }

      id = R.id.offerNameTV;
      TextView offerNameTV = ViewBindings.findChildViewById(rootView, id);
      if (offerNameTV == null) {
        break missingId;
      }

      id = R.id.offerPriceTV;
      TextView offerPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceTV == null) {
        break missingId;
      }

      id = R.id.offerProgressBar;
      ProgressBar offerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (offerProgressBar == null) {
        break missingId;
      }

      id = R.id.stubView;
      View stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }

      id = R.id.stubView2;
      View stubView2 = ViewBindings.findChildViewById(rootView, id);
      if (stubView2 == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.termsContainer;
      View termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }
      // Binding the nested block can itself throw for one of its children, such as a missing
      // privacyPolicyText, before title and the ad button views are checked.
      ContainerTermsBinding binding_termsContainer = ContainerTermsBinding.bind(termsContainer);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unlockByAdBtn;
      LinearLayout unlockByAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlockByAdBtn == null) {
        break missingId;
      }

      id = R.id.unlockByAdDuration;
      TextView unlockByAdDuration = ViewBindings.findChildViewById(rootView, id);
      if (unlockByAdDuration == null) {
        break missingId;
      }

      // The root cast means a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException, and only after all lookups have succeeded.
      return new DialogAppUnlockBinding((ConstraintLayout) rootView, btnsContainer, commonImage,
          commonLayout, commonProgressBar, glBtnsContainerBott, glBtnsContainerTop,
          glTermsContainer, makePurchaseBtn, noOfferTV, offerNameTV, offerPriceTV, offerProgressBar,
          stubView, stubView2, subTitle, binding_termsContainer, title, unlockByAdBtn,
          unlockByAdDuration);
    }
    // getResourceName expands the failing ID into its full resource name, so a missing
    // offerPriceTV is reported under that ID's name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
