/*
 * Holds typed references for a layout made of constraint containers, a button, two frame layouts,
 * two guidelines, a list and three text views. Both inflate overloads build the tree and pass it
 * to bind, which checks eleven ids in a fixed order and returns only when all are found. The root
 * fills both rootView and frameLayout5. Callers keep one binding per inflated tree and read fields
 * instead of searching again.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentRecomendedAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final FrameLayout btnGetPremium;

  @NonNull
  public final FrameLayout btnsFrame;

  /**
   * Refers to the root itself, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout frameLayout5;

  /**
   * bind fails with the missing-view message if either guideline id is absent, even though
   * guidelines are layout helpers.
   */
  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final ConstraintLayout miscTextsContainer;

  /**
   * Declared as ListView despite the name, so the layout must hold a ListView under this id or the
   * lookup throws ClassCastException; FragmentRecomendedAppsBodyBinding maps the same id to a
   * RecyclerView.
   */
  @NonNull
  public final ListView recyclerView;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  private FragmentRecomendedAppsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull Button btnDisconnect,
      @NonNull FrameLayout btnGetPremium, @NonNull FrameLayout btnsFrame,
      @NonNull ConstraintLayout frameLayout5, @NonNull Guideline glBottom,
      @NonNull Guideline glLeft, @NonNull ConstraintLayout miscTextsContainer,
      @NonNull ListView recyclerView, @NonNull TextView t1, @NonNull TextView t2,
      @NonNull TextView t3) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnDisconnect = btnDisconnect;
    this.btnGetPremium = btnGetPremium;
    this.btnsFrame = btnsFrame;
    this.frameLayout5 = frameLayout5;
    this.glBottom = glBottom;
    this.glLeft = glLeft;
    this.miscTextsContainer = miscTextsContainer;
    this.recyclerView = recyclerView;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecomendedAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecomendedAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the explicit addView decides attachment; attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_recomended_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecomendedAppsBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnDisconnect;
      Button btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btnGetPremium;
      FrameLayout btnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.btnsFrame;
      FrameLayout btnsFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnsFrame == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id keeps btnsFrame's value until glBottom is
      // tried; a root that is not a ConstraintLayout fails here with ClassCastException, before
      // the guidelines are searched.
      ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

      id = R.id.glBottom;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.glLeft;
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.miscTextsContainer;
      ConstraintLayout miscTextsContainer = ViewBindings.findChildViewById(rootView, id);
      if (miscTextsContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ListView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If t1 and t2 resolve but t3 does not, the block exits after ten successful lookups with id
      // set to t3.
      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      return new FragmentRecomendedAppsBinding((ConstraintLayout) rootView, bottomContainer,
          btnDisconnect, btnGetPremium, btnsFrame, frameLayout5, glBottom, glLeft,
          miscTextsContainer, recyclerView, t1, t2, t3);
    }
    // Example message: "Missing required view with ID: com.lordavex.fast.simplevpnpro:id/t3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
