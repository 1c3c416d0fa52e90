/*
 * Binds the switch_button_item layout's RadioGroup and six RadioButtons to typed fields, with ids
 * taken from R.IdRes2. Unlike the other bindings, inflate adds the layout's content straight into
 * a required parent and binds that parent. As a result, getRoot() returns the caller's container
 * rather than a view built from the layout. bind accepts any View and performs no cast, throwing
 * only when one of the seven ids is not found.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class SwitchButtonItemBinding implements ViewBinding {
  /**
   * Typed as plain View. It holds the parent given to inflate, or the view given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton auto;

  @NonNull
  public final RadioButton byedpi;

  @NonNull
  public final RadioGroup customSwitch;

  @NonNull
  public final RadioButton openvpn;

  @NonNull
  public final RadioButton shadowsocks;

  @NonNull
  public final RadioButton wireguard;

  @NonNull
  public final RadioButton xray;

  private SwitchButtonItemBinding(@NonNull View rootView, @NonNull RadioButton auto,
      @NonNull RadioButton byedpi, @NonNull RadioGroup customSwitch, @NonNull RadioButton openvpn,
      @NonNull RadioButton shadowsocks, @NonNull RadioButton wireguard, @NonNull RadioButton xray) {
    this.rootView = rootView;
    this.auto = auto;
    this.byedpi = byedpi;
    this.customSwitch = customSwitch;
    this.openvpn = openvpn;
    this.shadowsocks = shadowsocks;
    this.wireguard = wireguard;
    this.xray = xray;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time, so this check throws a
    // NullPointerException with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout to it. bind then
    // searches the whole parent, not only the views just added.
    inflater.inflate(R.layout.switch_button_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SwitchButtonItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Seven lookups run in field order: auto, byedpi, customSwitch, openvpn, shadowsocks,
    // wireguard, xray. If only shadowsocks is missing, id holds R.IdRes2.shadowsocks at the break,
    // and the message names that resource.
    missingId: {
      id = R.IdRes2.auto;
      RadioButton auto = ViewBindings.findChildViewById(rootView, id);
      if (auto == null) {
        break missingId;
      }

      id = R.IdRes2.byedpi;
      RadioButton byedpi = ViewBindings.findChildViewById(rootView, id);
      if (byedpi == null) {
        break missingId;
      }

      id = R.IdRes2.customSwitch;
      RadioGroup customSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customSwitch == null) {
        break missingId;
      }

      id = R.IdRes2.openvpn;
      RadioButton openvpn = ViewBindings.findChildViewById(rootView, id);
      if (openvpn == null) {
        break missingId;
      }

      id = R.IdRes2.shadowsocks;
      RadioButton shadowsocks = ViewBindings.findChildViewById(rootView, id);
      if (shadowsocks == null) {
        break missingId;
      }

      id = R.IdRes2.wireguard;
      RadioButton wireguard = ViewBindings.findChildViewById(rootView, id);
      if (wireguard == null) {
        break missingId;
      }

      id = R.IdRes2.xray;
      RadioButton xray = ViewBindings.findChildViewById(rootView, id);
      if (xray == null) {
        break missingId;
      }

      // No cast is applied, so rootView may be any View, including the parent passed to inflate.
      return new SwitchButtonItemBinding(rootView, auto, byedpi, customSwitch, openvpn, shadowsocks,
          wireguard, xray);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
