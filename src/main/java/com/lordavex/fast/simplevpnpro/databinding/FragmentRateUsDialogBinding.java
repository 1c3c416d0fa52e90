/*
 * Binds a layout whose root is a frame layout holding a FragmentContainerView. bind looks up only
 * that container and reuses the root as the list field. A missing container id ends in
 * NullPointerException naming that id.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentRateUsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentRateUs;

  /**
   * This is not searched by id; it is the root itself, so list and getRoot() return the same
   * object.
   */
  @NonNull
  public final FrameLayout list;

  private FragmentRateUsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentRateUs, @NonNull FrameLayout list) {
    this.rootView = rootView;
    this.fragmentRateUs = fragmentRateUs;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_rate_us_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateUsDialogBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragmentRateUs;
      FragmentContainerView fragmentRateUs = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRateUs == null) {
        break missingId;
      }

      // Only one lookup exists, so the missing-id message can only ever name fragmentRateUs; a
      // root that is not a FrameLayout throws ClassCastException here instead.
      FrameLayout list = (FrameLayout) rootView;

      return new FragmentRateUsDialogBinding((FrameLayout) rootView, fragmentRateUs, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
