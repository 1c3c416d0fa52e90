/*
 * Binds R.layout.container_home_protocol_selector, whose root is a RadioGroup holding four
 * RadioButtons. bind checks that all four are present before building the object, and both inflate
 * overloads end in bind. The typed getRoot lets callers use the group's RadioGroup methods without
 * a cast.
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

public final class ContainerHomeProtocolSelectorBinding implements ViewBinding {
  /**
   * Typed as RadioGroup, not ConstraintLayout like the other containers, because this layout's
   * root is the group itself.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton auto;

  @NonNull
  public final RadioButton byedpi;

  @NonNull
  public final RadioButton wireguard;

  @NonNull
  public final RadioButton xray;

  private ContainerHomeProtocolSelectorBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton auto, @NonNull RadioButton byedpi, @NonNull RadioButton wireguard,
      @NonNull RadioButton xray) {
    this.rootView = rootView;
    this.auto = auto;
    this.byedpi = byedpi;
    this.wireguard = wireguard;
    this.xray = xray;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerHomeProtocolSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerHomeProtocolSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_home_protocol_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whatever attachToParent was, bind receives the selector's own root, never the parent.
    return bind(root);
  }

  @NonNull
  public static ContainerHomeProtocolSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Buttons are checked in the order auto, byedpi, wireguard, xray, and the first one absent
      // is the one named in the exception.
      id = R.id.auto;
      RadioButton auto = ViewBindings.findChildViewById(rootView, id);
      if (auto == null) {
        break missingId;
      }

      id = R.id.byedpi;
      RadioButton byedpi = ViewBindings.findChildViewById(rootView, id);
      if (byedpi == null) {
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

      // The layout's root must be a RadioGroup; any other type fails this cast with
      // ClassCastException.
      return new ContainerHomeProtocolSelectorBinding((RadioGroup) rootView, auto, byedpi,
          wireguard, xray);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
