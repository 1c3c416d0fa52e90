/*
 * Binds the fragment_tools layout, a ConstraintLayout root with one TextView, to a holder that
 * exposes that TextView as textTools. inflate builds the view tree, attaching it to parent only on
 * request, and then calls bind. bind checks that the single child exists and otherwise throws a
 * NullPointerException naming its id.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textTools;

  private FragmentToolsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textTools) {
    this.rootView = rootView;
    this.textTools = textTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the fragment root, not parent, is returned; attaching is done by
    // the addView below when requested.
    View root = inflater.inflate(R.layout.fragment_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // The field textTools maps to the snake_case id text_tools; the two names must stay in step
      // or bind throws.
      id = R.id.text_tools;
      TextView textTools = ViewBindings.findChildViewById(rootView, id);
      if (textTools == null) {
        break missingId;
      }

      // The single lookup has succeeded, so the holder is complete; the cast requires a
      // ConstraintLayout root.
      return new FragmentToolsBinding((ConstraintLayout) rootView, textTools);
    }
    // Reached only when text_tools was absent; getResourceName turns that id into its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
