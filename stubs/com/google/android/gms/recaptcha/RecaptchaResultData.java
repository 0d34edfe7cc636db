// Stand-in for Google reCAPTCHA for Android (com.google.android.gms:play-services-recaptcha), which the package
// registries reached here do not serve. Called members only; the client hands out a token made on the device.
package com.google.android.gms.recaptcha;

public final class RecaptchaResultData {
  private final String tokenResult;

  RecaptchaResultData(String tokenResult) {
    this.tokenResult = tokenResult;
  }

  public String getTokenResult() {
    return tokenResult;
  }
}
