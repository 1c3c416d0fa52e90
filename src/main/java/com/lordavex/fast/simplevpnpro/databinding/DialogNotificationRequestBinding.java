/*
 * Binds the views of the dialog_notification_request layout to typed final fields, so a dialog can
 * reach its buttons, texts, bell image, media container and tutorial VideoView without its own
 * lookups. Each inflate overload builds the view tree and passes its root to bind. bind finds
 * every required child by id in a fixed order and builds the binding only when all seven exist;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class DialogNotificationRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imageBell;

  @NonNull
  public final ConstraintLayout mediaContainer;

  @NonNull
  public final TextView textDescribe;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final VideoView videoTutorial9x16;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private DialogNotificationRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull ImageView imageBell,
      @NonNull ConstraintLayout mediaContainer, @NonNull TextView textDescribe,
      @NonNull TextView textTitle, @NonNull VideoView videoTutorial9x16) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.imageBell = imageBell;
    this.mediaContainer = mediaContainer;
    this.textDescribe = textDescribe;
    this.textTitle = textTitle;
    this.videoTutorial9x16 = videoTutorial9x16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout's
    // own root and not parent. Passing parent still lets the root's layout params be resolved
    // against it. With attachToParent true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.dialog_notification_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so that it names the view that failed; for example, if btnOk is
    // absent, id stays R.id.btnOk and the already found btnCancel is dropped.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imageBell;
      ImageView imageBell = ViewBindings.findChildViewById(rootView, id);
      if (imageBell == null) {
        break missingId;
      }

      id = R.id.mediaContainer;
      ConstraintLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.textDescribe;
      TextView textDescribe = ViewBindings.findChildViewById(rootView, id);
      if (textDescribe == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.videoTutorial9x16;
      VideoView videoTutorial9x16 = ViewBindings.findChildViewById(rootView, id);
      if (videoTutorial9x16 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogNotificationRequestBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          imageBell, mediaContainer, textDescribe, textTitle, videoTutorial9x16);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
