/*
 * Binds the login layout to typed fields. inflate builds R.layout.fragment_login, and bind
 * collects the email and password EditTexts and the login_button and to_register Buttons by id.
 * The LinearLayout root is stored twice, as rootView and as frameLayout3, without a lookup. Checks
 * run in the order email, login_button, password, to_register, and the first id not found ends
 * bind with a NullPointerException naming it.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final LinearLayout frameLayout3;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button toRegister;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText email,
      @NonNull LinearLayout frameLayout3, @NonNull Button loginButton,
      @NonNull EditText password, @NonNull Button toRegister) {
    this.rootView = rootView;
    this.email = email;
    this.frameLayout3 = frameLayout3;
    this.loginButton = loginButton;
    this.password = password;
    this.toRegister = toRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because attaching here would make the inflater return parent
    // rather than the login root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // frameLayout3 is the root cast to LinearLayout, not a searched child, so it is never null
      // and gets no id check. A root that is not a LinearLayout throws ClassCastException here,
      // once email has been found.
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

      // to_register is the last required view. Only after it is found does control reach the
      // return.
      id = R.id.to_register;
      Button toRegister = ViewBindings.findChildViewById(rootView, id);
      if (toRegister == null) {
        break missingId;
      }

      return new FragmentLoginBinding((LinearLayout) rootView, email, frameLayout3, loginButton,
          password, toRegister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id naming whichever of the four lookups first returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
