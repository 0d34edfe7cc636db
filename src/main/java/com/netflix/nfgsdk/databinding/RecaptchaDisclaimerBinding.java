/*
 * Inflates the reCAPTCHA disclaimer straight into a required parent and binds its info text and
 * not-bot button. The parent itself becomes the binding's root. The NoConnectionError and
 * AuthFailureError fields hold the same button and text view. The static NoConnectionError method
 * forwards to inflate.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class RecaptchaDisclaimerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetflixTextView recaptchaInfo;

  @NonNull
  public final NetflixTextButton recaptchaNotbot;

  // The names the callers use for this binding (eventAdded).
  @NonNull
  public final NetflixTextButton NoConnectionError;

  @NonNull
  public final NetflixTextView AuthFailureError;

  private RecaptchaDisclaimerBinding(@NonNull View rootView,
      @NonNull NetflixTextView recaptchaInfo, @NonNull NetflixTextButton recaptchaNotbot) {
    this.rootView = rootView;
    this.recaptchaInfo = recaptchaInfo;
    this.recaptchaNotbot = recaptchaNotbot;
    this.NoConnectionError = recaptchaNotbot;
    this.AuthFailureError = recaptchaInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecaptchaDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Merge layout: the views are attached directly to the parent
    inflater.inflate(R.layout.recaptcha_disclaimer, parent);
    // Because the layout's views are added to the parent, the lookups search the parent, so the
    // parent must not be null.
    int id;
    // Here id is set only on the failure path, just before breaking out, yet the exception still
    // names the view that was missing.
    missingId: {
      NetflixTextView recaptchaInfo = ViewBindings.findChildViewById(parent, R.id.recaptcha_info);
      if (recaptchaInfo == null) {
        id = R.id.recaptcha_info;
        break missingId;
      }

      NetflixTextButton recaptchaNotbot = ViewBindings.findChildViewById(parent, R.id.recaptcha_notbot);
      if (recaptchaNotbot == null) {
        id = R.id.recaptcha_notbot;
        break missingId;
      }

      // The parent is passed as the root, so getRoot returns the caller's container rather than a
      // view created from the layout.
      return new RecaptchaDisclaimerBinding(parent, recaptchaInfo, recaptchaNotbot);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecaptchaDisclaimerBinding NoConnectionError(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent);
  }
}
