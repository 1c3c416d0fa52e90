/*
 * Binds the rocket paywall header layout, a ConstraintLayout root with an ImageView icBro and a
 * TextView tv1. inflate produces the view tree and passes it to bind. bind looks the two up by id
 * in order and builds the instance, or throws with the name of the first missing id.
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

public final class ContainerPaywallHeaderRocketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBro;

  @NonNull
  public final TextView tv1;

  private ContainerPaywallHeaderRocketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icBro, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.icBro = icBro;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerPaywallHeaderRocketBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the result detached, with its root layout parameters unresolved against
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPaywallHeaderRocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured through addView after inflation, so it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.container_paywall_header_rocket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPaywallHeaderRocketBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // R.id.icBro is also looked up by the bro header binding; each lookup searches only under its
    // own rootView, so the shared id does not mix the two layouts.
    missingId: {
      id = R.id.icBro;
      ImageView icBro = ViewBindings.findChildViewById(rootView, id);
      if (icBro == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ContainerPaywallHeaderRocketBinding((ConstraintLayout) rootView, icBro, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
