/*
 * Binds the loading screen layout to typed fields. inflate builds R.layout.fragment_loading, and
 * bind finds nine views under its ConstraintLayout root: a body layout, two Guidelines, a logo
 * image, a progress bar and four TextViews, one of them noInterntetText. Each is looked up by id
 * in a fixed order, and the first one absent stops the search with a NullPointerException carrying
 * its resource name. A returned binding therefore holds every view, and its final fields never
 * change afterward.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView noInterntetText;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Takes the root and the nine checked views in the same order bind finds them. It is private, so
   * bind is the only way to build one.
   */
  private FragmentLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body, @NonNull Guideline glBottom, @NonNull Guideline glTop,
      @NonNull ImageView logoImage, @NonNull TextView noInterntetText,
      @NonNull ProgressBar progressBar3, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.body = body;
    this.glBottom = glBottom;
    this.glTop = glTop;
    this.logoImage = logoImage;
    this.noInterntetText = noInterntetText;
    this.progressBar3 = progressBar3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets the new root. With true, the inflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // body comes from a lookup rather than from the root, so the layout must contain a view with
      // id body under the root.
      id = R.id.body;
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // Guidelines are looked up and required like any other view. A layout that drops either
      // glBottom or glTop fails bind, even though Guidelines draw nothing.
      id = R.id.glBottom;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.glTop;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.no_interntet_text;
      TextView noInterntetText = ViewBindings.findChildViewById(rootView, id);
      if (noInterntetText == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // tv3 is checked last. If only tv3 is missing, all eight earlier lookups run before the
      // break leaves id = R.id.tv3.
      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new FragmentLoadingBinding((ConstraintLayout) rootView, body, glBottom, glTop,
          logoImage, noInterntetText, progressBar3, tv1, tv2, tv3);
    }
    // For a missing tv2 the message reads "Missing required view with ID:
    // com.lordavex.fast.simplevpnpro:id/tv2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
