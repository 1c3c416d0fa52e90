/*
 * Binds the connect info screen: an ad container, a disconnect button and two included layouts
 * that get their own bindings. bind finds each child by id in order and, for each included layout,
 * passes the found view to that layout's bind, so the result nests two child bindings. An absent
 * view at this level throws naming its id, and anything a nested bind throws passes through this
 * method unchanged.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

/**
 * Binding for R.layout.fragment_connect_info. The connection stats and the remaining unlock time are included layouts with their own bindings.
 */
public final class FragmentConnectInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final Button disconnectButton;

  /**
   * Holds the included remainTimeLayout as its own binding rather than as a plain View.
   */
  @NonNull
  public final ContainerHomeRemainTimeBinding remainTimeLayout;

  @NonNull
  public final ContainerConnectionStatsBinding stats;

  private FragmentConnectInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adContainer,
      @NonNull Button disconnectButton,
      @NonNull ContainerHomeRemainTimeBinding remainTimeLayout,
      @NonNull ContainerConnectionStatsBinding stats) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.disconnectButton = disconnectButton;
    this.remainTimeLayout = remainTimeLayout;
    this.stats = stats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_connect_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.disconnectButton;
      Button disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }

      id = R.id.remainTimeLayout;
      // An included layout is looked up as a plain View by the include's id, then typed by the
      // child binding.
      View remainTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeLayout == null) {
        break missingId;
      }
      // Nothing here catches an exception from this nested bind, so it leaves this method as is
      // and stats is never looked up.
      ContainerHomeRemainTimeBinding binding_remainTimeLayout = ContainerHomeRemainTimeBinding.bind(remainTimeLayout);

      id = R.id.stats;
      View stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }
      ContainerConnectionStatsBinding binding_stats = ContainerConnectionStatsBinding.bind(stats);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentConnectInfoBinding((ConstraintLayout) rootView, adContainer, disconnectButton, binding_remainTimeLayout, binding_stats);
    }
    // Only the outer ids reach this point; the message names the first outer view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
