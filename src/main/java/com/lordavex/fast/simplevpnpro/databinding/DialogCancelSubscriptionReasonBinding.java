/*
 * Binds the dialog_cancel_subscription_reason layout, whose root must be a ScrollView, to its
 * title, radio group, options container and two buttons. inflate creates the tree and passes its
 * root to bind. bind checks cancelButton, okButton, optionsContainer, radioGroup and title in that
 * order and throws for the first that is absent, so a returned binding has all five non-null.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class DialogCancelSubscriptionReasonBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the ScrollView type instead of
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way to obtain a binding is through bind or the inflate methods that call
   * it.
   */
  private DialogCancelSubscriptionReasonBinding(@NonNull ScrollView rootView,
      @NonNull Button cancelButton, @NonNull Button okButton,
      @NonNull LinearLayout optionsContainer, @NonNull RadioGroup radioGroup,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.optionsContainer = optionsContainer;
    this.radioGroup = radioGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelSubscriptionReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation itself never attaches, so root
   * is the inflated ScrollView rather than parent.
   */
  @NonNull
  public static DialogCancelSubscriptionReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancel_subscription_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelSubscriptionReasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id before searching, so breaking out of this block leaves the failing
    // ID for the message below; for example, if only radioGroup is missing, the error names
    // radioGroup.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ScrollView cast is reached only after all five views are found, so a wrong root type
      // fails here with ClassCastException.
      return new DialogCancelSubscriptionReasonBinding((ScrollView) rootView, cancelButton,
          okButton, optionsContainer, radioGroup, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
