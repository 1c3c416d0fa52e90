/*
 * Gives typed access to the browser screen's views: a text field, home, menu, next and previous
 * image buttons, a progress bar and a WebView, all under a ConstraintLayout root. inflate creates
 * the tree and hands its root to bind, which looks up the seven views one by one in field order.
 * The first absent one aborts bind with an exception naming its id, so a partly filled binding is
 * never returned.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;

/**
 * Binding for R.layout.fragment_browser.
 */
public final class FragmentBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextText;

  @NonNull
  public final ImageButton homeButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final WebView webview;

  private FragmentBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextText,
      @NonNull ImageButton homeButton,
      @NonNull ImageButton menuButton,
      @NonNull ImageButton nextButton,
      @NonNull ImageButton prevButton,
      @NonNull ProgressBar progressBar5,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.editTextText = editTextText;
    this.homeButton = homeButton;
    this.menuButton = menuButton;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.progressBar5 = progressBar5;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserBinding bind(@NonNull View rootView) {
    int id;
    // id always carries the id last tried; with seven lookups, a layout lacking only webview fails
    // on the seventh check with id set to R.id.webview.
    missingId: {
      id = R.id.editTextText;
      EditText editTextText = ViewBindings.findChildViewById(rootView, id);
      if (editTextText == null) {
        break missingId;
      }

      id = R.id.homeButton;
      ImageButton homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.prevButton;
      ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Only reached when all seven lookups found a view; the cast throws if the root is not a
      // ConstraintLayout.
      return new FragmentBrowserBinding((ConstraintLayout) rootView, editTextText, homeButton, menuButton, nextButton, prevButton, progressBar5, webview);
    }
    // getResourceName gives the id's readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
