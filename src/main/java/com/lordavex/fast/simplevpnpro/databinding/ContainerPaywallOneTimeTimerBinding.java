/*
 * Gives typed, non-null access to the seven child views of the container_paywall_one_time_timer
 * layout. The inflate overloads build the view tree and delegate to bind, which can also wrap a
 * root inflated elsewhere. bind checks the children one by one and throws on the first absent id,
 * so callers get either a complete binding or an exception, never a partial object.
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

public final class ContainerPaywallOneTimeTimerBinding implements ViewBinding {
  /**
   * Private and final, so the root can only be read through getRoot, typed as ConstraintLayout.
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
   * Only bind calls this, and only once all seven lookups have returned non-null views.
   */
  private ContainerPaywallOneTimeTimerBinding(@NonNull ConstraintLayout rootView,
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
  public static ContainerPaywallOneTimeTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPaywallOneTimeTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below so that bind always receives the layout's
    // own root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.container_paywall_one_time_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPaywallOneTimeTimerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Lookup order decides which id is reported: if both glVert and star are absent, glVert is
    // named because it is checked first.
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

      // Casting the root assumes the layout's top element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown after every lookup has passed.
      return new ContainerPaywallOneTimeTimerBinding((ConstraintLayout) rootView, conPb,
          discountPercent, glVert, im1, progressBar, remainTime, star);
    }
    // The numeric id becomes a name such as "com.lordavex.fast.simplevpnpro:id/glVert" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
