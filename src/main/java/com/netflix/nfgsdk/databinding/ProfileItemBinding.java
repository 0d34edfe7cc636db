/*
 * Binds one profile tile: the avatar, its PIN-lock image, the name, the handle row, the handle
 * icon and the handle text. inflate makes the tile unattached unless asked. bind resolves all six
 * ids in a fixed order and throws, naming the first one absent. Each view is exposed under one
 * field name only.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * A profile tile of the profile gate (profile_item): avatar with its PIN lock, name, and the handle with its icon.
 */
public final class ProfileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetflixImageView avatar;

  /**
   * This is a separate image view from avatar, and bind requires it like every other field.
   */
  @NonNull
  public final NetflixImageView avatarPinLock;

  @NonNull
  public final NetflixTextView profileName;

  @NonNull
  public final LinearLayout profileHandleContainer;

  @NonNull
  public final NetflixImageView iconHandle;

  @NonNull
  public final NetflixTextView profileHandle;

  /**
   * Takes seven parameters, the root and six views, stored as given. The three NetflixImageView
   * parameters (avatar, avatarPinLock, iconHandle) differ only by position, so a call with them
   * swapped would still compile.
   */
  private ProfileItemBinding(@NonNull LinearLayout rootView, @NonNull NetflixImageView avatar, @NonNull NetflixImageView avatarPinLock, @NonNull NetflixTextView profileName, @NonNull LinearLayout profileHandleContainer, @NonNull NetflixImageView iconHandle, @NonNull NetflixTextView profileHandle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarPinLock = avatarPinLock;
    this.profileName = profileName;
    this.profileHandleContainer = profileHandleContainer;
    this.iconHandle = iconHandle;
    this.profileHandle = profileHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the layout_ attributes on the tile's root are not turned into
    // layout parameters; the three-argument form with a parent applies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_item, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // avatar is the first id checked, so a tile whose layout lacks every view reports avatar. id
      // keeps the failing id for the message below.
      id = R.id.avatar;
      NetflixImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_pin_lock;
      NetflixImageView avatarPinLock = rootView.findViewById(id);
      if (avatarPinLock == null) {
        break missingId;
      }

      id = R.id.profile_name;
      NetflixTextView profileName = rootView.findViewById(id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_handle_container;
      LinearLayout profileHandleContainer = rootView.findViewById(id);
      if (profileHandleContainer == null) {
        break missingId;
      }

      id = R.id.icon_handle;
      NetflixImageView iconHandle = rootView.findViewById(id);
      if (iconHandle == null) {
        break missingId;
      }

      id = R.id.profile_handle;
      NetflixTextView profileHandle = rootView.findViewById(id);
      if (profileHandle == null) {
        break missingId;
      }

      // Requires the tile's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ProfileItemBinding((LinearLayout) rootView, avatar, avatarPinLock, profileName, profileHandleContainer, iconHandle, profileHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
