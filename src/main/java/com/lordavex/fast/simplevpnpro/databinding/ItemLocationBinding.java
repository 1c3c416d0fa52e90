/*
 * Binds the item_location layout, whose LinearLayout root contains an ImageView and a TextView, to
 * a holder with one final field per view. Callers inflate through either overload or pass an
 * existing root to bind. bind checks location_icon before messageContent and throws a
 * NullPointerException naming the first one missing, so a returned holder always has both fields
 * set.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ItemLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView messageContent;

  private ItemLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView locationIcon,
      @NonNull TextView messageContent) {
    this.rootView = rootView;
    this.locationIcon = locationIcon;
    this.messageContent = messageContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; the root is attached to parent by the
    // addView below, and only when asked.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // The field locationIcon maps to the snake_case id location_icon, while messageContent keeps
      // its camelCase id unchanged.
      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.messageContent;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, checked only after both
      // child lookups succeed.
      return new ItemLocationBinding((LinearLayout) rootView, locationIcon, messageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
