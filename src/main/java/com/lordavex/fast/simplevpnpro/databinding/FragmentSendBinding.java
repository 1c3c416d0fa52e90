/*
 * Binds the send screen's layout to typed fields: a ScrollView root holding a button, two EditText
 * fields and two TextView labels. inflate builds the tree and passes it to bind, which looks up
 * all five children in a fixed order. The binding is created only if every one of them is found;
 * otherwise bind throws a NullPointerException naming the id that failed. No public field aliases
 * the root, so the root is reachable only through getRoot.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentSendBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final EditText editTextTextEmailAddress;

  @NonNull
  public final EditText editTextTextMultiLine2;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  private FragmentSendBinding(@NonNull ScrollView rootView, @NonNull Button button2,
      @NonNull EditText editTextTextEmailAddress, @NonNull EditText editTextTextMultiLine2,
      @NonNull TextView textView10, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.button2 = button2;
    this.editTextTextEmailAddress = editTextTextEmailAddress;
    this.editTextTextMultiLine2 = editTextTextMultiLine2;
    this.textView10 = textView10;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached. The caller must attach getRoot() itself, or use the other overload
    // with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false flag lets the parent's layout parameters apply to the root
    // without attaching it. The addView below then does a single attach when asked, and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each lookup assigns id before searching, so a break leaves id set to the view that failed.
    // With button2 found and editTextTextEmailAddress absent, the exception carries that second
    // id, and the last three views are never searched.
    missingId: {
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.editTextTextEmailAddress;
      EditText editTextTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.editTextTextMultiLine2;
      EditText editTextTextMultiLine2 = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextMultiLine2 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // This cast is the only check on the root's class: even with all five children resolved, a
      // root that is not a ScrollView throws ClassCastException here.
      return new FragmentSendBinding((ScrollView) rootView, button2, editTextTextEmailAddress,
          editTextTextMultiLine2, textView10, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
