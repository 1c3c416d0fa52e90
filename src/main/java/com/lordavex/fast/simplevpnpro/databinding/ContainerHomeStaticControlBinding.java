/*
 * Wraps the home static-control layout, a LinearLayout root with a label TextView, a
 * ConstraintLayout info button and a TextView replace button held as final fields. Both inflate
 * overloads build the view tree and pass it to bind, which finds each child by id and creates the
 * instance. bind can also be called directly on a view that is already inflated.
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

public final class ContainerHomeStaticControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTV;

  @NonNull
  public final ConstraintLayout staticInfoButton;

  @NonNull
  public final TextView staticReplaceButton;

  /**
   * Only bind calls this, and only after finding every child, so no field is ever null.
   */
  private ContainerHomeStaticControlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelTV, @NonNull ConstraintLayout staticInfoButton,
      @NonNull TextView staticReplaceButton) {
    this.rootView = rootView;
    this.labelTV = labelTV;
    this.staticInfoButton = staticInfoButton;
    this.staticReplaceButton = staticReplaceButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerHomeStaticControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters have no parent to resolve against, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerHomeStaticControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when asked, so the inflated root
    // is what gets bound; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.container_home_static_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerHomeStaticControlBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: if labelTV is found but staticInfoButton is not, id still holds
    // R.id.staticInfoButton at the break, so the message names that resource.
    missingId: {
      id = R.id.labelTV;
      TextView labelTV = ViewBindings.findChildViewById(rootView, id);
      if (labelTV == null) {
        break missingId;
      }

      id = R.id.staticInfoButton;
      ConstraintLayout staticInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (staticInfoButton == null) {
        break missingId;
      }

      id = R.id.staticReplaceButton;
      TextView staticReplaceButton = ViewBindings.findChildViewById(rootView, id);
      if (staticReplaceButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new ContainerHomeStaticControlBinding((LinearLayout) rootView, labelTV,
          staticInfoButton, staticReplaceButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
