/*
 * Binds a profile avatar view tree that the caller has already inflated: the image, the name, the
 * handle row and the handle text. Only bind is offered. It resolves the four ids in order with
 * ViewBindings.findChildViewById and throws, naming the first one missing. Each view is also
 * reachable through a second field that holds the same object.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * The profile avatar included in the handle card and the identity screen (profile_avatar): the avatar image, the
 * profile name and, below it, the handle.
 */
public final class ProfileAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetflixImageView avatarImage;

  @NonNull
  public final NetflixTextView profileName;

  @NonNull
  public final LinearLayout handleContainer;

  @NonNull
  public final NetflixTextView profileHandle;

  // The names the callers use for the same views.
  @NonNull
  public final NetflixImageView NetworkError;

  @NonNull
  public final NetflixTextView ServerError;

  @NonNull
  public final NetflixTextView JSONException;

  @NonNull
  public final LinearLayout NoConnectionError;

  private ProfileAvatarBinding(@NonNull LinearLayout rootView, @NonNull NetflixImageView avatarImage,
      @NonNull NetflixTextView profileName, @NonNull LinearLayout handleContainer,
      @NonNull NetflixTextView profileHandle) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.profileName = profileName;
    this.handleContainer = handleContainer;
    this.profileHandle = profileHandle;
    // NetworkError is the image, ServerError the name, JSONException the handle text and
    // NoConnectionError the handle row. The last two are assigned in the opposite order from the
    // constructor's parameters, which does not matter because each is paired by name.
    this.NetworkError = avatarImage;
    this.ServerError = profileName;
    this.JSONException = profileHandle;
    this.NoConnectionError = handleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_avatar_image;
      // findChildViewById searches the children of rootView rather than rootView itself, so the
      // root cannot stand in for any of the four views. The result is cast to NetflixImageView on
      // assignment.
      NetflixImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.profile_avatar_name;
      NetflixTextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // The handle text is looked up after its container, so when both are absent the exception
      // names profile_avatar_handle_container.
      id = R.id.profile_avatar_handle_container;
      LinearLayout handleContainer = ViewBindings.findChildViewById(rootView, id);
      if (handleContainer == null) {
        break missingId;
      }

      id = R.id.profile_avatar_handle;
      NetflixTextView profileHandle = ViewBindings.findChildViewById(rootView, id);
      if (profileHandle == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; another root type throws ClassCastException.
      return new ProfileAvatarBinding((LinearLayout) rootView, avatarImage, profileName, handleContainer,
          profileHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
