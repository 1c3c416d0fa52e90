/*
 * Binds the tg_subscribe_banner layout's image and text views to typed fields under a
 * ConstraintLayout root. inflate creates the view tree and passes its root to bind, which looks up
 * both children by id and returns an instance whose fields are final, or throws naming the first
 * missing id.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class TgSubscribeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView tgSubscribeText;

  private TgSubscribeBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pic,
      @NonNull TextView tgSubscribeText) {
    this.rootView = rootView;
    this.pic = pic;
    this.tgSubscribeText = tgSubscribeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TgSubscribeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TgSubscribeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tg_subscribe_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TgSubscribeBannerBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // pic is checked before tg_subscribe_text. If pic is missing, the message names pic even when
    // the text view is missing too.
    missingId: {
      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.tg_subscribe_text;
      TextView tgSubscribeText = ViewBindings.findChildViewById(rootView, id);
      if (tgSubscribeText == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a non-ConstraintLayout root throws
      // ClassCastException.
      return new TgSubscribeBannerBinding((ConstraintLayout) rootView, pic, tgSubscribeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
