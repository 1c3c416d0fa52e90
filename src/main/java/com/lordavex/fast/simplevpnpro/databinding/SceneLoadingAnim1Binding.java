/*
 * Keeps typed references to the scene_loading_anim1 layout: its ConstraintLayout root, reachable
 * also as animLayout, and the texts animText1, animText2 and animText3. Each inflate overload ends
 * in bind, which looks the three texts up in that order. It builds a holder with final fields, or
 * throws with the resource name of the first one absent.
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

public final class SceneLoadingAnim1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind uses the root itself rather than searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout animLayout;

  @NonNull
  public final TextView animText1;

  @NonNull
  public final TextView animText2;

  @NonNull
  public final TextView animText3;

  private SceneLoadingAnim1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animLayout, @NonNull TextView animText1, @NonNull TextView animText2,
      @NonNull TextView animText3) {
    this.rootView = rootView;
    this.animLayout = animLayout;
    this.animText1 = animText1;
    this.animText2 = animText2;
    this.animText3 = animText3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneLoadingAnim1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneLoadingAnim1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the new root. The parent, if
    // any, only lends layout params until the explicit addView.
    View root = inflater.inflate(R.layout.scene_loading_anim1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneLoadingAnim1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast fails with ClassCastException when the layout root is not a ConstraintLayout,
      // before any lookup runs.
      ConstraintLayout animLayout = (ConstraintLayout) rootView;

      id = R.id.animText1;
      TextView animText1 = ViewBindings.findChildViewById(rootView, id);
      if (animText1 == null) {
        break missingId;
      }

      id = R.id.animText2;
      TextView animText2 = ViewBindings.findChildViewById(rootView, id);
      if (animText2 == null) {
        break missingId;
      }

      id = R.id.animText3;
      TextView animText3 = ViewBindings.findChildViewById(rootView, id);
      if (animText3 == null) {
        break missingId;
      }

      return new SceneLoadingAnim1Binding((ConstraintLayout) rootView, animLayout, animText1,
          animText2, animText3);
    }
    // Example: if animText1 is missing, the first check breaks out with id at R.id.animText1, and
    // the message ends with id/animText1. The other two texts are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
