/*
 * Binds the dialog_ok layout's OK button, message TextView and horizontal strip View to typed
 * final fields. inflate builds the tree, then bind checks the three ids in order. bind either
 * constructs the binding around the ConstraintLayout root or throws a NullPointerException naming
 * the first absent id.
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

public final class DialogOkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final View transparentHorStrip;

  private DialogOkBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull TextView messageTV, @NonNull View transparentHorStrip) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.messageTV = messageTV;
    this.transparentHorStrip = transparentHorStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's own layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.messageTV;
      TextView messageTV = ViewBindings.findChildViewById(rootView, id);
      if (messageTV == null) {
        break missingId;
      }

      // transparentHorStrip is typed as plain View, so a view of any class with this id passes the
      // lookup.
      id = R.id.transparentHorStrip;
      View transparentHorStrip = ViewBindings.findChildViewById(rootView, id);
      if (transparentHorStrip == null) {
        break missingId;
      }

      return new DialogOkBinding((ConstraintLayout) rootView, btnOk, messageTV,
          transparentHorStrip);
    }
    // Reached only after a break. getResourceName turns the failing int id into its full resource
    // name for the message; for R.id.messageTV the text ends in ":id/messageTV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
