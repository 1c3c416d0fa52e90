/*
 * Binds a navigation header layout that has no referenced child views, so the binding carries only
 * its LinearLayout root. inflate creates the layout and bind wraps it.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordavex.fast.simplevpnpro.R;

public final class NavHeaderClearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NavHeaderClearBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderClearBinding bind(@NonNull View rootView) {
    // With no child lookup there is nothing else here to reject a null root, since casting null
    // succeeds and the binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a LinearLayout.
    return new NavHeaderClearBinding((LinearLayout) rootView);
  }
}
