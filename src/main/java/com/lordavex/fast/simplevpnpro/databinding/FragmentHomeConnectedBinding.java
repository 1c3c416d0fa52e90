/*
 * Binds the connected-state home layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_home_connected and hands its root to bind. bind looks up eight child views by
 * id and stores them, with the root, in final fields. Callers use getRoot() for the whole tree and
 * the public fields for the two buttons, the duration and speed texts, the state image and the ad
 * container. A layout lacking any of those ids fails in bind with a NullPointerException naming
 * the first missing id, so a returned binding never holds a null view.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentHomeConnectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final TextView connectionDurationText;

  @NonNull
  public final TextView connectionInSpeed;

  @NonNull
  public final TextView connectionOutSpeed;

  @NonNull
  public final ImageView connectionStateAnimImage;

  @NonNull
  public final TextView connectionStateText;

  @NonNull
  public final Button fixConnectionButton;

  /**
   * Private, so instances come only from bind, which has already null-checked every child
   * argument. The root is kept apart from the children so getRoot can return it with its
   * LinearLayout type.
   */
  private FragmentHomeConnectedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull Button connectButton,
      @NonNull TextView connectionDurationText, @NonNull TextView connectionInSpeed,
      @NonNull TextView connectionOutSpeed, @NonNull ImageView connectionStateAnimImage,
      @NonNull TextView connectionStateText, @NonNull Button fixConnectionButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.connectButton = connectButton;
    this.connectionDurationText = connectionDurationText;
    this.connectionInSpeed = connectionInSpeed;
    this.connectionOutSpeed = connectionOutSpeed;
    this.connectionStateAnimImage = connectionStateAnimImage;
    this.connectionStateText = connectionStateText;
    this.fixConnectionButton = fixConnectionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false. With true, LayoutInflater would return the parent
    // instead of the new root, and bind would then search the wrong tree. The parent still
    // supplies layout params during inflation, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_home_connected, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. The root is added only after
      // inflation, so bind still receives the inflated root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeConnectedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, then breaks out of this labeled block on a null
    // result, skipping the return below, so id holds the first id that was not found. With
    // adContainer present and connect_button absent, the break leaves id = R.id.connect_button,
    // and the six later views are never searched.
    missingId: {
      id = R.id.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.connect_button;
      Button connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.connection_duration_text;
      TextView connectionDurationText = ViewBindings.findChildViewById(rootView, id);
      if (connectionDurationText == null) {
        break missingId;
      }

      id = R.id.connection_in_speed;
      TextView connectionInSpeed = ViewBindings.findChildViewById(rootView, id);
      if (connectionInSpeed == null) {
        break missingId;
      }

      id = R.id.connection_out_speed;
      TextView connectionOutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (connectionOutSpeed == null) {
        break missingId;
      }

      id = R.id.connection_state_anim_image;
      ImageView connectionStateAnimImage = ViewBindings.findChildViewById(rootView, id);
      if (connectionStateAnimImage == null) {
        break missingId;
      }

      id = R.id.connection_state_text;
      TextView connectionStateText = ViewBindings.findChildViewById(rootView, id);
      if (connectionStateText == null) {
        break missingId;
      }

      id = R.id.fix_connection_button;
      Button fixConnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (fixConnectionButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new FragmentHomeConnectedBinding((LinearLayout) rootView, adContainer, connectButton,
          connectionDurationText, connectionInSpeed, connectionOutSpeed, connectionStateAnimImage,
          connectionStateText, fixConnectionButton);
    }
    // getResourceName yields "package:type/entry", e.g.
    // "com.lordavex.fast.simplevpnpro:id/connect_button".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so its callers can rely on every field being set.
    // Only the first missing view is named, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
