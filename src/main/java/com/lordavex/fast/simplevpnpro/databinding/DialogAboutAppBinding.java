/*
 * Binds the dialog_about_app layout, whose root must be a LinearLayout, to two text views and a
 * nested ContainerTermsBinding. bind checks appId, termsContainer and verInfo in that order and
 * throws for the first one missing. The included terms block is bound by
 * ContainerTermsBinding.bind, which applies its own checks to its children.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class DialogAboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appId;

  /**
   * Wraps the included terms block, so its child views are reached through this binding, for
   * example termsContainer.restoreText.
   */
  @NonNull
  public final ContainerTermsBinding termsContainer;

  @NonNull
  public final TextView verInfo;

  private DialogAboutAppBinding(@NonNull LinearLayout rootView, @NonNull TextView appId,
      @NonNull ContainerTermsBinding termsContainer, @NonNull TextView verInfo) {
    this.rootView = rootView;
    this.appId = appId;
    this.termsContainer = termsContainer;
    this.verInfo = verInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because attaching is done by addView
   * after inflation.
   */
  @NonNull
  public static DialogAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appId;
      TextView appId = ViewBindings.findChildViewById(rootView, id);
      if (appId == null) {
        break missingId;
      }

      id = R.id.termsContainer;
      View termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }
      // A missing child inside the terms block throws from ContainerTermsBinding.bind with that
      // child's name, before verInfo is checked.
      ContainerTermsBinding binding_termsContainer = ContainerTermsBinding.bind(termsContainer);

      id = R.id.verInfo;
      TextView verInfo = ViewBindings.findChildViewById(rootView, id);
      if (verInfo == null) {
        break missingId;
      }

      return new DialogAboutAppBinding((LinearLayout) rootView, appId, binding_termsContainer,
          verInfo);
    }
    // id holds whichever of the three IDs failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
