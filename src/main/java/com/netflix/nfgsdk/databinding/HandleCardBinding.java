/*
 * Inflates the handle card layout without attaching it to the parent, checks that its title and
 * profile avatar views exist, and wraps the avatar in its own nested binding. The fields under the
 * second set of names hold the same objects as title and profileAvatar. JSONException and
 * NetworkError only forward to inflate and getRoot.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * HandleCardBinding represents the layout for the interstitial handle card
 * with a title and a profile avatar.
 */
public final class HandleCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView title;

  @NonNull
  public final ProfileAvatarBinding profileAvatar;

  // The names the callers use for this binding (NoConnectionError).
  @NonNull
  public final ProfileAvatarBinding NoConnectionError;

  /**
   * Holds the same text view as title; the constructor assigns both from one argument.
   */
  @NonNull
  public final NetflixTextView AuthFailureError;

  private HandleCardBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextView title,
      @NonNull ProfileAvatarBinding profileAvatar) {
    this.rootView = rootView;
    this.title = title;
    this.profileAvatar = profileAvatar;
    this.NoConnectionError = profileAvatar;
    this.AuthFailureError = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public NestedScrollView getRootScrollView() {
    return rootView;
  }

  @NonNull
  public static HandleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.interstitial_handle_card, parent, false);
    // The subtitle is looked up, but the result is neither checked nor kept, so a layout without
    // it still binds.
    ViewBindings.findChildViewById(root, R.id.handle_card_subtitle);
    int id;
    // Each failing lookup breaks out with id still set to the view it wanted; after the block,
    // that ID becomes a resource name in the exception message.
    missingId: {
      id = R.id.handle_card_title;
      NetflixTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      View profile_avatar = ViewBindings.findChildViewById(root, id);
      if (profile_avatar == null) {
        break missingId;
      }
      // The avatar view found above is wrapped in its own binding before the outer binding is
      // built.
      ProfileAvatarBinding binding_avatar =
              ProfileAvatarBinding.bind(profile_avatar);

      // The cast assumes the layout's root is a NestedScrollView.
      return new HandleCardBinding(
              (NestedScrollView) root,
              title,
              binding_avatar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HandleCardBinding JSONException(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent);
  }

  @NonNull
  public View NetworkError() {
    return getRoot();
  }
}
