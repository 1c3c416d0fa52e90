/*
 * Binds the support-choice layout to 24 typed fields. Its ConstraintLayout root holds five
 * ImageViews, six nested ConstraintLayouts, six FrameLayout spacers and seven TextViews. The
 * inflate overloads build the tree and delegate to bind, which searches once for each child, in
 * the same order as the fields are declared. The binding is created only after all 24 are found. A
 * missing view stops the search at once and becomes a NullPointerException carrying that view's
 * resource name, so one absent id makes every entry point fail.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentSupportChooseBinding implements ViewBinding {
  /**
   * The root itself, separate from the 24 children; getRoot hands it back typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five ImageView fields are filled from the ids of the same names. bind checks them first,
   * so a layout missing any of them fails before the containers are searched.
   */
  @NonNull
  public final ImageView ic1;

  @NonNull
  public final ImageView ic2;

  @NonNull
  public final ImageView ic3;

  @NonNull
  public final ImageView ic4;

  @NonNull
  public final ImageView ic5;

  /**
   * These five ConstraintLayouts, plus the one below them, are found by id under the root. Each
   * must be a descendant carrying that id and must actually be a ConstraintLayout; a view of
   * another class under the same id fails with ClassCastException when the lookup result is
   * assigned.
   */
  @NonNull
  public final ConstraintLayout lb1;

  @NonNull
  public final ConstraintLayout lb2;

  @NonNull
  public final ConstraintLayout lb3;

  @NonNull
  public final ConstraintLayout lb4;

  @NonNull
  public final ConstraintLayout lb5;

  @NonNull
  public final ConstraintLayout lt;

  /**
   * The six FrameLayout spacers are required just like the visible views, so removing one from the
   * layout breaks bind as surely as removing a label.
   */
  @NonNull
  public final FrameLayout spacer1;

  @NonNull
  public final FrameLayout spacer2;

  @NonNull
  public final FrameLayout spacer3;

  @NonNull
  public final FrameLayout spacer4;

  @NonNull
  public final FrameLayout spacerTop1;

  @NonNull
  public final FrameLayout spacerTop2;

  /**
   * The seven TextViews are the last lookups. A layout lacking only tvL2 still runs all 23 earlier
   * searches before failing.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvL1;

  @NonNull
  public final TextView tvL2;

  /**
   * Takes the root and all 24 children in a fixed order that bind's final call must match argument
   * for argument. Many neighbouring parameters share a type, so swapping two of the same type
   * compiles yet binds the wrong view.
   */
  private FragmentSupportChooseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ic1,
      @NonNull ImageView ic2, @NonNull ImageView ic3, @NonNull ImageView ic4,
      @NonNull ImageView ic5, @NonNull ConstraintLayout lb1, @NonNull ConstraintLayout lb2,
      @NonNull ConstraintLayout lb3, @NonNull ConstraintLayout lb4, @NonNull ConstraintLayout lb5,
      @NonNull ConstraintLayout lt, @NonNull FrameLayout spacer1, @NonNull FrameLayout spacer2,
      @NonNull FrameLayout spacer3, @NonNull FrameLayout spacer4, @NonNull FrameLayout spacerTop1,
      @NonNull FrameLayout spacerTop2, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tvL1,
      @NonNull TextView tvL2) {
    this.rootView = rootView;
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.ic3 = ic3;
    this.ic4 = ic4;
    this.ic5 = ic5;
    this.lb1 = lb1;
    this.lb2 = lb2;
    this.lb3 = lb3;
    this.lb4 = lb4;
    this.lb5 = lb5;
    this.lt = lt;
    this.spacer1 = spacer1;
    this.spacer2 = spacer2;
    this.spacer3 = spacer3;
    this.spacer4 = spacer4;
    this.spacerTop1 = spacerTop1;
    this.spacerTop2 = spacerTop2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvL1 = tvL1;
    this.tvL2 = tvL2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout parameters are not applied from any container
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other bindings: parent only informs layout parameters, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_support_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportChooseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Worked case: if ic1 through lb4 resolve but lb5 is absent, id holds R.id.lb5 at the break.
    // The message then names lb5, and the 14 lookups after it never run.
    missingId: {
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

      id = R.id.ic5;
      ImageView ic5 = ViewBindings.findChildViewById(rootView, id);
      if (ic5 == null) {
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

      id = R.id.lb5;
      ConstraintLayout lb5 = ViewBindings.findChildViewById(rootView, id);
      if (lb5 == null) {
        break missingId;
      }

      id = R.id.lt;
      ConstraintLayout lt = ViewBindings.findChildViewById(rootView, id);
      if (lt == null) {
        break missingId;
      }

      id = R.id.spacer1;
      FrameLayout spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      id = R.id.spacer2;
      FrameLayout spacer2 = ViewBindings.findChildViewById(rootView, id);
      if (spacer2 == null) {
        break missingId;
      }

      id = R.id.spacer3;
      FrameLayout spacer3 = ViewBindings.findChildViewById(rootView, id);
      if (spacer3 == null) {
        break missingId;
      }

      id = R.id.spacer4;
      FrameLayout spacer4 = ViewBindings.findChildViewById(rootView, id);
      if (spacer4 == null) {
        break missingId;
      }

      id = R.id.spacerTop1;
      FrameLayout spacerTop1 = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop1 == null) {
        break missingId;
      }

      id = R.id.spacerTop2;
      FrameLayout spacerTop2 = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop2 == null) {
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

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tvL1;
      TextView tvL1 = ViewBindings.findChildViewById(rootView, id);
      if (tvL1 == null) {
        break missingId;
      }

      id = R.id.tvL2;
      TextView tvL2 = ViewBindings.findChildViewById(rootView, id);
      if (tvL2 == null) {
        break missingId;
      }

      // The cast is the only check on the root's class. If the tree's root is some other
      // ViewGroup, all 24 lookups can succeed and this line throws ClassCastException instead of
      // the NullPointerException below.
      return new FragmentSupportChooseBinding((ConstraintLayout) rootView, ic1, ic2, ic3, ic4, ic5,
          lb1, lb2, lb3, lb4, lb5, lt, spacer1, spacer2, spacer3, spacer4, spacerTop1, spacerTop2,
          tv1, tv2, tv3, tv4, tv5, tvL1, tvL2);
    }
    // getResourceName returns the full package:type/entry form, and that string is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
