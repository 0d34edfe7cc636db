/*
 * Binds the sign-in form's thirteen views to a ConstraintLayout root and exposes each one a second
 * time under another field name. inflate creates the form unattached by default. bind looks the
 * ids up in a fixed order, from the email container down to the show-more button, and throws on
 * the first one missing. LoginDialogBinding also calls bind directly on the form view inside the
 * dialog, so the same lookup runs whether the form stands alone or is nested.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.mediaclient.ui.auth.login.RecaptchaDisclaimer;
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

/**
 * The sign-in form (login_form): email or phone with the country flag picker, password with its show / hide button, their inline errors, sign-in and help actions, the reCAPTCHA disclaimer and the show-more button.
 */
public final class LoginFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emailContainer;

  @NonNull
  public final CountryFlagPicker countryFlagPicker;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final View passwordContainer;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final NetflixTextButton showPasswordButton;

  @NonNull
  public final TextView passwordError;

  @NonNull
  public final NetflixTextButton loginButton;

  @NonNull
  public final NetflixTextButton loginHelpButton;

  @NonNull
  public final View helpLink;

  @NonNull
  public final RecaptchaDisclaimer recaptchaDisclaimer;

  @NonNull
  public final NetflixTextButton showMoreButton;

  // The names the callers use for the same views.
  @NonNull
  public final View NoConnectionError;

  @NonNull
  public final CountryFlagPicker AuthFailureError;

  /**
   * Request$ResourceLocationType is the email input, while Request below is the password input;
   * the two are easy to mix up when changing the form.
   */
  @NonNull
  public final EditText Request$ResourceLocationType;

  /**
   * This JSONException field is the email error text, whereas the JSONException() method returns
   * the root layout.
   */
  @NonNull
  public final TextView JSONException;

  @NonNull
  public final View ServerError;

  @NonNull
  public final EditText Request;

  @NonNull
  public final NetflixTextButton VolleyError;

  /**
   * values is the password error text, the counterpart of JSONException for the email row.
   */
  @NonNull
  public final TextView values;

  /**
   * NetworkError is the sign-in button and ParseError the help button. A click handler set through
   * either name lands on the same button as loginButton or loginHelpButton.
   */
  @NonNull
  public final NetflixTextButton NetworkError;

  @NonNull
  public final NetflixTextButton ParseError;

  @NonNull
  public final View valueOf;

  @NonNull
  public final RecaptchaDisclaimer sendPriority;

  /**
   * TimeoutError is the show-more button, the last of the thirteen second names.
   */
  @NonNull
  public final NetflixTextButton TimeoutError;

  private LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull View emailContainer, @NonNull CountryFlagPicker countryFlagPicker, @NonNull EditText emailInput, @NonNull TextView emailError, @NonNull View passwordContainer, @NonNull EditText passwordInput, @NonNull NetflixTextButton showPasswordButton, @NonNull TextView passwordError, @NonNull NetflixTextButton loginButton, @NonNull NetflixTextButton loginHelpButton, @NonNull View helpLink, @NonNull RecaptchaDisclaimer recaptchaDisclaimer, @NonNull NetflixTextButton showMoreButton) {
    this.rootView = rootView;
    this.emailContainer = emailContainer;
    this.countryFlagPicker = countryFlagPicker;
    this.emailInput = emailInput;
    this.emailError = emailError;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
    this.showPasswordButton = showPasswordButton;
    this.passwordError = passwordError;
    this.loginButton = loginButton;
    this.loginHelpButton = loginHelpButton;
    this.helpLink = helpLink;
    this.recaptchaDisclaimer = recaptchaDisclaimer;
    this.showMoreButton = showMoreButton;
    // These thirteen assignments reuse the constructor arguments, so each second name always
    // refers to the same instance as its first name. If a view is added to the form, its second
    // field must also be assigned here, or the final field will not compile.
    this.NoConnectionError = emailContainer;
    this.AuthFailureError = countryFlagPicker;
    this.Request$ResourceLocationType = emailInput;
    this.JSONException = emailError;
    this.ServerError = passwordContainer;
    this.Request = passwordInput;
    this.VolleyError = showPasswordButton;
    this.values = passwordError;
    this.NetworkError = loginButton;
    this.ParseError = loginHelpButton;
    this.valueOf = helpLink;
    this.sendPriority = recaptchaDisclaimer;
    this.TimeoutError = showMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same root as getRoot.
   */
  @NonNull
  public ConstraintLayout JSONException() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the form itself. It is added to parent only when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first null lookup, and id then still names that view. For
    // example, a form missing both the email row and the password row reports
    // login_email_container.
    missingId: {
      id = R.id.login_email_container;
      View emailContainer = rootView.findViewById(id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.login_country_flag_picker;
      // findViewById's generic result is cast to CountryFlagPicker on assignment, so a different
      // view type under this id throws ClassCastException.
      CountryFlagPicker countryFlagPicker = rootView.findViewById(id);
      if (countryFlagPicker == null) {
        break missingId;
      }

      id = R.id.login_email;
      EditText emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.login_email_error;
      TextView emailError = rootView.findViewById(id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.login_password_container;
      View passwordContainer = rootView.findViewById(id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.login_show_password;
      NetflixTextButton showPasswordButton = rootView.findViewById(id);
      if (showPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_password_error;
      TextView passwordError = rootView.findViewById(id);
      if (passwordError == null) {
        break missingId;
      }

      id = R.id.login_button;
      NetflixTextButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_help_button;
      NetflixTextButton loginHelpButton = rootView.findViewById(id);
      if (loginHelpButton == null) {
        break missingId;
      }

      id = R.id.login_help_link;
      View helpLink = rootView.findViewById(id);
      if (helpLink == null) {
        break missingId;
      }

      id = R.id.login_recaptcha_disclaimer;
      RecaptchaDisclaimer recaptchaDisclaimer = rootView.findViewById(id);
      if (recaptchaDisclaimer == null) {
        break missingId;
      }

      id = R.id.login_show_more;
      NetflixTextButton showMoreButton = rootView.findViewById(id);
      if (showMoreButton == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Several parameters
      // share a type, so a swap would compile but bind the wrong views. The root must be a
      // ConstraintLayout.
      return new LoginFormBinding((ConstraintLayout) rootView, emailContainer, countryFlagPicker, emailInput, emailError, passwordContainer, passwordInput, showPasswordButton, passwordError, loginButton, loginHelpButton, helpLink, recaptchaDisclaimer, showMoreButton);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
