/*
 * Binds the sign-in picker layout: two images and two button containers (email and Google) placed
 * against seven Guideline views inside a ConstraintLayout. inflate builds the layout and passes
 * its root to bind. bind looks up all eleven children in field-name order and throws a
 * NullPointerException naming the first missing id. The guidelines are required fields like the
 * rest, so a layout that lacks any one of them fails at bind time.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class LayoutAuthPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the underscores of the resource ids: this field is filled from
   * R.id.btGlpic_login, so search the layout for the underscore form.
   */
  @NonNull
  public final Guideline btGlpicLogin;

  @NonNull
  public final Guideline btGlpicLoginLogo;

  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnGoogle;

  @NonNull
  public final Guideline leftGl;

  @NonNull
  public final ImageView picLogin;

  @NonNull
  public final ImageView picLoginLogo;

  @NonNull
  public final Guideline rightGl;

  @NonNull
  public final Guideline topGlbtnGoogle;

  @NonNull
  public final Guideline topGlpicLogin;

  @NonNull
  public final Guideline topGlpicLoginLogo;

  /**
   * Private, so bind is the only way to construct this binding, and every argument has already
   * passed its null check.
   */
  private LayoutAuthPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline btGlpicLogin, @NonNull Guideline btGlpicLoginLogo,
      @NonNull LinearLayout btnEmail, @NonNull LinearLayout btnGoogle, @NonNull Guideline leftGl,
      @NonNull ImageView picLogin, @NonNull ImageView picLoginLogo, @NonNull Guideline rightGl,
      @NonNull Guideline topGlbtnGoogle, @NonNull Guideline topGlpicLogin,
      @NonNull Guideline topGlpicLoginLogo) {
    this.rootView = rootView;
    this.btGlpicLogin = btGlpicLogin;
    this.btGlpicLoginLogo = btGlpicLoginLogo;
    this.btnEmail = btnEmail;
    this.btnGoogle = btnGoogle;
    this.leftGl = leftGl;
    this.picLogin = picLogin;
    this.picLoginLogo = picLoginLogo;
    this.rightGl = rightGl;
    this.topGlbtnGoogle = topGlbtnGoogle;
    this.topGlpicLogin = topGlpicLogin;
    this.topGlpicLoginLogo = topGlpicLoginLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent only for layout params, then attached by hand when
    // attachToParent is true. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_auth_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Each of the eleven steps follows one pattern: set the id, find the child, leave the block on
    // null. A new view needs the same step here plus a constructor argument, with the id set
    // before its lookup so the error names the right view.
    missingId: {
      id = R.id.btGlpic_login;
      Guideline btGlpicLogin = ViewBindings.findChildViewById(rootView, id);
      if (btGlpicLogin == null) {
        break missingId;
      }

      id = R.id.btGlpic_login_logo;
      Guideline btGlpicLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (btGlpicLoginLogo == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      LinearLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.leftGl;
      Guideline leftGl = ViewBindings.findChildViewById(rootView, id);
      if (leftGl == null) {
        break missingId;
      }

      // pic_login and pic_login_logo are separate ids; swapping them would bind the two images to
      // the wrong fields without any error.
      id = R.id.pic_login;
      ImageView picLogin = ViewBindings.findChildViewById(rootView, id);
      if (picLogin == null) {
        break missingId;
      }

      id = R.id.pic_login_logo;
      ImageView picLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (picLoginLogo == null) {
        break missingId;
      }

      id = R.id.rightGl;
      Guideline rightGl = ViewBindings.findChildViewById(rootView, id);
      if (rightGl == null) {
        break missingId;
      }

      id = R.id.topGlbtnGoogle;
      Guideline topGlbtnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (topGlbtnGoogle == null) {
        break missingId;
      }

      id = R.id.topGlpic_login;
      Guideline topGlpicLogin = ViewBindings.findChildViewById(rootView, id);
      if (topGlpicLogin == null) {
        break missingId;
      }

      id = R.id.topGlpic_login_logo;
      Guideline topGlpicLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (topGlpicLoginLogo == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutAuthPickerBinding((ConstraintLayout) rootView, btGlpicLogin,
          btGlpicLoginLogo, btnEmail, btnGoogle, leftGl, picLogin, picLoginLogo, rightGl,
          topGlbtnGoogle, topGlpicLogin, topGlpicLoginLogo);
    }
    // Reached only after a break; id then holds the first view that could not be found, such as
    // R.id.leftGl when both leftGl and rightGl are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
