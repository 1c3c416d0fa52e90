/*
 * Puts the premium_switch_button layout's views into a caller-supplied parent and holds typed
 * references to its RadioGroup and to the mounth, week and year radio buttons. The parent itself
 * becomes the root, so getRoot returns the caller's own container rather than a newly inflated
 * view.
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

public final class PremiumSwitchButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioGroup customSwitch;

  @NonNull
  public final RadioButton mounth;

  @NonNull
  public final RadioButton week;

  @NonNull
  public final RadioButton year;

  private PremiumSwitchButtonBinding(@NonNull View rootView, @NonNull RadioGroup customSwitch,
      @NonNull RadioButton mounth, @NonNull RadioButton week, @NonNull RadioButton year) {
    this.rootView = rootView;
    this.customSwitch = customSwitch;
    this.mounth = mounth;
    this.week = week;
    this.year = year;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent", because the layout is added
    // straight into this container and this class offers no detached inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind
    // search the parent's subtree.
    inflater.inflate(R.layout.premium_switch_button, parent);
    // Binds to the parent rather than to an inflated root, so rootView and getRoot refer to the
    // caller's container.
    return bind(parent);
  }

  @NonNull
  public static PremiumSwitchButtonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming the missing view. For example, an absent week
    // button leaves id at R.id.week, and the message ends with id/week.
    missingId: {
      id = R.id.customSwitch;
      RadioGroup customSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customSwitch == null) {
        break missingId;
      }

      id = R.id.mounth;
      RadioButton mounth = ViewBindings.findChildViewById(rootView, id);
      if (mounth == null) {
        break missingId;
      }

      id = R.id.week;
      RadioButton week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      id = R.id.year;
      RadioButton year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new PremiumSwitchButtonBinding(rootView, customSwitch, mounth, week, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
