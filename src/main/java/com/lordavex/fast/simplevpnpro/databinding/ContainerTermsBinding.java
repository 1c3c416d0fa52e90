/*
 * Holds typed references to the views of the container_terms layout. inflate builds the layout and
 * hands its root to bind. bind looks up each child by ID and either returns a binding or throws,
 * naming the first required view that is absent. The root itself doubles as termsContainer, so
 * that field and getRoot return the same ConstraintLayout. The dialog bindings reuse bind on their
 * included view of this layout.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ContainerTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the layout has no view with this ID, because bind does not require it.
   */
  @Nullable
  public final Guideline glHorCenter;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView restoreText;

  @NonNull
  public final ConstraintLayout termsContainer;

  @NonNull
  public final TextView termsOfUseText;

  private ContainerTermsBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline glHorCenter, @NonNull TextView privacyPolicyText,
      @NonNull TextView restoreText, @NonNull ConstraintLayout termsContainer,
      @NonNull TextView termsOfUseText) {
    this.rootView = rootView;
    this.glHorCenter = glHorCenter;
    this.privacyPolicyText = privacyPolicyText;
    this.restoreText = restoreText;
    this.termsContainer = termsContainer;
    this.termsOfUseText = termsOfUseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root rather than parent.
   * parent still supplies layout params, and it must be non-null whenever attachToParent is true
   * because addView is then called on it.
   */
  @NonNull
  public static ContainerTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerTermsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Looked up without setting id or checking for null, so a missing guideline leaves the field
      // null instead of throwing.
      Guideline glHorCenter = ViewBindings.findChildViewById(rootView, R.id.glHorCenter);
      id = R.id.privacyPolicyText;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.restoreText;
      TextView restoreText = ViewBindings.findChildViewById(rootView, id);
      if (restoreText == null) {
        break missingId;
      }

      ConstraintLayout termsContainer = (ConstraintLayout) rootView;

      id = R.id.termsOfUseText;
      TextView termsOfUseText = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseText == null) {
        break missingId;
      }

      return new ContainerTermsBinding((ConstraintLayout) rootView, glHorCenter,
          privacyPolicyText, restoreText, termsContainer, termsOfUseText);
    }
    // id still holds the last ID tried, so the message names the view that was absent; for
    // example, a missing restoreText yields that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
