/*
 * Binds the apps list screen: a RecyclerView, a ProgressBar and a SearchView, all looked up under
 * one ConstraintLayout root. inflate builds the view tree and defers to bind, which either returns
 * a binding with all three views or throws naming the first absent id.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

/**
 * Binding for R.layout.fragment_apps_list.
 */
public final class FragmentAppsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchView searchInput;

  private FragmentAppsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appList,
      @NonNull ProgressBar progressBar,
      @NonNull SearchView searchInput) {
    this.rootView = rootView;
    this.appList = appList;
    this.progressBar = progressBar;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout params, but attaching is left to the
    // step below so that the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_apps_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppsListBinding bind(@NonNull View rootView) {
    int id;
    // For example, if appList and progressBar are found but searchInput is not, the break leaves
    // id equal to R.id.searchInput.
    missingId: {
      id = R.id.appList;
      RecyclerView appList = ViewBindings.findChildViewById(rootView, id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchInput;
      SearchView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new FragmentAppsListBinding((ConstraintLayout) rootView, appList, progressBar, searchInput);
    }
    // Runs only after a break, since the block's last statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
