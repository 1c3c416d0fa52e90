/*
 * Wraps the loading-animation layout, whose root is itself the only exposed view. bind does no id
 * lookups: it casts the root to ConstraintLayout and stores that one object both as rootView and
 * as animLayout.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentLoadingAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout animLayout;

  private FragmentLoadingAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animLayout) {
    this.rootView = rootView;
    this.animLayout = animLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingAnimationBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a NullPointerException naming rootView,
    // before the cast. There are no child lookups here that could fail instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // animLayout is the same object as rootView, so getRoot() and animLayout refer to one view. A
    // root that is not a ConstraintLayout throws ClassCastException.
    ConstraintLayout animLayout = (ConstraintLayout) rootView;

    return new FragmentLoadingAnimationBinding((ConstraintLayout) rootView, animLayout);
  }
}
