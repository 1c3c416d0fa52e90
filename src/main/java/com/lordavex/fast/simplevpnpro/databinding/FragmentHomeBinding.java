/*
 * Binds the fragment_home layout, whose root is a ScrollView, and exposes plain child views
 * alongside six nested bindings for included sub-layouts. bind walks the ids in field order. For
 * each included container, it first finds the view and then passes it at once to that container's
 * own bind method, so the field holds a binding rather than the view. The first id that is absent
 * ends the walk with a NullPointerException naming it. The root is stored twice, as rootView and
 * as rootContainer, and both point to the same object.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lordavex.fast.simplevpnpro.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the binding built in bind from the view with id connectButton, not the view itself; the
   * other nested-binding fields follow the same pattern.
   */
  @NonNull
  public final ContainerHomeVpnConnectButtonBinding connectButton;

  @NonNull
  public final ContainerConnectionQualityBinding connectionQuality;

  @NonNull
  public final ContainerHomeConnectionInfoBinding containerConnectionInfo;

  @NonNull
  public final ContainerHomeProtocolSelectorBinding customSwitch;

  /**
   * Kept as a plain View, so any view class under this id passes the lookup without a cast
   * failing.
   */
  @NonNull
  public final View fabOutsideTouchListener;

  @NonNull
  public final ContainerEnforcePremiumBinding footer;

  /**
   * Guideline fields are looked up like any other child, so a layout that drops either guideline
   * makes bind throw.
   */
  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final FloatingActionButton openInternalChatBtn;

  @NonNull
  public final TextView openInternalChatBtnBadge;

  @NonNull
  public final FrameLayout openInternalChatBtnContainer;

  @NonNull
  public final FloatingActionButton openMailTo;

  @NonNull
  public final FloatingActionButton openTelegramBtn;

  @NonNull
  public final ContainerHomeRecommendedAppsBinding recommendedApps;

  @NonNull
  public final ImageView reconnectButton;

  /**
   * Refers to the same object as rootView and getRoot(); it comes from a cast in bind, not from a
   * lookup.
   */
  @NonNull
  public final ScrollView rootContainer;

  @NonNull
  public final FloatingActionButton supportChatsMenuBtn;

  @NonNull
  public final FrameLayout supportChatsMenuBtnContainer;

  @NonNull
  public final TextView supportFabBadge;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  /**
   * Four FloatingActionButtons, four TextViews and two FrameLayouts share types here, so a swapped
   * argument in bind would compile and silently assign views to the wrong fields.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView,
      @NonNull ContainerHomeVpnConnectButtonBinding connectButton,
      @NonNull ContainerConnectionQualityBinding connectionQuality,
      @NonNull ContainerHomeConnectionInfoBinding containerConnectionInfo,
      @NonNull ContainerHomeProtocolSelectorBinding customSwitch,
      @NonNull View fabOutsideTouchListener, @NonNull ContainerEnforcePremiumBinding footer,
      @NonNull Guideline glLeft, @NonNull Guideline glRight,
      @NonNull FloatingActionButton openInternalChatBtn,
      @NonNull TextView openInternalChatBtnBadge,
      @NonNull FrameLayout openInternalChatBtnContainer,
      @NonNull FloatingActionButton openMailTo, @NonNull FloatingActionButton openTelegramBtn,
      @NonNull ContainerHomeRecommendedAppsBinding recommendedApps,
      @NonNull ImageView reconnectButton, @NonNull ScrollView rootContainer,
      @NonNull FloatingActionButton supportChatsMenuBtn,
      @NonNull FrameLayout supportChatsMenuBtnContainer, @NonNull TextView supportFabBadge,
      @NonNull TextView t1, @NonNull TextView t2) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.connectionQuality = connectionQuality;
    this.containerConnectionInfo = containerConnectionInfo;
    this.customSwitch = customSwitch;
    this.fabOutsideTouchListener = fabOutsideTouchListener;
    this.footer = footer;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.openInternalChatBtn = openInternalChatBtn;
    this.openInternalChatBtnBadge = openInternalChatBtnBadge;
    this.openInternalChatBtnContainer = openInternalChatBtnContainer;
    this.openMailTo = openMailTo;
    this.openTelegramBtn = openTelegramBtn;
    this.recommendedApps = recommendedApps;
    this.reconnectButton = reconnectButton;
    this.rootContainer = rootContainer;
    this.supportChatsMenuBtn = supportChatsMenuBtn;
    this.supportChatsMenuBtnContainer = supportChatsMenuBtnContainer;
    this.supportFabBadge = supportFabBadge;
    this.t1 = t1;
    this.t2 = t2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's own root as the return value, so bind sees
    // the ScrollView and not the parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id.
    int id;
    // Each step assigns id before searching, and the break skips straight to the throw with id
    // unchanged. For example, if glRight is absent, the five nested bindings before it have
    // already been built, glLeft has passed, and id equals R.id.glRight when the exception is
    // created.
    missingId: {
      id = R.id.connectButton;
      View connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }
      // The sub-binding is built right after its view is found and before later ids are checked,
      // so if a later view is missing, this work is discarded when bind throws.
      ContainerHomeVpnConnectButtonBinding binding_connectButton = ContainerHomeVpnConnectButtonBinding.bind(connectButton);

      id = R.id.connectionQuality;
      View connectionQuality = ViewBindings.findChildViewById(rootView, id);
      if (connectionQuality == null) {
        break missingId;
      }
      ContainerConnectionQualityBinding binding_connectionQuality = ContainerConnectionQualityBinding.bind(connectionQuality);

      id = R.id.containerConnectionInfo;
      View containerConnectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerConnectionInfo == null) {
        break missingId;
      }
      ContainerHomeConnectionInfoBinding binding_containerConnectionInfo = ContainerHomeConnectionInfoBinding.bind(containerConnectionInfo);

      id = R.id.customSwitch;
      View customSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customSwitch == null) {
        break missingId;
      }
      ContainerHomeProtocolSelectorBinding binding_customSwitch = ContainerHomeProtocolSelectorBinding.bind(customSwitch);

      // No nested binding is made here; the raw View is stored directly.
      id = R.id.fabOutsideTouchListener;
      View fabOutsideTouchListener = ViewBindings.findChildViewById(rootView, id);
      if (fabOutsideTouchListener == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer view is wrapped in ContainerEnforcePremiumBinding, and only that binding is
      // kept in the field named footer.
      ContainerEnforcePremiumBinding binding_footer = ContainerEnforcePremiumBinding.bind(footer);

      id = R.id.glLeft;
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.glRight;
      Guideline glRight = ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = R.id.openInternalChatBtn;
      FloatingActionButton openInternalChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (openInternalChatBtn == null) {
        break missingId;
      }

      id = R.id.openInternalChatBtnBadge;
      TextView openInternalChatBtnBadge = ViewBindings.findChildViewById(rootView, id);
      if (openInternalChatBtnBadge == null) {
        break missingId;
      }

      id = R.id.openInternalChatBtnContainer;
      FrameLayout openInternalChatBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (openInternalChatBtnContainer == null) {
        break missingId;
      }

      id = R.id.openMailTo;
      FloatingActionButton openMailTo = ViewBindings.findChildViewById(rootView, id);
      if (openMailTo == null) {
        break missingId;
      }

      id = R.id.openTelegramBtn;
      FloatingActionButton openTelegramBtn = ViewBindings.findChildViewById(rootView, id);
      if (openTelegramBtn == null) {
        break missingId;
      }

      // This is the last container checked, and a later missing id such as t2 still throws after
      // this binding has been built.
      id = R.id.recommendedApps;
      View recommendedApps = ViewBindings.findChildViewById(rootView, id);
      if (recommendedApps == null) {
        break missingId;
      }
      ContainerHomeRecommendedAppsBinding binding_recommendedApps = ContainerHomeRecommendedAppsBinding.bind(recommendedApps);

      id = R.id.reconnectButton;
      ImageView reconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (reconnectButton == null) {
        break missingId;
      }

      // The root needs no lookup and has no missing case, so id is not changed before this cast;
      // if rootView is not a ScrollView, ClassCastException is thrown here instead of the labelled
      // NullPointerException.
      ScrollView rootContainer = (ScrollView) rootView;

      id = R.id.supportChatsMenuBtn;
      FloatingActionButton supportChatsMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportChatsMenuBtn == null) {
        break missingId;
      }

      id = R.id.supportChatsMenuBtnContainer;
      FrameLayout supportChatsMenuBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportChatsMenuBtnContainer == null) {
        break missingId;
      }

      id = R.id.supportFabBadge;
      TextView supportFabBadge = ViewBindings.findChildViewById(rootView, id);
      if (supportFabBadge == null) {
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

      // Reached only when every lookup succeeded, so all twenty-one arguments are non-null, and
      // their order must match the constructor's parameter list exactly.
      return new FragmentHomeBinding((ScrollView) rootView, binding_connectButton,
          binding_connectionQuality, binding_containerConnectionInfo, binding_customSwitch,
          fabOutsideTouchListener, binding_footer, glLeft, glRight, openInternalChatBtn,
          openInternalChatBtnBadge, openInternalChatBtnContainer, openMailTo, openTelegramBtn,
          binding_recommendedApps, reconnectButton, rootContainer, supportChatsMenuBtn,
          supportChatsMenuBtnContainer, supportFabBadge, t1, t2);
    }
    // The message reads "Missing required view with ID: <package>:id/<name>", which comes from the
    // id left by the failing step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
