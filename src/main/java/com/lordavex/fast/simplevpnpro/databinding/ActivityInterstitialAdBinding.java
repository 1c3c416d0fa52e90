/*
 * Connects the views of the activity_interstitial_ad layout to typed fields. inflate builds the
 * layout, optionally adds it to a parent, and passes the root to bind. bind finds the ad image and
 * the close button among the root's children and fails with the resource name of the first one it
 * cannot find.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

/**
 * Binds activity_interstitial_ad. rootContainer and the root are the same view object.
 */
public final class ActivityInterstitialAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ImageView closeAdButton;

  @NonNull
  public final FrameLayout rootContainer;

  private ActivityInterstitialAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView adImage,
      @NonNull ImageView closeAdButton, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.closeAdButton = closeAdButton;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_interstitial_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterstitialAdBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id searched for, so breaking out of this block lets the code after
    // it name the view that was missing.
    missingId: {
      id = R.id.adImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.closeAdButton;
      ImageView closeAdButton = ViewBindings.findChildViewById(rootView, id);
      if (closeAdButton == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new ActivityInterstitialAdBinding((FrameLayout) rootView, adImage, closeAdButton,
          rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
