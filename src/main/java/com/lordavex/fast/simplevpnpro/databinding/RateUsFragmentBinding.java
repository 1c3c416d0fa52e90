package com.lordavex.fast.simplevpnpro.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of rate_us_fragment that RateUsFragment keeps: the root and the two answer
 * containers. RateUsFragment looks them up itself and builds this holder.
 */
public final class RateUsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout yesButtonContainer;

  @NonNull
  public final FrameLayout noButtonContainer;

  public RateUsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout yesButtonContainer, @NonNull FrameLayout noButtonContainer) {
    this.rootView = rootView;
    this.yesButtonContainer = yesButtonContainer;
    this.noButtonContainer = noButtonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
