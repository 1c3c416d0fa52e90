/*
 * Binds the bro paywall header layout, a ConstraintLayout root with an ImageView icBro and a
 * RecyclerView reviewsRecycler. inflate builds the tree and passes it to bind. bind finds the
 * image first and the list second, and throws with the first missing id in the message.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ContainerPaywallHeaderBroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBro;

  /**
   * Returned exactly as found; nothing here sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView reviewsRecycler;

  private ContainerPaywallHeaderBroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icBro, @NonNull RecyclerView reviewsRecycler) {
    this.rootView = rootView;
    this.icBro = icBro;
    this.reviewsRecycler = reviewsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerPaywallHeaderBroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPaywallHeaderBroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when asked; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.container_paywall_header_bro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPaywallHeaderBroBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: if icBro is present but reviewsRecycler is missing, id equals R.id.reviewsRecycler
    // at the break and that name is reported.
    missingId: {
      id = R.id.icBro;
      ImageView icBro = ViewBindings.findChildViewById(rootView, id);
      if (icBro == null) {
        break missingId;
      }

      id = R.id.reviewsRecycler;
      RecyclerView reviewsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reviewsRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ContainerPaywallHeaderBroBinding((ConstraintLayout) rootView, icBro,
          reviewsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
