// Stand-in for Google reCAPTCHA for Android (com.google.android.gms:play-services-recaptcha), which the package
// registries reached here do not serve. Called members only; the client hands out a token made on the device.
package com.google.android.gms.recaptcha;

public final class RecaptchaHandle {
  private final String siteKey;
  private final String clientPackageName;
  private boolean closed;

  RecaptchaHandle(String siteKey, String clientPackageName) {
    this.siteKey = siteKey;
    this.clientPackageName = clientPackageName;
  }

  public String getSiteKey() {
    return siteKey;
  }

  public String getClientPackageName() {
    return clientPackageName;
  }

  boolean isClosed() {
    return closed;
  }

  boolean close() {
    boolean wasOpen = !closed;
    closed = true;
    return wasOpen;
  }

  @Override
  public String toString() {
    return "RecaptchaHandle{siteKey=" + siteKey + ", closed=" + closed + "}";
  }
}
