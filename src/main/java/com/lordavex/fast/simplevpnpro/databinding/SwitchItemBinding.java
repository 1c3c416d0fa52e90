/*
 * Binds the switch_item layout, whose FrameLayout root also serves as customSwitchLayout. inside
 * it are a RadioGroup and two RadioButtons found by id. inflate creates the tree and passes its
 * root to bind. bind returns an instance whose fields are final, or throws naming the first
 * required id it cannot find.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup customSwitch;

  /**
   * The same object as rootView; bind assigns it by casting the root, not by searching children.
   */
  @NonNull
  public final FrameLayout customSwitchLayout;

  @NonNull
  public final RadioButton openvpn;

  @NonNull
  public final RadioButton wireguard;

  private SwitchItemBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup customSwitch,
      @NonNull FrameLayout customSwitchLayout, @NonNull RadioButton openvpn,
      @NonNull RadioButton wireguard) {
    this.rootView = rootView;
    this.customSwitch = customSwitch;
    this.customSwitchLayout = customSwitchLayout;
    this.openvpn = openvpn;
    this.wireguard = wireguard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller adds getRoot() to a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does it, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // customSwitch is checked before the root cast, so a missing customSwitch raises the
    // missing-view NullPointerException even if the root is not a FrameLayout.
    missingId: {
      id = R.id.customSwitch;
      RadioGroup customSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customSwitch == null) {
        break missingId;
      }

      // Runs only after customSwitch is found. A root of another type fails here with
      // ClassCastException, before openvpn and wireguard are looked up.
      FrameLayout customSwitchLayout = (FrameLayout) rootView;

      // If openvpn is absent, id still holds R.id.openvpn at the break, and the message names that
      // resource.
      id = R.id.openvpn;
      RadioButton openvpn = ViewBindings.findChildViewById(rootView, id);
      if (openvpn == null) {
        break missingId;
      }

      id = R.id.wireguard;
      RadioButton wireguard = ViewBindings.findChildViewById(rootView, id);
      if (wireguard == null) {
        break missingId;
      }

      return new SwitchItemBinding((FrameLayout) rootView, customSwitch, customSwitchLayout, openvpn,
          wireguard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
