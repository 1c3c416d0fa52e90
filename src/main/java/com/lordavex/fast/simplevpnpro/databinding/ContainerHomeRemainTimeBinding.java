/*
 * Binds R.layout.container_home_remain_time, a LinearLayout root with two TextViews. The layout
 * can be inflated on its own, and its bind is also called by
 * ContainerHomeConnectionInfoBinding.bind on an included view. bind checks both children before
 * building the object.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ContainerHomeRemainTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remainTimeLabelTV;

  @NonNull
  public final TextView remainTimeTV;

  private ContainerHomeRemainTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView remainTimeLabelTV, @NonNull TextView remainTimeTV) {
    this.rootView = rootView;
    this.remainTimeLabelTV = remainTimeLabelTV;
    this.remainTimeTV = remainTimeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerHomeRemainTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerHomeRemainTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_home_remain_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding for the layout's own root, whether or not it was attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ContainerHomeRemainTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.remainTimeLabelTV;
      TextView remainTimeLabelTV = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeLabelTV == null) {
        break missingId;
      }

      id = R.id.remainTimeTV;
      TextView remainTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTV == null) {
        break missingId;
      }

      // When this is called from ContainerHomeConnectionInfoBinding, the included view must also
      // be a LinearLayout, or this cast throws ClassCastException.
      return new ContainerHomeRemainTimeBinding((LinearLayout) rootView, remainTimeLabelTV,
          remainTimeTV);
    }
    // Names the child that was not found. When this is reached through the nested call, that is a
    // view inside this section, not one in the outer layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
