/*
 * Wraps the root of fragment_onboarding_page1_var2 together with its imageView10 and textView19
 * children. The inflate overloads create the layout and call bind. bind resolves both ids,
 * stopping at the first one that is absent, and throws with that id's resource name.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

/**
 * Binds fragment_onboarding_page1_var2; every field is non-null once bind returns.
 */
public final class FragmentOnboardingPage1Var2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView19;

  /**
   * Only bind calls this, so every binding it builds has both children set.
   */
  private FragmentOnboardingPage1Var2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView10, @NonNull TextView textView19) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPage1Var2Binding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPage1Var2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. The parent, if any,
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_onboarding_page1_var2, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPage1Var2Binding bind(@NonNull View rootView) {
    // The last id assigned before a break is the one reported in the exception.
    int id;
    missingId: {
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentOnboardingPage1Var2Binding((ConstraintLayout) rootView, imageView10, textView19);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A view found under the right id but of another class fails earlier, with ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
