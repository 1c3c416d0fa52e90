/*
 * Wraps the registration layout's root LinearLayout, an email field, two password fields and a
 * button in typed fields, so callers reach these views without repeated lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind can also be called directly on a tree
 * inflated elsewhere. It resolves each required child once and throws a NullPointerException with
 * the resource name of the first id it cannot find.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText email;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * searching for an id.
   */
  @NonNull
  public final LinearLayout frameLayout3;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText password2;

  private FragmentRegistrationBinding(@NonNull LinearLayout rootView, @NonNull EditText email,
      @NonNull LinearLayout frameLayout3, @NonNull Button loginButton,
      @NonNull EditText password, @NonNull EditText password2) {
    this.rootView = rootView;
    this.email = email;
    this.frameLayout3 = frameLayout3;
    this.loginButton = loginButton;
    this.password = password;
    this.password2 = password2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with a false flag so that parent only supplies layout parameters, and attaching
    // happens separately below. A true attachToParent therefore needs a non-null parent, or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the tree's root is not a LinearLayout, and
      // the remaining lookups never run.
      LinearLayout frameLayout3 = (LinearLayout) rootView;

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password2;
      EditText password2 = ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      return new FragmentRegistrationBinding((LinearLayout) rootView, email, frameLayout3,
          loginButton, password, password2);
    }
    // Reached only through a break, with id still holding the last id tried. For example, if email
    // and login_button resolve but password does not, the message carries the resource name of
    // R.id.password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
