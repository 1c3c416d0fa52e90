/*
 * Binds the browser selector screen, which holds button4, button5 and progressBar6 under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind; bind resolves the
 * three ids in order and either returns a full binding or throws with the name of the first id it
 * could not find.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

/**
 * Binding for R.layout.fragment_browser_selector.
 */
public final class FragmentBrowserSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final ProgressBar progressBar6;

  private FragmentBrowserSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button4,
      @NonNull Button button5,
      @NonNull ProgressBar progressBar6) {
    this.rootView = rootView;
    this.button4 = button4;
    this.button5 = button5;
    this.progressBar6 = progressBar6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only sets the root's layout params here; attaching is done below so that bind gets
    // the layout's root.
    View root = inflater.inflate(R.layout.fragment_browser_selector, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id unchanged, e.g. an absent button5 leaves id at
    // R.id.button5 and progressBar6 is never searched.
    missingId: {
      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.progressBar6;
      ProgressBar progressBar6 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar6 == null) {
        break missingId;
      }

      return new FragmentBrowserSelectorBinding((ConstraintLayout) rootView, button4, button5, progressBar6);
    }
    // Reached only through a break, as the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
