/*
 * Inflates the PIN dialog layout unattached and checks that its spinner, forgot link, error icon,
 * input field and message exist. The first absent one makes inflate throw a NullPointerException
 * naming it. The binding keeps each view twice, once under the layout-derived name and once under
 * a shorter name, with both fields holding the same object. The constructor is public, so code
 * that has found the views another way can build a binding without inflating.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * PinDialogBinding represents the layout for pin dialog
 */
public final class PinDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar dialogPinProgressSpinner;

  @NonNull
  public final NetflixTextView pinForgot;

  @NonNull
  public final ImageView pinIcInputError;

  @NonNull
  public final EditText pinInput;

  @NonNull
  public final NetflixTextView pinMessage;

  // The names the PIN dialog uses for the same views.
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NetflixTextView forgot;

  @NonNull
  public final ImageView inputError;

  @NonNull
  public final NetflixTextView message;

  /**
   * Each short-named field gets the same object as its long-named counterpart, so a change made
   * through either name affects the one view on screen.
   */
  public PinDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar dialogPinProgressSpinner, @NonNull NetflixTextView pinForgot,
      @NonNull ImageView pinIcInputError, @NonNull EditText pinInput,
      @NonNull NetflixTextView pinMessage) {
    this.rootView = rootView;
    this.dialogPinProgressSpinner = dialogPinProgressSpinner;
    this.pinForgot = pinForgot;
    this.pinIcInputError = pinIcInputError;
    this.pinInput = pinInput;
    this.pinMessage = pinMessage;
    this.progressBar = dialogPinProgressSpinner;
    this.forgot = pinForgot;
    this.inputError = pinIcInputError;
    this.message = pinMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller must add the returned root to a parent or window
    // itself.
    View root = inflater.inflate(R.layout.pin_dialog, parent, false);
    int id;
    // Lookups run in this order: spinner, forgot link, error icon, input, message. When several
    // views are missing, the exception names the earliest of them.
    missingId: {
      id = R.id.dialog_pin_progress_spinner;
      ProgressBar dialog_pin_progress_spinner = ViewBindings.findChildViewById(root, id);
      if (dialog_pin_progress_spinner == null) {
        break missingId;
      }

      id = R.id.pin_forgot;
      NetflixTextView pin_forgot = ViewBindings.findChildViewById(root, id);
      if (pin_forgot == null) {
        break missingId;
      }

      id = R.id.pin_ic_input_error;
      ImageView pin_ic_input_error = ViewBindings.findChildViewById(root, id);
      if (pin_ic_input_error == null) {
        break missingId;
      }

      id = R.id.pin_input;
      EditText pinInput = ViewBindings.findChildViewById(root, id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pin_message;
      NetflixTextView pin_message = ViewBindings.findChildViewById(root, id);
      if (pin_message == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root must be that type.
      return new PinDialogBinding((ConstraintLayout) root, dialog_pin_progress_spinner, pin_forgot,
          pin_ic_input_error, pinInput, pin_message);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
