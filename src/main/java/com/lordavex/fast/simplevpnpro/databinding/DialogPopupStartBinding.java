/*
 * Binds the dialog_popup_start layout: two LinearLayouts, an inner ConstraintLayout, a Guideline
 * and an included terms section exposed through its own ContainerTermsBinding. inflate builds the
 * tree and passes the root to bind, which resolves five ids in order. bind delegates the terms
 * view to ContainerTermsBinding.bind and builds this binding only if all five are present; a
 * missing id raises a NullPointerException naming it.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class DialogPopupStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adsBody;

  /**
   * Typed as LinearLayout rather than Button; the lookup fails with ClassCastException if the view
   * with this id is of another class.
   */
  @NonNull
  public final LinearLayout btnContinue;

  @NonNull
  public final ConstraintLayout commonLayout;

  @NonNull
  public final Guideline glTermsContainer;

  @NonNull
  public final ContainerTermsBinding termsContainer;

  private DialogPopupStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adsBody, @NonNull LinearLayout btnContinue,
      @NonNull ConstraintLayout commonLayout, @NonNull Guideline glTermsContainer,
      @NonNull ContainerTermsBinding termsContainer) {
    this.rootView = rootView;
    this.adsBody = adsBody;
    this.btnContinue = btnContinue;
    this.commonLayout = commonLayout;
    this.glTermsContainer = glTermsContainer;
    this.termsContainer = termsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_popup_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupStartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adsBody;
      LinearLayout adsBody = ViewBindings.findChildViewById(rootView, id);
      if (adsBody == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      LinearLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.commonLayout;
      ConstraintLayout commonLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonLayout == null) {
        break missingId;
      }

      id = R.id.glTermsContainer;
      Guideline glTermsContainer = ViewBindings.findChildViewById(rootView, id);
      if (glTermsContainer == null) {
        break missingId;
      }

      id = R.id.termsContainer;
      // Found as a plain View and then wrapped by ContainerTermsBinding.bind in the next step. Any
      // exception from that call propagates as is, not through this method's missing-id message.
      View termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }
      ContainerTermsBinding termsContainerBinding = ContainerTermsBinding.bind(termsContainer);

      // Reached only after all five lookups succeed; the root cast requires a ConstraintLayout.
      return new DialogPopupStartBinding((ConstraintLayout) rootView, adsBody, btnContinue,
          commonLayout, glTermsContainer, termsContainerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
