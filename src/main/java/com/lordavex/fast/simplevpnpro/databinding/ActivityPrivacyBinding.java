/*
 * Wraps the activity_privacy layout in typed references: inflate loads the layout and passes its
 * root to bind, which finds the accept button and the title by id. If either is absent, bind
 * throws with that id's name, so a binding only exists with every field set.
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

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button policyAcceptButton;

  @NonNull
  public final TextView policyTitle;

  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button policyAcceptButton, @NonNull TextView policyTitle) {
    this.rootView = rootView;
    this.policyAcceptButton = policyAcceptButton;
    this.policyTitle = policyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout's own root, not the parent, which is what
    // bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so a break leaves the first absent one in it for the
    // message.
    missingId: {
      id = R.id.policy_accept_button;
      Button policyAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (policyAcceptButton == null) {
        break missingId;
      }

      id = R.id.policy_title;
      TextView policyTitle = ViewBindings.findChildViewById(rootView, id);
      if (policyTitle == null) {
        break missingId;
      }

      return new ActivityPrivacyBinding((ConstraintLayout) rootView, policyAcceptButton,
          policyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
