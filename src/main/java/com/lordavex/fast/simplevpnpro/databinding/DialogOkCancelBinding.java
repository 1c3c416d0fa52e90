/*
 * Binds the dialog_ok_cancel layout's cancel and OK buttons, message text, inner ConstraintLayout
 * and two strip Views to typed final fields. inflate produces the tree and hands its root to bind.
 * bind resolves six ids in a fixed order and builds the binding only if each is present, otherwise
 * throwing a NullPointerException with the missing id's name. The root must be a ConstraintLayout
 * for the final cast to succeed.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class DialogOkCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final View transparentHorStrip;

  @NonNull
  public final View transparentVertStrip;

  /**
   * Only bind calls this, so every field holds a view already found under the root.
   */
  private DialogOkCancelBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull TextView dialogMessage, @NonNull ConstraintLayout layout1,
      @NonNull View transparentHorStrip, @NonNull View transparentVertStrip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogMessage = dialogMessage;
    this.layout1 = layout1;
    this.transparentHorStrip = transparentHorStrip;
    this.transparentVertStrip = transparentVertStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOkCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOkCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root itself; the separate
    // addView then attaches it when asked, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ok_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOkCancelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups use the layout's underscore ids, such as btn_cancel, while the fields keep
      // camel-case names; renaming an id in the layout means updating the R.id reference here.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.transparentHorStrip;
      View transparentHorStrip = ViewBindings.findChildViewById(rootView, id);
      if (transparentHorStrip == null) {
        break missingId;
      }

      // This is the last lookup. If only this strip is missing, all five earlier views are found
      // and then discarded, and the message names transparentVertStrip.
      id = R.id.transparentVertStrip;
      View transparentVertStrip = ViewBindings.findChildViewById(rootView, id);
      if (transparentVertStrip == null) {
        break missingId;
      }

      return new DialogOkCancelBinding((ConstraintLayout) rootView, btnCancel, btnOk, dialogMessage,
          layout1, transparentHorStrip, transparentVertStrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
