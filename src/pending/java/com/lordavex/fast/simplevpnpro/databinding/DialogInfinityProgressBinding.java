/*
 * Binds the dialog_infinity_progress layout: a ConstraintLayout root with a cancel button, a
 * progress bar, a title text and a strip view. inflate inflates without attaching and passes the
 * root to bind. bind requires all four children and, if any is missing, throws naming the first
 * absent one.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class DialogInfinityProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleTV;

  /**
   * Typed as plain View, so only the presence of a view with this ID is checked.
   */
  @NonNull
  public final View transparentHorStrip;

  private DialogInfinityProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull ProgressBar progressBar, @NonNull TextView titleTV,
      @NonNull View transparentHorStrip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.progressBar = progressBar;
    this.titleTV = titleTV;
    this.transparentHorStrip = transparentHorStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfinityProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static DialogInfinityProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_infinity_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfinityProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btnCancel, progressBar, titleTV, transparentHorStrip, and id is set
    // before each, so after a break it holds the first missing ID.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.transparentHorStrip;
      View transparentHorStrip = ViewBindings.findChildViewById(rootView, id);
      if (transparentHorStrip == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new DialogInfinityProgressBinding((ConstraintLayout) rootView, btnCancel, progressBar,
          titleTV, transparentHorStrip);
    }
    // getResourceName converts the failing ID into its resource name so the NullPointerException
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
