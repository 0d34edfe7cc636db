// Stand-in for Google reCAPTCHA for Android (com.google.android.gms:play-services-recaptcha), which the package
// registries reached here do not serve. Called members only; the client hands out a token made on the device.
package com.google.android.gms.recaptcha;

public final class RecaptchaAction {
  private final String action;

  public RecaptchaAction(String action) {
    this.action = action;
  }

  public String getAction() {
    return action;
  }
}
