/*
 * Binds a recommended-app row: a ConstraintLayout root holding a name, a description and three
 * images (icon, icLocked, icPlay). Callers get it either from inflate, which creates the view tree
 * and then calls bind, or by calling bind on a row view they already have. bind requires all five
 * children and throws a NullPointerException naming the first one missing.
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

public final class ItemRecommendedAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appDescr;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView icLocked;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final ImageView icon;

  private ItemRecommendedAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appDescr,
      @NonNull TextView appName, @NonNull ImageView icLocked, @NonNull ImageView icPlay,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.appDescr = appDescr;
    this.appName = appName;
    this.icLocked = icLocked;
    this.icPlay = icPlay;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, which avoids adding it twice; attaching happens
    // only through the explicit addView when requested.
    View root = inflater.inflate(R.layout.item_recommended_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedAppBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The lookup order is appDescr, appName, icLocked, icPlay, icon. The id left in the variable
    // when the block is exited is the first of these that was not found under rootView.
    missingId: {
      id = R.id.appDescr;
      TextView appDescr = ViewBindings.findChildViewById(rootView, id);
      if (appDescr == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.icLocked;
      ImageView icLocked = ViewBindings.findChildViewById(rootView, id);
      if (icLocked == null) {
        break missingId;
      }

      id = R.id.icPlay;
      ImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // after all five children have already been found.
      return new ItemRecommendedAppBinding((ConstraintLayout) rootView, appDescr, appName, icLocked,
          icPlay, icon);
    }
    // The resource name is looked up only on failure, so successful binds never resolve names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
