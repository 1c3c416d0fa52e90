/*
 * Holds typed references to the views of R.layout.container_enforce_premium. bind looks up two
 * children by ID and uses the root view itself as the third reference. Both inflate overloads
 * finish by calling bind, and a missing child makes bind throw rather than return.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ContainerEnforcePremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountDescription;

  @NonNull
  public final ConstraintLayout enforceBuyButton;

  /**
   * Not a child lookup: bind assigns the root view here, so this field and getRoot() refer to one
   * and the same object.
   */
  @NonNull
  public final ConstraintLayout enforcePremiumContainer;

  private ContainerEnforcePremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountDescription, @NonNull ConstraintLayout enforceBuyButton,
      @NonNull ConstraintLayout enforcePremiumContainer) {
    this.rootView = rootView;
    this.accountDescription = accountDescription;
    this.enforceBuyButton = enforceBuyButton;
    this.enforcePremiumContainer = enforcePremiumContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerEnforcePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerEnforcePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching, when asked, happens below through
    // addView on the parent.
    View root = inflater.inflate(R.layout.container_enforce_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerEnforcePremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountDescription;
      TextView accountDescription = ViewBindings.findChildViewById(rootView, id);
      if (accountDescription == null) {
        break missingId;
      }

      id = R.id.enforceBuyButton;
      ConstraintLayout enforceBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (enforceBuyButton == null) {
        break missingId;
      }

      // No ID search happens here, so this view can never be reported missing; a root that is not
      // a ConstraintLayout fails this cast with ClassCastException.
      ConstraintLayout enforcePremiumContainer = (ConstraintLayout) rootView;

      return new ContainerEnforcePremiumBinding((ConstraintLayout) rootView, accountDescription,
          enforceBuyButton, enforcePremiumContainer);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
