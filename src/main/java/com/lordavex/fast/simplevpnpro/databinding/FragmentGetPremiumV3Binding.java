/*
 * Holds typed references to fifteen child views of the fragment_get_premium_v3 layout, under a
 * ScrollView root. Both inflate overloads inflate the layout, attach it only on request, and pass
 * the root to bind. bind searches for the ids in the same order as the fields and stops at the
 * first one that is absent, reporting that id by name in a NullPointerException. Because the
 * constructor is private and is reached only after every lookup has succeeded, no public field is
 * ever null.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentGetPremiumV3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final Button makePurchaseBtn;

  @NonNull
  public final TextView noOffers;

  /**
   * Two separate containers with separate ids and types: this one is a LinearLayout, and
   * offersContainer below is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout offersCardsContainer;

  @NonNull
  public final ConstraintLayout offersContainer;

  @NonNull
  public final TextView offersLoadingError;

  @NonNull
  public final LinearLayout prLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as TextView rather than Button, so callers get only TextView methods through this field.
   */
  @NonNull
  public final TextView restorePurchaseButton;

  @NonNull
  public final TextView supscriptionTermText;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  /**
   * Many parameters share a type (six TextViews, three ImageViews), so swapping two arguments here
   * or in bind would still compile but would assign the wrong views to the fields.
   */
  private FragmentGetPremiumV3Binding(@NonNull ScrollView rootView, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull ImageView imageView9, @NonNull Button makePurchaseBtn,
      @NonNull TextView noOffers, @NonNull LinearLayout offersCardsContainer,
      @NonNull ConstraintLayout offersContainer, @NonNull TextView offersLoadingError,
      @NonNull LinearLayout prLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView restorePurchaseButton, @NonNull TextView supscriptionTermText,
      @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView textView25) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView9 = imageView9;
    this.makePurchaseBtn = makePurchaseBtn;
    this.noOffers = noOffers;
    this.offersCardsContainer = offersCardsContainer;
    this.offersContainer = offersContainer;
    this.offersLoadingError = offersLoadingError;
    this.prLayout = prLayout;
    this.progressBar = progressBar;
    this.restorePurchaseButton = restorePurchaseButton;
    this.supscriptionTermText = supscriptionTermText;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetPremiumV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetPremiumV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added afterwards, so bind receives the
    // inflated root and not the parent. Passing attachToParent as true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_get_premium_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetPremiumV3Binding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // Lookups run in field order, and only the first missing id is reported. If both noOffers and
    // prLayout are absent, the exception names noOffers, and prLayout is never checked.
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast happens at this assignment; a view of a
      // non-Button type under this id throws ClassCastException rather than returning null.
      id = R.id.makePurchaseBtn;
      Button makePurchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (makePurchaseBtn == null) {
        break missingId;
      }

      id = R.id.noOffers;
      TextView noOffers = ViewBindings.findChildViewById(rootView, id);
      if (noOffers == null) {
        break missingId;
      }

      id = R.id.offersCardsContainer;
      LinearLayout offersCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (offersCardsContainer == null) {
        break missingId;
      }

      id = R.id.offersContainer;
      ConstraintLayout offersContainer = ViewBindings.findChildViewById(rootView, id);
      if (offersContainer == null) {
        break missingId;
      }

      id = R.id.offersLoadingError;
      TextView offersLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (offersLoadingError == null) {
        break missingId;
      }

      id = R.id.prLayout;
      LinearLayout prLayout = ViewBindings.findChildViewById(rootView, id);
      if (prLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Fetched as TextView, so any subclass, such as Button, satisfies the lookup.
      id = R.id.restorePurchaseButton;
      TextView restorePurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseButton == null) {
        break missingId;
      }

      id = R.id.supscriptionTermText;
      TextView supscriptionTermText = ViewBindings.findChildViewById(rootView, id);
      if (supscriptionTermText == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      // Reached only when none of the fifteen checks broke out, so every argument is non-null; the
      // ScrollView cast throws ClassCastException if bind was given a root of another type.
      return new FragmentGetPremiumV3Binding((ScrollView) rootView, imageView11, imageView12,
          imageView9, makePurchaseBtn, noOffers, offersCardsContainer, offersContainer,
          offersLoadingError, prLayout, progressBar, restorePurchaseButton, supscriptionTermText,
          textView23, textView24, textView25);
    }
    // id still holds the resource id whose lookup returned null, and getResourceName turns it into
    // the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
