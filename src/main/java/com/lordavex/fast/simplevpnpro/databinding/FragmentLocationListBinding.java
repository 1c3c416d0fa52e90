/*
 * Binds the location list layout: a RecyclerView, a TextView and a ProgressBar, each found by id
 * under the ConstraintLayout root. inflate builds R.layout.fragment_location_list and hands the
 * root to bind. bind checks locations_list, noLocations and progressView in that order and throws
 * a NullPointerException naming the first absent id. The three views are held together in final
 * fields beside the root.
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

public final class FragmentLocationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView locationsList;

  @NonNull
  public final TextView noLocations;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Private; bind calls it only after all three lookups returned non-null views.
   */
  private FragmentLocationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView locationsList, @NonNull TextView noLocations,
      @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.locationsList = locationsList;
    this.noLocations = noLocations;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, reaches bind. The optional attach
    // happens afterward through addView.
    View root = inflater.inflate(R.layout.fragment_location_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids mix naming styles (locations_list beside noLocations and progressView). Each must
      // match the layout's id exactly, or bind throws.
      id = R.id.locations_list;
      RecyclerView locationsList = ViewBindings.findChildViewById(rootView, id);
      if (locationsList == null) {
        break missingId;
      }

      id = R.id.noLocations;
      TextView noLocations = ViewBindings.findChildViewById(rootView, id);
      if (noLocations == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new FragmentLocationListBinding((ConstraintLayout) rootView, locationsList,
          noLocations, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
