/*
 * Binds the toolbar_get_premium layout: a LinearLayout root holding one required TextView found by
 * id. inflate creates the tree and passes it to bind, which returns an instance whose fields are
 * final, or throws naming the missing id.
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

public final class ToolbarGetPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPremium;

  private ToolbarGetPremiumBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPremium) {
    this.rootView = rootView;
    this.btnPremium = btnPremium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarGetPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so getRoot() is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarGetPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params. Attaching happens through addView, which needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.toolbar_get_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarGetPremiumBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A single lookup. If btnPremium is absent, id still holds R.id.btnPremium, and the message
    // reports that name.
    missingId: {
      id = R.id.btnPremium;
      TextView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after btnPremium was
      // found.
      return new ToolbarGetPremiumBinding((LinearLayout) rootView, btnPremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
