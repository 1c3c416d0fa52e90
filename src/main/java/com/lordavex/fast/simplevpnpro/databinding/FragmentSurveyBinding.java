/*
 * Binds the survey layout to typed fields: a ConstraintLayout root holding a next button, a
 * ViewPager2 and two guidelines. bind looks these children up in a fixed order and aliases the
 * root as frameLayout5. It throws a NullPointerException with the resource name of the first id it
 * cannot find. Both inflate overloads build the tree and end in bind.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Same object as the root, also reachable through getRoot; it is never searched for by id.
   */
  @NonNull
  public final ConstraintLayout frameLayout5;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glTop;

  /**
   * Only the pager view itself is held; no adapter or page is set on it in this class.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSurveyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ConstraintLayout frameLayout5, @NonNull Guideline glBottom, @NonNull Guideline glTop,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.frameLayout5 = frameLayout5;
    this.glBottom = glBottom;
    this.glTop = glTop;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters, while the false flag defers attaching to the addView
    // below. That addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // With btnNext and both guidelines present but viewPager absent, id ends as R.id.viewPager,
    // and the error names that view. A missing btnNext is reported before anything else is looked
    // up.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

      id = R.id.glBottom;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.glTop;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The argument order must match the constructor's. glBottom and glTop share a type, so
      // swapping them would compile but bind each field to the other's view.
      return new FragmentSurveyBinding((ConstraintLayout) rootView, btnNext, frameLayout5, glBottom,
          glTop, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
