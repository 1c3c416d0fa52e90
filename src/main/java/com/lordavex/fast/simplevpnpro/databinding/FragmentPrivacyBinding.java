/*
 * Wraps an inflated privacy layout in one object that holds typed references to a button, two text
 * views, two linear layouts and a nested terms binding. Both inflate overloads hand the new tree
 * to bind, which resolves every view once, so callers read fields instead of repeating lookups. A
 * layout that lacks any required id fails inside bind rather than at first use.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button policyAcceptButton;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView policyTitle;

  /**
   * Built by passing the found view to ContainerTermsBinding.bind, so the views inside it are
   * reached through this field's own fields.
   */
  @NonNull
  public final ContainerTermsBinding termsContainer;

  @NonNull
  public final LinearLayout tt1;

  @NonNull
  public final LinearLayout tt2;

  private FragmentPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button policyAcceptButton, @NonNull TextView policyText,
      @NonNull TextView policyTitle, @NonNull ContainerTermsBinding termsContainer,
      @NonNull LinearLayout tt1, @NonNull LinearLayout tt2) {
    this.rootView = rootView;
    this.policyAcceptButton = policyAcceptButton;
    this.policyText = policyText;
    this.policyTitle = policyTitle;
    this.termsContainer = termsContainer;
    this.tt1 = tt1;
    this.tt2 = tt2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving attachment to the check below; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view, so if policy_text is
      // missing, id still holds policy_text when the block exits and no later view is searched.
      id = R.id.policy_accept_button;
      Button policyAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (policyAcceptButton == null) {
        break missingId;
      }

      id = R.id.policy_text;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.policy_title;
      TextView policyTitle = ViewBindings.findChildViewById(rootView, id);
      if (policyTitle == null) {
        break missingId;
      }

      id = R.id.termsContainer;
      View termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes out of that call, not from the message built
      // below.
      ContainerTermsBinding binding_termsContainer = ContainerTermsBinding.bind(termsContainer);

      id = R.id.tt1;
      LinearLayout tt1 = ViewBindings.findChildViewById(rootView, id);
      if (tt1 == null) {
        break missingId;
      }

      id = R.id.tt2;
      LinearLayout tt2 = ViewBindings.findChildViewById(rootView, id);
      if (tt2 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout gives ClassCastException rather than the missing-view message.
      return new FragmentPrivacyBinding((ConstraintLayout) rootView, policyAcceptButton, policyText,
          policyTitle, binding_termsContainer, tt1, tt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
