/*
 * Binds R.layout.container_home_connection_info, which holds two views of its own plus two nested
 * sections that get bindings of their own. bind finds each nested section's root by ID as a plain
 * View, then passes it to that section's bind, which does its own lookups. The finished object
 * therefore exposes binding objects rather than views for those two sections. A missing view at
 * either level stops the whole bind with an exception.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ContainerHomeConnectionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectionStateText;

  @NonNull
  public final LinearLayout containerConnectInfo;

  /**
   * This is a binding, not a view; the section's root view is reached through
   * remainTimeLayout.getRoot().
   */
  @NonNull
  public final ContainerHomeRemainTimeBinding remainTimeLayout;

  @NonNull
  public final ContainerHomeStaticControlBinding staticControlContainer;

  private ContainerHomeConnectionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectionStateText, @NonNull LinearLayout containerConnectInfo,
      @NonNull ContainerHomeRemainTimeBinding remainTimeLayout,
      @NonNull ContainerHomeStaticControlBinding staticControlContainer) {
    this.rootView = rootView;
    this.connectionStateText = connectionStateText;
    this.containerConnectInfo = containerConnectInfo;
    this.remainTimeLayout = remainTimeLayout;
    this.staticControlContainer = staticControlContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerHomeConnectionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerHomeConnectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_home_connection_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerHomeConnectionInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is connection_state_text while the field is connectionStateText, so
      // searching the layout for the field name will not find the view.
      id = R.id.connection_state_text;
      TextView connectionStateText = ViewBindings.findChildViewById(rootView, id);
      if (connectionStateText == null) {
        break missingId;
      }

      id = R.id.containerConnectInfo;
      LinearLayout containerConnectInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerConnectInfo == null) {
        break missingId;
      }

      id = R.id.remainTimeLayout;
      // Looked up as a plain View so the null check and the missing-ID report stay in this method.
      // The exact type is checked later, by the nested bind's own cast.
      View remainTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeLayout == null) {
        break missingId;
      }
      // The nested bind runs before staticControlContainer is looked up. If it throws, naming a
      // view inside the remain-time section, that exception propagates unchanged and this method's
      // own error is never reached.
      ContainerHomeRemainTimeBinding binding_remainTimeLayout = ContainerHomeRemainTimeBinding.bind(remainTimeLayout);

      id = R.id.staticControlContainer;
      View staticControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (staticControlContainer == null) {
        break missingId;
      }
      // Same pattern as above: existence is checked here, and the nested binding does the rest of
      // the work.
      ContainerHomeStaticControlBinding binding_staticControlContainer = ContainerHomeStaticControlBinding.bind(staticControlContainer);

      return new ContainerHomeConnectionInfoBinding((ConstraintLayout) rootView,
          connectionStateText, containerConnectInfo, binding_remainTimeLayout,
          binding_staticControlContainer);
    }
    // Only the outer lookups reach this point; failures inside nested binds throw from their own
    // bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
