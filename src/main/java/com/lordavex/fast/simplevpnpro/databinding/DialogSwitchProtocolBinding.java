/*
 * Binds the dialog_switch_protocol layout, whose root is a RadioGroup, and exposes its five
 * RadioButtons as typed final fields. inflate builds the tree and passes its root to bind. bind
 * finds each button id in a fixed order and builds the binding only when all five exist, otherwise
 * throwing a NullPointerException that names the first missing id.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class DialogSwitchProtocolBinding implements ViewBinding {
  /**
   * Typed as RadioGroup, so callers of getRoot can read or set the checked button without a cast.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton byedpi;

  @NonNull
  public final RadioButton openvpn;

  @NonNull
  public final RadioButton shadowsocks;

  @NonNull
  public final RadioButton wireguard;

  @NonNull
  public final RadioButton xray;

  private DialogSwitchProtocolBinding(@NonNull RadioGroup rootView, @NonNull RadioButton byedpi,
      @NonNull RadioButton openvpn, @NonNull RadioButton shadowsocks,
      @NonNull RadioButton wireguard, @NonNull RadioButton xray) {
    this.rootView = rootView;
    this.byedpi = byedpi;
    this.openvpn = openvpn;
    this.shadowsocks = shadowsocks;
    this.wireguard = wireguard;
    this.xray = xray;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the RadioGroup root; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_switch_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchProtocolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each button is found by id under the group; if openvpn is absent, id holds R.id.openvpn and
    // byedpi, already found, is dropped.
    missingId: {
      id = R.id.byedpi;
      RadioButton byedpi = ViewBindings.findChildViewById(rootView, id);
      if (byedpi == null) {
        break missingId;
      }

      id = R.id.openvpn;
      RadioButton openvpn = ViewBindings.findChildViewById(rootView, id);
      if (openvpn == null) {
        break missingId;
      }

      id = R.id.shadowsocks;
      RadioButton shadowsocks = ViewBindings.findChildViewById(rootView, id);
      if (shadowsocks == null) {
        break missingId;
      }

      id = R.id.wireguard;
      RadioButton wireguard = ViewBindings.findChildViewById(rootView, id);
      if (wireguard == null) {
        break missingId;
      }

      id = R.id.xray;
      RadioButton xray = ViewBindings.findChildViewById(rootView, id);
      if (xray == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RadioGroup.
      return new DialogSwitchProtocolBinding((RadioGroup) rootView, byedpi, openvpn, shadowsocks,
          wireguard, xray);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
