/*
 * Wraps the connection-stats layout so callers get typed, non-null references to its views instead
 * of looking each one up. Either inflate overload builds the layout from
 * R.layout.container_connection_stats and then calls bind. bind finds every required child by ID
 * and calls the private constructor only once all sixteen are present. If any child is absent, it
 * throws instead of returning a binding with holes. The object holds only final fields, so the
 * views it points to are fixed from construction on.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ContainerConnectionStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cBott;

  @NonNull
  public final ConstraintLayout cBottLeft;

  @NonNull
  public final ConstraintLayout cBottRight;

  @NonNull
  public final ConstraintLayout cTop;

  @NonNull
  public final ConstraintLayout cTopLeft;

  @NonNull
  public final ConstraintLayout cTopRight;

  @NonNull
  public final TextView connectDurationText;

  @NonNull
  public final TextView dataDownload;

  @NonNull
  public final TextView dataUpload;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView textBottLeft;

  @NonNull
  public final TextView textBottRight;

  @NonNull
  public final TextView textTopLeft;

  @NonNull
  public final TextView textTopRight;

  /**
   * Private, so the only way to get an instance is through bind (or inflate, which calls bind),
   * and by then every argument has passed a null check.
   */
  private ContainerConnectionStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cBott, @NonNull ConstraintLayout cBottLeft,
      @NonNull ConstraintLayout cBottRight, @NonNull ConstraintLayout cTop,
      @NonNull ConstraintLayout cTopLeft, @NonNull ConstraintLayout cTopRight,
      @NonNull TextView connectDurationText, @NonNull TextView dataDownload,
      @NonNull TextView dataUpload, @NonNull LinearLayout l1, @NonNull ImageView locationIcon,
      @NonNull TextView locationTitle, @NonNull TextView textBottLeft,
      @NonNull TextView textBottRight, @NonNull TextView textTopLeft,
      @NonNull TextView textTopRight) {
    this.rootView = rootView;
    this.cBott = cBott;
    this.cBottLeft = cBottLeft;
    this.cBottRight = cBottRight;
    this.cTop = cTop;
    this.cTopLeft = cTopLeft;
    this.cTopRight = cTopRight;
    this.connectDurationText = connectDurationText;
    this.dataDownload = dataDownload;
    this.dataUpload = dataUpload;
    this.l1 = l1;
    this.locationIcon = locationIcon;
    this.locationTitle = locationTitle;
    this.textBottLeft = textBottLeft;
    this.textBottRight = textBottRight;
    this.textTopLeft = textTopLeft;
    this.textTopRight = textTopRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerConnectionStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerConnectionStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach. The
    // inflater returns the parent rather than the new view when it attaches, so attaching here
    // would hand bind the wrong root. Passing the parent still lets the inflater build layout
    // params that fit it.
    View root = inflater.inflate(R.layout.container_connection_stats, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerConnectionStatsBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails and breaks out, id still holds the ID
    // that was not found.
    int id;
    // Any break jumps past the return straight to the throw below. Lookups run in the order
    // written, so only the first missing view is reported. For example, if cBott is found but
    // cBottLeft is not, id equals R.id.cBottLeft and the message names that view.
    missingId: {
      id = R.id.cBott;
      ConstraintLayout cBott = ViewBindings.findChildViewById(rootView, id);
      if (cBott == null) {
        break missingId;
      }

      id = R.id.cBottLeft;
      ConstraintLayout cBottLeft = ViewBindings.findChildViewById(rootView, id);
      if (cBottLeft == null) {
        break missingId;
      }

      id = R.id.cBottRight;
      ConstraintLayout cBottRight = ViewBindings.findChildViewById(rootView, id);
      if (cBottRight == null) {
        break missingId;
      }

      id = R.id.cTop;
      ConstraintLayout cTop = ViewBindings.findChildViewById(rootView, id);
      if (cTop == null) {
        break missingId;
      }

      id = R.id.cTopLeft;
      ConstraintLayout cTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (cTopLeft == null) {
        break missingId;
      }

      id = R.id.cTopRight;
      ConstraintLayout cTopRight = ViewBindings.findChildViewById(rootView, id);
      if (cTopRight == null) {
        break missingId;
      }

      id = R.id.connectDurationText;
      TextView connectDurationText = ViewBindings.findChildViewById(rootView, id);
      if (connectDurationText == null) {
        break missingId;
      }

      id = R.id.dataDownload;
      TextView dataDownload = ViewBindings.findChildViewById(rootView, id);
      if (dataDownload == null) {
        break missingId;
      }

      id = R.id.dataUpload;
      TextView dataUpload = ViewBindings.findChildViewById(rootView, id);
      if (dataUpload == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id.textBottLeft;
      TextView textBottLeft = ViewBindings.findChildViewById(rootView, id);
      if (textBottLeft == null) {
        break missingId;
      }

      id = R.id.textBottRight;
      TextView textBottRight = ViewBindings.findChildViewById(rootView, id);
      if (textBottRight == null) {
        break missingId;
      }

      id = R.id.textTopLeft;
      TextView textTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (textTopLeft == null) {
        break missingId;
      }

      id = R.id.textTopRight;
      TextView textTopRight = ViewBindings.findChildViewById(rootView, id);
      if (textTopRight == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all child lookups have passed.
      return new ContainerConnectionStatsBinding((ConstraintLayout) rootView, cBott, cBottLeft,
          cBottRight, cTop, cTopLeft, cTopRight, connectDurationText, dataDownload, dataUpload, l1,
          locationIcon, locationTitle, textBottLeft, textBottRight, textTopLeft, textTopRight);
    }
    // Turns the numeric ID into its full resource name so the exception message is readable; the
    // failure is signalled as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
