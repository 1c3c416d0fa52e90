/*
 * Holds the two text views of the connection quality container, found under the root that inflate
 * creates or that a caller passes to bind. bind alone is enough when the view tree already exists;
 * inflate builds a fresh one first and then calls bind.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

/**
 * Binding for R.layout.container_connection_quality. Included by fragment_home as connectionQuality.
 */
public final class ContainerConnectionQualityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badConnection;

  @NonNull
  public final TextView hasIssue;

  private ContainerConnectionQualityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badConnection,
      @NonNull TextView hasIssue) {
    this.rootView = rootView;
    this.badConnection = badConnection;
    this.hasIssue = hasIssue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerConnectionQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the new root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerConnectionQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_connection_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerConnectionQualityBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in field order; the first one not found ends the block with its id still
    // in id, and later ids are not looked up.
    missingId: {
      id = R.id.badConnection;
      TextView badConnection = ViewBindings.findChildViewById(rootView, id);
      if (badConnection == null) {
        break missingId;
      }

      id = R.id.hasIssue;
      TextView hasIssue = ViewBindings.findChildViewById(rootView, id);
      if (hasIssue == null) {
        break missingId;
      }

      // The root is cast, so a root of another type throws ClassCastException rather than the
      // absent-view error.
      return new ContainerConnectionQualityBinding((ConstraintLayout) rootView, badConnection, hasIssue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
