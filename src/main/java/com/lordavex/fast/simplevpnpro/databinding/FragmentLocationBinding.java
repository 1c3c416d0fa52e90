/*
 * Binds the location list screen: a RecyclerView, a TextView and a ProgressBar under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind; bind resolves
 * rvLocations, tvEmptyList and vpnStatusView in that order and returns them together or throws
 * naming the first absent id.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

/**
 * Binding for R.layout.fragment_location.
 */
public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final TextView tvEmptyList;

  /**
   * Typed as a ProgressBar; a view of another type under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar vpnStatusView;

  private FragmentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvLocations,
      @NonNull TextView tvEmptyList,
      @NonNull ProgressBar vpnStatusView) {
    this.rootView = rootView;
    this.rvLocations = rvLocations;
    this.tvEmptyList = tvEmptyList;
    this.vpnStatusView = vpnStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss, leaving its id in id; with tvEmptyList absent, vpnStatusView
    // is never searched.
    missingId: {
      id = R.id.rvLocations;
      RecyclerView rvLocations = ViewBindings.findChildViewById(rootView, id);
      if (rvLocations == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      id = R.id.vpnStatusView;
      ProgressBar vpnStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vpnStatusView == null) {
        break missingId;
      }

      return new FragmentLocationBinding((ConstraintLayout) rootView, rvLocations, tvEmptyList, vpnStatusView);
    }
    // Runs only after a break; getResourceName makes the int id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
