/*
 * Binds the container_paywall_one_time_50_ru_timer layout to typed final fields, so callers reach
 * its seven child views without their own id lookups. Both inflate overloads create the layout and
 * pass the root to bind, which also accepts a root inflated elsewhere. Every child is resolved
 * before the private constructor runs, so a returned instance never holds a null field.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ContainerPaywallOneTime50RuTimerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the View return type of ViewBinding to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout conPb;

  @NonNull
  public final TextView discountPercent;

  @NonNull
  public final Guideline glVert;

  @NonNull
  public final ImageView im1;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final LinearLayout star;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private ContainerPaywallOneTime50RuTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conPb, @NonNull TextView discountPercent,
      @NonNull Guideline glVert, @NonNull ImageView im1, @NonNull ProgressBar progressBar,
      @NonNull TextView remainTime, @NonNull LinearLayout star) {
    this.rootView = rootView;
    this.conPb = conPb;
    this.discountPercent = discountPercent;
    this.glVert = glVert;
    this.im1 = im1;
    this.progressBar = progressBar;
    this.remainTime = remainTime;
    this.star = star;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerPaywallOneTime50RuTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPaywallOneTime50RuTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when attachToParent is false so the inflater can build layout
    // params suited to it; attaching happens through addView instead, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.container_paywall_one_time_50_ru_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPaywallOneTime50RuTimerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // A break lands after this block with id still holding the failed lookup, because each step
    // assigns id before it searches.
    missingId: {
      id = R.id.conPb;
      ConstraintLayout conPb = ViewBindings.findChildViewById(rootView, id);
      if (conPb == null) {
        break missingId;
      }

      id = R.id.discountPercent;
      TextView discountPercent = ViewBindings.findChildViewById(rootView, id);
      if (discountPercent == null) {
        break missingId;
      }

      id = R.id.glVert;
      Guideline glVert = ViewBindings.findChildViewById(rootView, id);
      if (glVert == null) {
        break missingId;
      }

      id = R.id.im1;
      ImageView im1 = ViewBindings.findChildViewById(rootView, id);
      if (im1 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.remainTime;
      TextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.star;
      LinearLayout star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root fails here with
      // a ClassCastException even if every child was found.
      return new ContainerPaywallOneTime50RuTimerBinding((ConstraintLayout) rootView, conPb,
          discountPercent, glVert, im1, progressBar, remainTime, star);
    }
    // The message gets the full resource name, e.g. "com.lordavex.fast.simplevpnpro:id/conPb", not
    // the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
