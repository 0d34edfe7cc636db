/*
 * Binds the in-app web page layout: a toolbar, a flipper, and the web view inside it. webView is a
 * second reference to the same WebView as externalWebView. inflate creates the layout without
 * attaching it, adds it to parent if asked, and then bind resolves the three views in a fixed
 * order, failing on the first one that is absent.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.nfgsdk.R;

/**
 * The in-app web page (external_web): a toolbar above a flipper that shows a progress bar until the page has loaded, then the web view.
 */
public final class ExternalWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar webToolbar;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final WebView externalWebView;

  // The names the callers use for the same views.
  @NonNull
  public final WebView webView;

  private ExternalWebBinding(@NonNull LinearLayout rootView, @NonNull Toolbar webToolbar, @NonNull ViewFlipper flipper, @NonNull WebView externalWebView) {
    this.rootView = rootView;
    this.webToolbar = webToolbar;
    this.flipper = flipper;
    this.externalWebView = externalWebView;
    // Both fields hold the one WebView found by bind, so settings or loads made through either
    // field affect the same page.
    this.webView = externalWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so here the parent only supplies
    // layout parameters. The add happens below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.external_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_toolbar;
      Toolbar webToolbar = rootView.findViewById(id);
      if (webToolbar == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = rootView.findViewById(id);
      if (flipper == null) {
        break missingId;
      }

      // Checked last. If the toolbar or the flipper is also absent, the exception names that view
      // instead, because the labeled block is left at the first null.
      id = R.id.external_web_view;
      WebView externalWebView = rootView.findViewById(id);
      if (externalWebView == null) {
        break missingId;
      }

      return new ExternalWebBinding((LinearLayout) rootView, webToolbar, flipper, externalWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
