/*
 * Binds a layout with a button, a frame layout, two guidelines, a RecyclerView and two text views,
 * reusing the root as frameLayout5. inflate delivers the tree to bind, which looks up seven ids in
 * order and throws naming the first one that is absent. Only a complete match yields a binding.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class FragmentRecomendedAppsBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final FrameLayout btnGetPremium;

  /**
   * Points at the same object as rootView, because bind assigns the cast root rather than
   * searching.
   */
  @NonNull
  public final ConstraintLayout frameLayout5;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glLeft;

  /**
   * This is a RecyclerView, unlike the ListView that FragmentRecomendedAppsBinding maps to the
   * same id; the layout must declare this type, or assigning the lookup result throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  private FragmentRecomendedAppsBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDisconnect, @NonNull FrameLayout btnGetPremium,
      @NonNull ConstraintLayout frameLayout5, @NonNull Guideline glBottom,
      @NonNull Guideline glLeft, @NonNull RecyclerView recyclerView, @NonNull TextView t1,
      @NonNull TextView t2) {
    this.rootView = rootView;
    this.btnDisconnect = btnDisconnect;
    this.btnGetPremium = btnGetPremium;
    this.frameLayout5 = frameLayout5;
    this.glBottom = glBottom;
    this.glLeft = glLeft;
    this.recyclerView = recyclerView;
    this.t1 = t1;
    this.t2 = t2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecomendedAppsBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecomendedAppsBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; attaching is the addView step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_recomended_apps_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecomendedAppsBodyBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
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

      // The cast runs before glBottom is searched, so a root of another type throws
      // ClassCastException even when later ids are absent.
      ConstraintLayout frameLayout5 = (ConstraintLayout) rootView;

      // If btnDisconnect and btnGetPremium are found but glBottom is missing, id holds glBottom
      // and recyclerView, t1 and t2 are never searched.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      return new FragmentRecomendedAppsBodyBinding((ConstraintLayout) rootView, btnDisconnect,
          btnGetPremium, frameLayout5, glBottom, glLeft, recyclerView, t1, t2);
    }
    // Example message: "Missing required view with ID: com.lordavex.fast.simplevpnpro:id/glLeft".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
