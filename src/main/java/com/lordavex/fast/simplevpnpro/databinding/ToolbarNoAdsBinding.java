/*
 * Binds the views of the toolbar_no_ads layout to typed fields, so callers reach them without
 * looking them up again. Both inflate overloads build the layout and pass its root to bind. bind
 * finds each required child by id, wraps the three included banners in their own binding classes,
 * and returns one object that holds them all. The first id that cannot be found stops the lookup
 * and becomes a NullPointerException naming that resource.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

public final class ToolbarNoAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNoAds;

  @NonNull
  public final Guideline endGl;

  @NonNull
  public final View middleEmptyView;

  @NonNull
  public final Guideline middleGl;

  /**
   * This is the binding of the included banner layout, not a raw View, so the banner's own
   * children are reachable through it. offerBannerAfter and tgSubscribeBanner work the same way.
   */
  @NonNull
  public final SpecialOfferBannerBinding offerBanner;

  @NonNull
  public final SpecialOfferBannerAfterBinding offerBannerAfter;

  @NonNull
  public final TgSubscribeBannerBinding tgSubscribeBanner;

  private ToolbarNoAdsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNoAds,
      @NonNull Guideline endGl, @NonNull View middleEmptyView, @NonNull Guideline middleGl,
      @NonNull SpecialOfferBannerBinding offerBanner,
      @NonNull SpecialOfferBannerAfterBinding offerBannerAfter,
      @NonNull TgSubscribeBannerBinding tgSubscribeBanner) {
    this.rootView = rootView;
    this.btnNoAds = btnNoAds;
    this.endGl = endGl;
    this.middleEmptyView = middleEmptyView;
    this.middleGl = middleGl;
    this.offerBanner = offerBanner;
    this.offerBannerAfter = offerBannerAfter;
    this.tgSubscribeBanner = tgSubscribeBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarNoAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is built detached and nothing is attached to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNoAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // needs. Inflating attached would return parent instead. If attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.toolbar_no_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNoAdsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to the view that was not found.
    int id;
    // Each step stores the id it is about to search for before the search, so a break leaves id
    // naming exactly the missing view. For example, if btn_no_ads is found but endGl is not, id is
    // R.id.endGl when the block exits.
    missingId: {
      id = R.id.btn_no_ads;
      TextView btnNoAds = ViewBindings.findChildViewById(rootView, id);
      if (btnNoAds == null) {
        break missingId;
      }

      id = R.id.endGl;
      Guideline endGl = ViewBindings.findChildViewById(rootView, id);
      if (endGl == null) {
        break missingId;
      }

      id = R.id.middleEmptyView;
      View middleEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (middleEmptyView == null) {
        break missingId;
      }

      id = R.id.middleGl;
      Guideline middleGl = ViewBindings.findChildViewById(rootView, id);
      if (middleGl == null) {
        break missingId;
      }

      id = R.id.offerBanner;
      View offerBanner = ViewBindings.findChildViewById(rootView, id);
      if (offerBanner == null) {
        break missingId;
      }
      SpecialOfferBannerBinding binding_offerBanner = SpecialOfferBannerBinding.bind(offerBanner);

      id = R.id.offerBannerAfter;
      View offerBannerAfter = ViewBindings.findChildViewById(rootView, id);
      if (offerBannerAfter == null) {
        break missingId;
      }
      SpecialOfferBannerAfterBinding binding_offerBannerAfter = SpecialOfferBannerAfterBinding.bind(offerBannerAfter);

      id = R.id.tgSubscribeBanner;
      View tgSubscribeBanner = ViewBindings.findChildViewById(rootView, id);
      if (tgSubscribeBanner == null) {
        break missingId;
      }
      TgSubscribeBannerBinding binding_tgSubscribeBanner = TgSubscribeBannerBinding.bind(tgSubscribeBanner);

      // This line is reached only when all seven lookups succeed. The cast requires the view
      // passed to bind to be a ConstraintLayout.
      return new ToolbarNoAdsBinding((ConstraintLayout) rootView, btnNoAds, endGl, middleEmptyView,
          middleGl, binding_offerBanner, binding_offerBannerAfter, binding_tgSubscribeBanner);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
