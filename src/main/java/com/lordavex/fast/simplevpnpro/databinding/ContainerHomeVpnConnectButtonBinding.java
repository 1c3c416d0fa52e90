/*
 * Binds the VPN connect button layout, whose ConstraintLayout root is also the button container
 * and holds a FrameLayout thumb. inflate builds the tree and hands it to bind. bind casts the
 * root, finds the thumb by id and returns the instance, or throws with the thumb id in the message
 * when it is absent.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ContainerHomeVpnConnectButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnContainer;

  @NonNull
  public final FrameLayout thumb;

  /**
   * When built by bind, btnContainer and rootView are the same object, so a change through either
   * field affects one view.
   */
  private ContainerHomeVpnConnectButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnContainer, @NonNull FrameLayout thumb) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerHomeVpnConnectButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerHomeVpnConnectButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards only on request; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.container_home_vpn_connect_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerHomeVpnConnectButtonBinding bind(@NonNull View rootView) {
    // The root view itself is the button container.
    ConstraintLayout btnContainer = (ConstraintLayout) rootView;

    // The cast above runs first, so a root of another type fails with ClassCastException before
    // the thumb is searched for.
    int id;
    missingId: {
      id = R.id.thumb;
      FrameLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      return new ContainerHomeVpnConnectButtonBinding((ConstraintLayout) rootView, btnContainer,
          thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
