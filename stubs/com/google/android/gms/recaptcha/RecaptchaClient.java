// Stand-in for Google reCAPTCHA for Android (com.google.android.gms:play-services-recaptcha), which the package
// registries reached here do not serve. Called members only; the client hands out a token made on the device.
package com.google.android.gms.recaptcha;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class RecaptchaClient {
  private final Activity activity;

  RecaptchaClient(Activity activity) {
    this.activity = activity;
  }

  /** A handle for the site key; fails for an empty key. */
  public Task<RecaptchaHandle> init(String siteKey) {
    if (siteKey == null || siteKey.isEmpty()) {
      return Tasks.forException(new IllegalArgumentException("site key is empty"));
    }
    return Tasks.forResult(new RecaptchaHandle(siteKey, activity.getPackageName()));
  }

  /** A token for the action, made for the handle's site key. */
  public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
    if (handle == null || handle.isClosed()) {
      return Tasks.forException(new IllegalStateException("handle is closed"));
    }
    String token = handle.getSiteKey() + "." + action.getAction() + "." + UUID.randomUUID();
    return Tasks.forResult(new RecaptchaResultData(token));
  }

  /** Closes the handle; true when it was open. */
  public Task<Boolean> close(RecaptchaHandle handle) {
    return Tasks.forResult(handle.close());
  }
}
