/*
 * Binds the message list screen: a RecyclerView, an EditText and a CircularProgressButton from an
 * imported loading-button library, all under a ConstraintLayout root. inflate builds the layout
 * and passes its root to bind, which finds the three views by id in order and returns them
 * together, or throws naming the first id not found.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.lordavex.fast.simplevpnpro.R;

public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText messageField;

  /**
   * A view class from an external library; bind finds and types it like any framework child.
   */
  @NonNull
  public final CircularProgressButton sendMessage;

  private FragmentMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull EditText messageField,
      @NonNull CircularProgressButton sendMessage) {
    this.rootView = rootView;
    this.list = list;
    this.messageField = messageField;
    this.sendMessage = sendMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress; an absent messageField, for example, breaks with id at
    // R.id.messageField and sendMessage is never searched.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.messageField;
      EditText messageField = ViewBindings.findChildViewById(rootView, id);
      if (messageField == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      CircularProgressButton sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      return new FragmentMessageListBinding((ConstraintLayout) rootView, list, messageField,
          sendMessage);
    }
    // Reached only via a break; the resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
