// Stand-in for Google reCAPTCHA for Android (com.google.android.gms:play-services-recaptcha), which the package
// registries reached here do not serve. Called members only; the client hands out a token made on the device.
package com.google.android.gms.recaptcha;

import android.app.Activity;

public final class Recaptcha {
  private Recaptcha() {}

  /** The client for the given activity. */
  public static RecaptchaClient getClient(Activity activity) {
    return new RecaptchaClient(activity);
  }
}
