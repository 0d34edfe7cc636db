/*
 * Holds the views of the handle entry screen in one of two shapes. inflate builds the first shape
 * from the identity fragment layout: it stops at the first missing required view, accepts a
 * missing loading view, and wraps the profile avatar in its own binding. In that shape
 * handleTitle, learnMoreButton and suggestHandleButton are null. The public constructor builds the
 * second shape from views its caller has already found, and there profileAvatar is null instead.
 * Code reading anything beyond the shared fields has to know which constructor made the binding,
 * since one group or the other is null.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/** IdentityFragmentBinding represents the identity fragment layout used for
 * entering and creating a handle.
 */
public final class IdentityFragmentBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;

  @NonNull public final NetflixTextButton handleCreationButton;

  @NonNull public final NetflixTextView handleDesc;

  @NonNull public final LinearLayout handleEntryContainer;

  @NonNull public final NetflixTextView handleHelperText;

  @NonNull public final TextInputEditText handleInputField;

  @NonNull public final NetflixTextView handleTextCounter;

  @NonNull public final TextInputLayout handleTextInputLayout;

  @NonNull public final Toolbar handleToolbar;

  @NonNull public final ProgressBar loadingIndicator;

  /**
   * Null when the inflated layout has no loading_view; inflate still succeeds in that case.
   */
  @Nullable public final ProgressBar loadingView;

  /**
   * Set only by the private constructor that inflate uses; a binding made through the public
   * constructor has null here.
   */
  @Nullable public final ProfileAvatarBinding profileAvatar;

  // The views of the handle screen's later layout (its title, the learn-more and suggest-handle buttons);
  // null in a binding of the earlier one.
  public final NetflixTextView handleTitle;

  public final NetflixTextButton learnMoreButton;

  public final AppCompatImageButton suggestHandleButton;

  /**
   * Only inflate calls this. Every argument except loadingView has already been checked non-null
   * by the time it runs.
   */
  private IdentityFragmentBinding(
      @NonNull NestedScrollView rootView,
      @NonNull NetflixTextButton handleCreationButton,
      @NonNull NetflixTextView handleDesc,
      @NonNull LinearLayout handleEntryContainer,
      @NonNull NetflixTextView handleHelperText,
      @NonNull TextInputEditText handleInputField,
      @NonNull NetflixTextView handleTextCounter,
      @NonNull TextInputLayout handleTextInputLayout,
      @NonNull Toolbar handleToolbar,
      @NonNull ProgressBar loadingIndicator,
      @Nullable ProgressBar loadingView,
      @NonNull ProfileAvatarBinding profileAvatar) {
    this.rootView = rootView;
    this.handleCreationButton = handleCreationButton;
    this.handleDesc = handleDesc;
    this.handleEntryContainer = handleEntryContainer;
    this.handleHelperText = handleHelperText;
    this.handleInputField = handleInputField;
    this.handleTextCounter = handleTextCounter;
    this.handleTextInputLayout = handleTextInputLayout;
    this.handleToolbar = handleToolbar;
    this.loadingIndicator = loadingIndicator;
    this.loadingView = loadingView;
    this.profileAvatar = profileAvatar;
    this.handleTitle = null;
    this.learnMoreButton = null;
    this.suggestHandleButton = null;
  }

  /** The binding of the later layout, as the handle screen binds it itself. */
  public IdentityFragmentBinding(
      @NonNull NestedScrollView rootView,
      @NonNull NetflixTextButton handleCreationButton,
      @NonNull NetflixTextView handleDesc,
      @NonNull LinearLayout handleEntryContainer,
      @NonNull NetflixTextView handleHelperText,
      @NonNull TextInputEditText handleInputField,
      @NonNull NetflixTextView handleTextCounter,
      @NonNull TextInputLayout handleTextInputLayout,
      @NonNull NetflixTextView handleTitle,
      @NonNull Toolbar handleToolbar,
      @NonNull NetflixTextButton learnMoreButton,
      @NonNull ProgressBar loadingIndicator,
      @Nullable ProgressBar loadingView,
      @NonNull AppCompatImageButton suggestHandleButton) {
    this.rootView = rootView;
    this.handleCreationButton = handleCreationButton;
    this.handleDesc = handleDesc;
    this.handleEntryContainer = handleEntryContainer;
    this.handleHelperText = handleHelperText;
    this.handleInputField = handleInputField;
    this.handleTextCounter = handleTextCounter;
    this.handleTextInputLayout = handleTextInputLayout;
    this.handleToolbar = handleToolbar;
    this.loadingIndicator = loadingIndicator;
    this.loadingView = loadingView;
    // This constructor takes no avatar, so profileAvatar stays null and callers must check it
    // before use.
    this.profileAvatar = null;
    this.handleTitle = handleTitle;
    this.learnMoreButton = learnMoreButton;
    this.suggestHandleButton = suggestHandleButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as NestedScrollView so callers can use its scrolling
   * methods without a cast.
   */
  @NonNull
  public NestedScrollView getRootScrollView() {
    return rootView;
  }

  @NonNull
  public static IdentityFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Passing false for attachToRoot means the parent only supplies layout parameters; the caller
    // attaches the returned root itself.
    View root = inflater.inflate(R.layout.identity_fragment, parent, false);
    int id;
    // Each required lookup sets id first and breaks on null. The exception after the block can
    // therefore name exactly the view that was missing; with several missing, it names the first
    // in this order.
    missingId: {
      id = R.id.handle_creation_button;
      NetflixTextButton handleCreationButton = ViewBindings.findChildViewById(root, id);
      if (handleCreationButton == null) {
        break missingId;
      }

      // The button container's result is neither checked nor stored, so its absence does not fail
      // the bind.
      ViewBindings.findChildViewById(root, R.id.handle_creation_button_container);

      id = R.id.handle_desc;
      NetflixTextView handleDesc = ViewBindings.findChildViewById(root, id);
      if (handleDesc == null) {
        break missingId;
      }

      id = R.id.handle_entry_container;
      LinearLayout handleEntryContainer = ViewBindings.findChildViewById(root, id);
      if (handleEntryContainer == null) {
        break missingId;
      }

      id = R.id.handle_helper_text;
      NetflixTextView handleHelperText = ViewBindings.findChildViewById(root, id);
      if (handleHelperText == null) {
        break missingId;
      }

      // The helper text container is required: a layout without it throws, even though the binding
      // does not keep it.
      id = R.id.handle_helper_text_container;
      LinearLayout handleHelperTextContainer = ViewBindings.findChildViewById(root, id);
      if (handleHelperTextContainer == null) {
        break missingId;
      }

      id = R.id.handle_input_field;
      TextInputEditText handleInputField = ViewBindings.findChildViewById(root, id);
      if (handleInputField == null) {
        break missingId;
      }

      id = R.id.handle_text_counter;
      NetflixTextView handleTextCounter = ViewBindings.findChildViewById(root, id);
      if (handleTextCounter == null) {
        break missingId;
      }

      id = R.id.handle_text_input_layout;
      TextInputLayout handleTextInputLayout = ViewBindings.findChildViewById(root, id);
      if (handleTextInputLayout == null) {
        break missingId;
      }

      id = R.id.handle_toolbar;
      Toolbar handleToolbar = ViewBindings.findChildViewById(root, id);
      if (handleToolbar == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(root, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      ProgressBar loadingView = ViewBindings.findChildViewById(root, R.id.loading_view);

      // The loading view just above is fetched without touching id, so its absence never reaches
      // the exception. The avatar, by contrast, is required.
      id = R.id.profile_avatar;
      View profileAvatar = ViewBindings.findChildViewById(root, id);
      if (profileAvatar == null) {
        break missingId;
      }
      // The avatar view is wrapped in its own binding before the outer binding is built.
      ProfileAvatarBinding binding_avatar = ProfileAvatarBinding.bind(profileAvatar);

      return new IdentityFragmentBinding(
          (NestedScrollView) root,
          handleCreationButton,
          handleDesc,
          handleEntryContainer,
          handleHelperText,
          handleInputField,
          handleTextCounter,
          handleTextInputLayout,
          handleToolbar,
          loadingIndicator,
          loadingView,
          binding_avatar);
    }
    // Turns the ID left in id into its full resource name, so the message says which view the
    // layout lacked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
