/*
 * Gives typed, non-null references to the views of fragment_survey_page2, with the same field set
 * as the page 1 binding. Callers inflate the layout through one of the inflate methods or pass an
 * existing root to bind. Both paths end in bind, which searches for each required id in a fixed
 * order. If any id is absent, bind throws instead of returning a binding with a null field. Once
 * built, the fields and getRoot only return what bind found.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

/**
 * Holds direct references to the views of the fragment_survey_page2 layout so callers skip
 * repeated id lookups. Every field is non-null once bind returns. A layout missing any listed id
 * makes bind throw instead.
 */
public final class FragmentSurveyPage2Binding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; frameLayout5 holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final CheckBox cb2;

  @NonNull
  public final CheckBox cb3;

  @NonNull
  public final CheckBox cb4;

  /**
   * Filled from the root itself rather than by an id search, so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout frameLayout5;

  @NonNull
  public final ImageView ic1;

  @NonNull
  public final ImageView ic2;

  @NonNull
  public final ImageView ic3;

  @NonNull
  public final ImageView ic4;

  @NonNull
  public final ConstraintLayout lb1;

  @NonNull
  public final ConstraintLayout lb2;

  @NonNull
  public final ConstraintLayout lb3;

  @NonNull
  public final ConstraintLayout lb4;

  @NonNull
  public final ConstraintLayout lt;

  @NonNull
  public final FrameLayout spacerTop1;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * Only bind calls this, after checking every view, so no argument is null.
   */
  private FragmentSurveyPage2Binding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb1,
      @NonNull CheckBox cb2, @NonNull CheckBox cb3, @NonNull CheckBox cb4,
      @NonNull ConstraintLayout frameLayout5, @NonNull ImageView ic1, @NonNull ImageView ic2,
      @NonNull ImageView ic3, @NonNull ImageView ic4, @NonNull ConstraintLayout lb1,
      @NonNull ConstraintLayout lb2, @NonNull ConstraintLayout lb3, @NonNull ConstraintLayout lb4,
      @NonNull ConstraintLayout lt, @NonNull FrameLayout spacerTop1, @NonNull TextView tv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.cb4 = cb4;
    this.frameLayout5 = frameLayout5;
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.ic3 = ic3;
    this.ic4 = ic4;
    this.lb1 = lb1;
    this.lb2 = lb2;
    this.lb3 = lb3;
    this.lb4 = lb4;
    this.lt = lt;
    this.spacerTop1 = spacerTop1;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the view itself below, while the parent still supplies
    // layout params. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_survey_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation makes a layout that lacks a required id fail at once.
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyPage2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Every step records its id before the search, so a failed search breaks out with id naming
    // the missing view. A full run returns from inside the block, so the code after it is reached
    // only on failure.
    missingId: {
      id = R.id.cb1;
      CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb2;
      CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb3;
      CheckBox cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.cb4;
      CheckBox cb4 = ViewBindings.findChildViewById(rootView, id);
      if (cb4 == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; otherwise ClassCastException is thrown here, and
      // the lookups after it never run.
      ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

      id = R.id.ic1;
      ImageView ic1 = ViewBindings.findChildViewById(rootView, id);
      if (ic1 == null) {
        break missingId;
      }

      id = R.id.ic2;
      ImageView ic2 = ViewBindings.findChildViewById(rootView, id);
      if (ic2 == null) {
        break missingId;
      }

      id = R.id.ic3;
      ImageView ic3 = ViewBindings.findChildViewById(rootView, id);
      if (ic3 == null) {
        break missingId;
      }

      id = R.id.ic4;
      ImageView ic4 = ViewBindings.findChildViewById(rootView, id);
      if (ic4 == null) {
        break missingId;
      }

      id = R.id.lb1;
      ConstraintLayout lb1 = ViewBindings.findChildViewById(rootView, id);
      if (lb1 == null) {
        break missingId;
      }

      id = R.id.lb2;
      ConstraintLayout lb2 = ViewBindings.findChildViewById(rootView, id);
      if (lb2 == null) {
        break missingId;
      }

      id = R.id.lb3;
      ConstraintLayout lb3 = ViewBindings.findChildViewById(rootView, id);
      if (lb3 == null) {
        break missingId;
      }

      id = R.id.lb4;
      ConstraintLayout lb4 = ViewBindings.findChildViewById(rootView, id);
      if (lb4 == null) {
        break missingId;
      }

      id = R.id.lt;
      ConstraintLayout lt = ViewBindings.findChildViewById(rootView, id);
      if (lt == null) {
        break missingId;
      }

      id = R.id.spacerTop1;
      FrameLayout spacerTop1 = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop1 == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // All required views were found; the root is cast again and stored both as rootView and as
      // frameLayout5.
      return new FragmentSurveyPage2Binding((ConstraintLayout) rootView, cb1, cb2, cb3, cb4,
          frameLayout5, ic1, ic2, ic3, ic4, lb1, lb2, lb3, lb4, lt, spacerTop1, tv, tv1, tv2, tv3,
          tv4);
    }
    // Reports only the first missing id in lookup order; with cb2 and lt both absent, the message
    // names cb2. getResourceName gives the id in its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
