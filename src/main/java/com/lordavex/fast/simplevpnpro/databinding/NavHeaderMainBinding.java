/*
 * Holds typed references to the views of the nav_header_main layout, so callers can reach the
 * header's email, name, icon and logout button without repeating id lookups. Both inflate
 * overloads end in bind. It resolves each required child by id in a fixed order and builds a
 * holder with final fields, or throws if any child is absent.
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

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child
   * with this id.
   */
  @NonNull
  public final LinearLayout loggedHeader;

  @NonNull
  public final TextView loggedHeaderEmail;

  @NonNull
  public final ImageView loggedHeaderIcon;

  @NonNull
  public final Button loggedHeaderLogout;

  @NonNull
  public final TextView loggedHeaderName;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loggedHeader,
      @NonNull TextView loggedHeaderEmail, @NonNull ImageView loggedHeaderIcon,
      @NonNull Button loggedHeaderLogout, @NonNull TextView loggedHeaderName) {
    this.rootView = rootView;
    this.loggedHeader = loggedHeader;
    this.loggedHeaderEmail = loggedHeaderEmail;
    this.loggedHeaderIcon = loggedHeaderIcon;
    this.loggedHeaderLogout = loggedHeaderLogout;
    this.loggedHeaderName = loggedHeaderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent. The parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path while id still holds the id
    // that was not found.
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any child
      // lookup.
      LinearLayout loggedHeader = (LinearLayout) rootView;

      id = R.id.logged_header_email;
      TextView loggedHeaderEmail = ViewBindings.findChildViewById(rootView, id);
      if (loggedHeaderEmail == null) {
        break missingId;
      }

      id = R.id.logged_header_icon;
      ImageView loggedHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (loggedHeaderIcon == null) {
        break missingId;
      }

      id = R.id.logged_header_logout;
      Button loggedHeaderLogout = ViewBindings.findChildViewById(rootView, id);
      if (loggedHeaderLogout == null) {
        break missingId;
      }

      id = R.id.logged_header_name;
      TextView loggedHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (loggedHeaderName == null) {
        break missingId;
      }

      return new NavHeaderMainBinding((LinearLayout) rootView, loggedHeader, loggedHeaderEmail,
          loggedHeaderIcon, loggedHeaderLogout, loggedHeaderName);
    }
    // Example: if only the logout button is absent, the email and icon lookups pass, id stays at
    // R.id.logged_header_logout, and the message ends with id/logged_header_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
