/*
 * Binds the paywall footer layout, a LinearLayout root with two subscription TextViews and an
 * included terms container wrapped in its own ContainerTermsBinding. inflate creates the view and
 * passes it to bind. bind finds the children in order, binds the nested container from the view it
 * found, and builds this instance. A missing child stops it with a NullPointerException naming
 * that child's id.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ContainerPaywallBroRocketAstroFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subscriptionTerms;

  @NonNull
  public final TextView subscriptionTermsFullText;

  /**
   * This nested binding for the included terms view is built by ContainerTermsBinding.bind and is
   * not held as a raw View.
   */
  @NonNull
  public final ContainerTermsBinding termsContainer;

  private ContainerPaywallBroRocketAstroFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subscriptionTerms, @NonNull TextView subscriptionTermsFullText,
      @NonNull ContainerTermsBinding termsContainer) {
    this.rootView = rootView;
    this.subscriptionTerms = subscriptionTerms;
    this.subscriptionTermsFullText = subscriptionTermsFullText;
    this.termsContainer = termsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerPaywallBroRocketAstroFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerPaywallBroRocketAstroFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added later only on request; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.container_paywall_bro_rocket_astro_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPaywallBroRocketAstroFooterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Example: if both terms TextViews exist but termsContainer does not, id holds
    // R.id.termsContainer at the break and its name is reported.
    missingId: {
      id = R.id.subscriptionTerms;
      TextView subscriptionTerms = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTerms == null) {
        break missingId;
      }

      id = R.id.subscriptionTermsFullText;
      TextView subscriptionTermsFullText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTermsFullText == null) {
        break missingId;
      }

      id = R.id.termsContainer;
      // This lookup is a plain View because the nested binding does the typed lookups inside it.
      View termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }
      // Runs only after the null check passes; any exception from the nested bind propagates out
      // of this method as thrown, not as the message below.
      ContainerTermsBinding termsContainerBinding = ContainerTermsBinding.bind(termsContainer);

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ContainerPaywallBroRocketAstroFooterBinding((LinearLayout) rootView,
          subscriptionTerms, subscriptionTermsFullText, termsContainerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
