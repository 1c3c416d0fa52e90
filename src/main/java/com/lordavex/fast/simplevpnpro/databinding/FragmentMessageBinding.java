/*
 * Binds the message layout to typed fields. inflate builds R.layout.fragment_message, and bind
 * finds the messageContent and messageSender TextViews by id, while messageLayout is the
 * LinearLayout root itself. If either TextView is missing, bind throws a NullPointerException with
 * that id's resource name; content is checked before sender.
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

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageSender;

  /**
   * bind passes the same object as rootView and messageLayout, so both fields point at one view.
   */
  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView messageContent,
      @NonNull LinearLayout messageLayout, @NonNull TextView messageSender) {
    this.rootView = rootView;
    this.messageContent = messageContent;
    this.messageLayout = messageLayout;
    this.messageSender = messageSender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the message root for bind. Attaching, when
    // requested, follows through addView.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageContent;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      // messageLayout is taken by cast rather than found, so no id is checked for it. The cast
      // throws ClassCastException for a non-LinearLayout root, but only after messageContent was
      // found.
      LinearLayout messageLayout = (LinearLayout) rootView;

      id = R.id.messageSender;
      TextView messageSender = ViewBindings.findChildViewById(rootView, id);
      if (messageSender == null) {
        break missingId;
      }

      return new FragmentMessageBinding((LinearLayout) rootView, messageContent, messageLayout,
          messageSender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id set to messageContent or messageSender, whichever
    // lookup came back null first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
