/*
 * Binds the current location view: the root ConstraintLayout, an icon and a title. inflate builds
 * the layout and passes its root to bind, which reuses that root and finds the icon and title by
 * id beneath it, throwing with the first absent id.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

/**
 * Binding for R.layout.fragment_cur_location. curLocationLayout is the root view itself.
 */
public final class FragmentCurLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so both references always point at one view.
   */
  @NonNull
  public final ConstraintLayout curLocationLayout;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationTitle;

  private FragmentCurLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout curLocationLayout,
      @NonNull ImageView locationIcon,
      @NonNull TextView locationTitle) {
    this.rootView = rootView;
    this.curLocationLayout = curLocationLayout;
    this.locationIcon = locationIcon;
    this.locationTitle = locationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root for bind; parent contributes only layout
    // params.
    View root = inflater.inflate(R.layout.fragment_cur_location, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById searches beneath the
      // root, not the root itself; a root of another type throws ClassCastException here, before
      // any id check.
      ConstraintLayout curLocationLayout = (ConstraintLayout) rootView;

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      return new FragmentCurLocationBinding((ConstraintLayout) rootView, curLocationLayout, locationIcon, locationTitle);
    }
    // id is only ever locationIcon or locationTitle here, since the root is never looked up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
