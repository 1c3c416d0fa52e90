/*
 * Binds the special_offer_banner_after layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up four required children by id and stores them, with the
 * ConstraintLayout root, in a single instance whose fields are final. Callers may also call bind
 * directly on a view inflated elsewhere, provided its root is a ConstraintLayout and all four
 * children exist under it.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class SpecialOfferBannerAfterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextFirst;

  @NonNull
  public final TextView descriptionTextSecond;

  @NonNull
  public final ImageView icKing;

  @NonNull
  public final ImageView icNext;

  private SpecialOfferBannerAfterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextFirst, @NonNull TextView descriptionTextSecond,
      @NonNull ImageView icKing, @NonNull ImageView icNext) {
    this.rootView = rootView;
    this.descriptionTextFirst = descriptionTextFirst;
    this.descriptionTextSecond = descriptionTextSecond;
    this.icKing = icKing;
    this.icNext = icNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOfferBannerAfterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialOfferBannerAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false keeps
    // it from attaching; any attach happens through addView below. This means attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.special_offer_banner_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOfferBannerAfterBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id is set before each lookup, so a break leaves it holding the failing id. For example, if
    // descriptionTextFirst is found but descriptionTextSecond is not, the thrown message ends in
    // the descriptionTextSecond resource name, such as "<package>:id/descriptionTextSecond", and
    // the view already found is discarded.
    missingId: {
      id = R.id.descriptionTextFirst;
      TextView descriptionTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextFirst == null) {
        break missingId;
      }

      id = R.id.descriptionTextSecond;
      TextView descriptionTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextSecond == null) {
        break missingId;
      }

      id = R.id.ic_king;
      ImageView icKing = ViewBindings.findChildViewById(rootView, id);
      if (icKing == null) {
        break missingId;
      }

      id = R.id.ic_next;
      ImageView icNext = ViewBindings.findChildViewById(rootView, id);
      if (icNext == null) {
        break missingId;
      }

      // The cast runs only after all four children are found; a root of another type then throws
      // ClassCastException instead of the missing-view error.
      return new SpecialOfferBannerAfterBinding((ConstraintLayout) rootView, descriptionTextFirst,
          descriptionTextSecond, icKing, icNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
