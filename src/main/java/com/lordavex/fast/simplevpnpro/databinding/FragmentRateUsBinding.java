/*
 * Exposes a layout's two image views, a text view and two frame layouts named thumbDownButton and
 * thumbUpButton as typed fields. inflate creates the tree and bind resolves all five ids in a
 * fixed order. The private constructor is reached only through bind, so any binding that exists
 * has every field filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentRateUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView textView15;

  /**
   * Both thumb fields are typed FrameLayout, so a layout that declares either id on another view
   * type fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final FrameLayout thumbDownButton;

  @NonNull
  public final FrameLayout thumbUpButton;

  private FragmentRateUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull TextView textView15,
      @NonNull FrameLayout thumbDownButton, @NonNull FrameLayout thumbUpButton) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.textView15 = textView15;
    this.thumbDownButton = thumbDownButton;
    this.thumbUpButton = thumbUpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), which gives a detached root without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the addView below is what attaches, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateUsBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // With imageView7 and imageView8 present but textView15 absent, id ends as textView15's
      // value and neither thumb view is searched.
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.thumbDownButton;
      FrameLayout thumbDownButton = ViewBindings.findChildViewById(rootView, id);
      if (thumbDownButton == null) {
        break missingId;
      }

      id = R.id.thumbUpButton;
      FrameLayout thumbUpButton = ViewBindings.findChildViewById(rootView, id);
      if (thumbUpButton == null) {
        break missingId;
      }

      // The root cast comes last, so a missing id is reported before a wrong root type would be.
      return new FragmentRateUsBinding((ConstraintLayout) rootView, imageView7, imageView8,
          textView15, thumbDownButton, thumbUpButton);
    }
    // The message carries the full resource name, for example
    // "com.lordavex.fast.simplevpnpro:id/thumbUpButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
