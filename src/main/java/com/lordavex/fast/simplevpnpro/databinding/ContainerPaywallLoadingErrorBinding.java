/*
 * Binds the paywall loading and error layout, a FrameLayout root holding a noOffers TextView, an
 * offersLoadingError TextView and a ProgressBar. inflate builds the tree and passes it to bind.
 * bind checks the three children in a fixed order and builds the instance, or throws naming the
 * first missing id. All three views are exposed together, and nothing here changes their
 * visibility.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ContainerPaywallLoadingErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noOffers;

  @NonNull
  public final TextView offersLoadingError;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this, after confirming all three children exist, so every field is non-null.
   */
  private ContainerPaywallLoadingErrorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView noOffers, @NonNull TextView offersLoadingError,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.noOffers = noOffers;
    this.offersLoadingError = offersLoadingError;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerPaywallLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned view is detached, and its root layout parameters are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPaywallLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added by addView only if attachToParent is
    // true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.container_paywall_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPaywallLoadingErrorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: if both TextViews are found but the progress bar is not, id holds R.id.progressBar
    // when the block is left, and its resource name appears in the message.
    missingId: {
      id = R.id.noOffers;
      TextView noOffers = ViewBindings.findChildViewById(rootView, id);
      if (noOffers == null) {
        break missingId;
      }

      id = R.id.offersLoadingError;
      TextView offersLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (offersLoadingError == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException, even when all
      // the children were found.
      return new ContainerPaywallLoadingErrorBinding((FrameLayout) rootView, noOffers,
          offersLoadingError, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
