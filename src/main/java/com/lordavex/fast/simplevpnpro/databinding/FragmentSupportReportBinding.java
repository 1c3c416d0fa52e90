/*
 * Binds the support-report layout: a ConstraintLayout root with a send button, three guidelines
 * and a body view whose own contents go through a nested ContainerSupportReportBinding. bind first
 * finds the body and hands it to that binding's bind, then resolves the remaining children, so the
 * body is dealt with before the button and guidelines. The first id this method cannot find stops
 * the search with a NullPointerException. inflate is a thin wrapper that builds the tree before
 * calling bind.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentSupportReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the body, not a view; the body's own widgets and root are reached through
   * that object.
   */
  @NonNull
  public final ContainerSupportReportBinding body;

  @NonNull
  public final Button btnSend;

  /**
   * Refers to the same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout frameLayout5;

  /**
   * All three Guideline fields are found by id under the root like any other child, and each is
   * required.
   */
  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final Guideline glTop;

  private FragmentSupportReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerSupportReportBinding body, @NonNull Button btnSend,
      @NonNull ConstraintLayout frameLayout5, @NonNull Guideline glBottom,
      @NonNull Guideline glMiddle, @NonNull Guideline glTop) {
    this.rootView = rootView;
    this.body = body;
    this.btnSend = btnSend;
    this.frameLayout5 = frameLayout5;
    this.glBottom = glBottom;
    this.glMiddle = glMiddle;
    this.glTop = glTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_support_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportReportBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The body is fetched as a plain View because only its presence is checked here; its
      // contents are left to the nested bind.
      id = R.id.body;
      View body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      // Runs before btnSend is searched. Anything this call throws leaves the method immediately
      // and unchanged, so a missing button is not reported while the body fails.
      ContainerSupportReportBinding binding_body = ContainerSupportReportBinding.bind(body);

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Reuses the root through a cast; a root that is not a ConstraintLayout fails here, after
      // the body and button were already bound.
      ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

      id = R.id.glBottom;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.glMiddle;
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.glTop;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      return new FragmentSupportReportBinding((ConstraintLayout) rootView, binding_body, btnSend,
          frameLayout5, glBottom, glMiddle, glTop);
    }
    // Only the ids this method itself looks up reach this message; exceptions from the nested bind
    // skip it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
