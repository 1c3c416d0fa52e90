/*
 * Holds typed references to the views of the fragment_debug layout: a ConstraintLayout root, one
 * RecyclerView and two Buttons. Both inflate overloads end in bind, which looks up each child by
 * resource id and then either builds the binding or throws, naming the first id it could not find.
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * is therefore set and non-null.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView debugLogList;

  @NonNull
  public final Button sendLogButton;

  @NonNull
  public final Button updateLogButton;

  private FragmentDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView debugLogList, @NonNull Button sendLogButton,
      @NonNull Button updateLogButton) {
    this.rootView = rootView;
    this.debugLogList = debugLogList;
    this.sendLogButton = sendLogButton;
    this.updateLogButton = updateLogButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container from which to build layout params for
    // the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only so the inflater can size the root, and attaching is always
    // done in the next step; passing attachToParent as true needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the view that failed.
    // For example, if send_log_button is absent, debug_log_list has already passed and id equals
    // R.id.send_log_button when the throw runs.
    missingId: {
      id = R.id.debug_log_list;
      RecyclerView debugLogList = ViewBindings.findChildViewById(rootView, id);
      if (debugLogList == null) {
        break missingId;
      }

      id = R.id.send_log_button;
      Button sendLogButton = ViewBindings.findChildViewById(rootView, id);
      if (sendLogButton == null) {
        break missingId;
      }

      id = R.id.update_log_button;
      Button updateLogButton = ViewBindings.findChildViewById(rootView, id);
      if (updateLogButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FragmentDebugBinding((ConstraintLayout) rootView, debugLogList, sendLogButton,
          updateLogButton);
    }
    // getResourceName returns the package:type/entry form, so the message reads "Missing required
    // view with ID: <package>:id/send_log_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
