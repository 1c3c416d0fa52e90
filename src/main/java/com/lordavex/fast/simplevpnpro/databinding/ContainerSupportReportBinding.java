/*
 * Binds the container_support_report layout, exposing its sixteen children as typed final fields:
 * EditText, Button, TextView and nested ConstraintLayout views. The inflate overloads build the
 * tree and pass its root to bind, which also wraps a root inflated elsewhere. bind checks the
 * children one at a time in a fixed order, stops at the first absent id and throws. A returned
 * binding therefore always has every field set, and its root is always a ConstraintLayout.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ContainerSupportReportBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers can use it without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout c1;

  @NonNull
  public final ConstraintLayout c2;

  @NonNull
  public final ConstraintLayout c3;

  @NonNull
  public final ConstraintLayout c4;

  @NonNull
  public final EditText comment;

  @NonNull
  public final EditText email;

  @NonNull
  public final ConstraintLayout lt;

  @NonNull
  public final EditText name;

  @NonNull
  public final Button selectFile;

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
   * Many parameters share a type, so arguments must follow this exact order; swapping two TextView
   * or EditText arguments would still compile but assign the wrong view to a field.
   */
  private ContainerSupportReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout c1, @NonNull ConstraintLayout c2, @NonNull ConstraintLayout c3,
      @NonNull ConstraintLayout c4, @NonNull EditText comment, @NonNull EditText email,
      @NonNull ConstraintLayout lt, @NonNull EditText name, @NonNull Button selectFile,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tvL1, @NonNull TextView tvL2) {
    this.rootView = rootView;
    this.c1 = c1;
    this.c2 = c2;
    this.c3 = c3;
    this.c4 = c4;
    this.comment = comment;
    this.email = email;
    this.lt = lt;
    this.name = name;
    this.selectFile = selectFile;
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
  public static ContainerSupportReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params yet; the caller adds getRoot to a
    // view group later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerSupportReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and attaching is deferred to
    // addView; a true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.container_support_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerSupportReportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // Every step sets id before searching, so a break leaves id pointing at the failed child. For
    // example, if both email and tv2 are absent, the message names email, since email is checked
    // six steps before tv2.
    missingId: {
      id = R.id.c1;
      ConstraintLayout c1 = ViewBindings.findChildViewById(rootView, id);
      if (c1 == null) {
        break missingId;
      }

      id = R.id.c2;
      ConstraintLayout c2 = ViewBindings.findChildViewById(rootView, id);
      if (c2 == null) {
        break missingId;
      }

      id = R.id.c3;
      ConstraintLayout c3 = ViewBindings.findChildViewById(rootView, id);
      if (c3 == null) {
        break missingId;
      }

      id = R.id.c4;
      ConstraintLayout c4 = ViewBindings.findChildViewById(rootView, id);
      if (c4 == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.lt;
      ConstraintLayout lt = ViewBindings.findChildViewById(rootView, id);
      if (lt == null) {
        break missingId;
      }

      // A later lookup is reached only after every earlier one succeeded, so a missing name is
      // reported only if all six children before it were found.
      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selectFile;
      Button selectFile = ViewBindings.findChildViewById(rootView, id);
      if (selectFile == null) {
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

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // throws a ClassCastException after all sixteen lookups have passed.
      return new ContainerSupportReportBinding((ConstraintLayout) rootView, c1, c2, c3, c4, comment,
          email, lt, name, selectFile, tv1, tv2, tv3, tv4, tv5, tvL1, tvL2);
    }
    // The id is reported by its full name, e.g. "com.lordavex.fast.simplevpnpro:id/email", which is
    // more useful than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers catching a missing-view failure must
    // catch that type rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
