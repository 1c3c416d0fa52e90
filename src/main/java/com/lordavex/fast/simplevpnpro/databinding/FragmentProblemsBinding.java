/*
 * Gives a layout's image view and text view as typed fields, with the layout's root exposed both
 * through getRoot and as problemsContainer. inflate builds the view tree and passes it to bind,
 * which performs the two id lookups and throws naming the first id that is absent.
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

public final class FragmentProblemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Holds the same object as the private root, because bind assigns the cast root here instead of
   * searching by id.
   */
  @NonNull
  public final ConstraintLayout problemsContainer;

  @NonNull
  public final TextView textView;

  private FragmentProblemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout problemsContainer,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.problemsContainer = problemsContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProblemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProblemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_problems, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProblemsBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps imageView2's value; the cast throws ClassCastException
      // if the root is not a ConstraintLayout, before textView is searched.
      ConstraintLayout problemsContainer = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentProblemsBinding((ConstraintLayout) rootView, imageView2, problemsContainer,
          textView);
    }
    // getResourceName gives "package:type/entry", for example
    // "com.lordavex.fast.simplevpnpro:id/textView" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
