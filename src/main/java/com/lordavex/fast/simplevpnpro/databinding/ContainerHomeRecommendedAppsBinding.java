/*
 * Binds R.layout.container_home_recommended_apps: four LinearLayouts plus two views kept only as
 * plain View. bind finds all six by ID in a fixed order and builds the object only when every one
 * exists. Both inflate overloads inflate the layout unattached, optionally add it to a parent, and
 * then call bind.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ContainerHomeRecommendedAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout browsing;

  @NonNull
  public final LinearLayout gaming;

  /**
   * glHor and glVert are declared as plain View, so any view type with these IDs is accepted; only
   * their presence is checked.
   */
  @NonNull
  public final View glHor;

  @NonNull
  public final View glVert;

  @NonNull
  public final LinearLayout moviesAndTv;

  @NonNull
  public final LinearLayout social;

  private ContainerHomeRecommendedAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout browsing, @NonNull LinearLayout gaming, @NonNull View glHor,
      @NonNull View glVert, @NonNull LinearLayout moviesAndTv, @NonNull LinearLayout social) {
    this.rootView = rootView;
    this.browsing = browsing;
    this.gaming = gaming;
    this.glHor = glHor;
    this.glVert = glVert;
    this.moviesAndTv = moviesAndTv;
    this.social = social;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerHomeRecommendedAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerHomeRecommendedAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_home_recommended_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root that may have just been added to the parent is what bind searches.
    return bind(root);
  }

  @NonNull
  public static ContainerHomeRecommendedAppsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.browsing;
      // The lookup's result is cast by assignment, so a view with this ID that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view exception below.
      LinearLayout browsing = ViewBindings.findChildViewById(rootView, id);
      if (browsing == null) {
        break missingId;
      }

      id = R.id.gaming;
      LinearLayout gaming = ViewBindings.findChildViewById(rootView, id);
      if (gaming == null) {
        break missingId;
      }

      id = R.id.glHor;
      View glHor = ViewBindings.findChildViewById(rootView, id);
      if (glHor == null) {
        break missingId;
      }

      id = R.id.glVert;
      View glVert = ViewBindings.findChildViewById(rootView, id);
      if (glVert == null) {
        break missingId;
      }

      id = R.id.moviesAndTv;
      LinearLayout moviesAndTv = ViewBindings.findChildViewById(rootView, id);
      if (moviesAndTv == null) {
        break missingId;
      }

      id = R.id.social;
      LinearLayout social = ViewBindings.findChildViewById(rootView, id);
      if (social == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root itself must be a ConstraintLayout for
      // this cast.
      return new ContainerHomeRecommendedAppsBinding((ConstraintLayout) rootView, browsing, gaming,
          glHor, glVert, moviesAndTv, social);
    }
    // id still holds the ID that failed, for example R.id.gaming if browsing was found but gaming
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
