/*
 * Binds the switch_item_default layout, a ConstraintLayout root that is also exposed as
 * customSwitchLayout and holds a single Switch found by id. inflate creates the tree and hands its
 * root to bind, which returns an instance whose fields are final, or throws if the Switch is
 * absent.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class SwitchItemDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind takes it from a cast of the root.
   */
  @NonNull
  public final ConstraintLayout customSwitchLayout;

  @NonNull
  public final Switch switchDefault;

  private SwitchItemDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customSwitchLayout, @NonNull Switch switchDefault) {
    this.rootView = rootView;
    this.customSwitchLayout = customSwitchLayout;
    this.switchDefault = switchDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment is left to addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.switch_item_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemDefaultBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of the wrong type throws ClassCastException
      // even when switchDefault is present.
      ConstraintLayout customSwitchLayout = (ConstraintLayout) rootView;

      // The only lookup. If it fails, the message names the switchDefault resource.
      id = R.id.switchDefault;
      Switch switchDefault = ViewBindings.findChildViewById(rootView, id);
      if (switchDefault == null) {
        break missingId;
      }

      return new SwitchItemDefaultBinding((ConstraintLayout) rootView, customSwitchLayout,
          switchDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
