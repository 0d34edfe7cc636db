/*
 * Binds the sign-in dialog: a nested LoginFormBinding for the form, plus the loading container,
 * spinner and text that replace it while signing in. bind first resolves the form's view and binds
 * its whole subtree, then the three loading views, and throws naming the first absent id. Several
 * views also have a second field name; loadingView has none.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netflix.nfgsdk.R;

/**
 * The sign-in dialog (login_dialog): the sign-in form, and the progress shown in its place while signing in.
 */
public final class LoginDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoginFormBinding loginForm;

  @NonNull
  public final View loadingContainer;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView loadingText;

  // The names the callers use for the same views.
  @NonNull
  public final LoginFormBinding JSONException;

  @NonNull
  public final View ParseError;

  @NonNull
  public final TextView AuthFailureError;

  private LoginDialogBinding(@NonNull FrameLayout rootView, @NonNull LoginFormBinding loginForm,
      @NonNull View loadingContainer, @NonNull ProgressBar loadingView, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loginForm = loginForm;
    this.loadingContainer = loadingContainer;
    this.loadingView = loadingView;
    this.loadingText = loadingText;
    // JSONException is the nested form binding, ParseError the loading container and
    // AuthFailureError the loading text. Each is the same object as the field assigned just above
    // it.
    this.JSONException = loginForm;
    this.ParseError = loadingContainer;
    this.AuthFailureError = loadingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the root, like getRoot; it is unrelated to the JSONException field, which holds the
   * form binding.
   */
  @NonNull
  public FrameLayout JSONException() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Never attaches: the layout is inflated against parent only for layout parameters, and the
   * caller adds the root if needed.
   */
  @NonNull
  public static LoginDialogBinding AuthFailureError(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_form;
      View loginForm = rootView.findViewById(id);
      if (loginForm == null) {
        break missingId;
      }
      // The form is bound right away, before the loading views are checked. If any of the form's
      // own views are absent, LoginFormBinding.bind throws its exception first and the dialog's
      // loading ids are never reached.
      LoginFormBinding binding_loginForm = LoginFormBinding.bind(loginForm);

      id = R.id.loading_container;
      View loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // Requires a FrameLayout root. The loginForm view itself must also be a ConstraintLayout,
      // because LoginFormBinding.bind casts it.
      return new LoginDialogBinding((FrameLayout) rootView, binding_loginForm, loadingContainer, loadingView,
          loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
