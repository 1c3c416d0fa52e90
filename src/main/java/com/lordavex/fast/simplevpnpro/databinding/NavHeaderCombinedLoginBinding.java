/*
 * Binds a navigation header that holds two sections in one layout: a logged-in section with name,
 * email, icon and logout button, and a login section with a login button. bind requires all seven
 * views, so both sections must exist in the layout. This binding does not set visibility; showing
 * one section or the other is up to the caller. inflate builds the layout and passes the root to
 * bind, which returns the filled binding or throws a NullPointerException naming the first missing
 * id.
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

public final class NavHeaderCombinedLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loggedHeader;

  @NonNull
  public final TextView loggedHeaderEmail;

  @NonNull
  public final ImageView loggedHeaderIcon;

  /**
   * Both this and login are Buttons; the logout one is found with R.id.logged_header_logout and
   * the other with R.id.login.
   */
  @NonNull
  public final Button loggedHeaderLogout;

  @NonNull
  public final TextView loggedHeaderName;

  @NonNull
  public final Button login;

  @NonNull
  public final LinearLayout loginHeader;

  private NavHeaderCombinedLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loggedHeader, @NonNull TextView loggedHeaderEmail,
      @NonNull ImageView loggedHeaderIcon, @NonNull Button loggedHeaderLogout,
      @NonNull TextView loggedHeaderName, @NonNull Button login,
      @NonNull LinearLayout loginHeader) {
    this.rootView = rootView;
    this.loggedHeader = loggedHeader;
    this.loggedHeaderEmail = loggedHeaderEmail;
    this.loggedHeaderIcon = loggedHeaderIcon;
    this.loggedHeaderLogout = loggedHeaderLogout;
    this.loggedHeaderName = loggedHeaderName;
    this.login = login;
    this.loginHeader = loginHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderCombinedLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderCombinedLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.nav_header_combined_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderCombinedLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Lookups go through the logged_header ids first, then login, then login_header. If the whole
    // login section is missing, the error therefore names login, not login_header.
    missingId: {
      id = R.id.logged_header;
      LinearLayout loggedHeader = ViewBindings.findChildViewById(rootView, id);
      if (loggedHeader == null) {
        break missingId;
      }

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

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_header;
      LinearLayout loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new NavHeaderCombinedLoginBinding((LinearLayout) rootView, loggedHeader,
          loggedHeaderEmail, loggedHeaderIcon, loggedHeaderLogout, loggedHeaderName, login,
          loginHeader);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
