/*
 * Binds the paywall ad layout, which exposes no child views, only its LinearLayout root through
 * getRoot. inflate passes its result to bind, which needs nothing but a non-null root.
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

public final class ContainerPaywallAstroAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ContainerPaywallAstroAdBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerPaywallAstroAdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached, with no parent for its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPaywallAstroAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_paywall_astro_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPaywallAstroAdBinding bind(@NonNull View rootView) {
    // This check gives a message that names rootView; a root that is not a LinearLayout fails
    // instead at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContainerPaywallAstroAdBinding((LinearLayout) rootView);
  }
}
