/*
 * Binds the in-game access button: the inner layout, the avatar image and the header text, each
 * also reachable through a second field that holds the same view. The inflate overloads and
 * NetworkError all end in bind, which resolves the three ids in order and throws, naming the first
 * one missing. NoConnectionError() and getRoot both return the root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.nfgsdk.R;

/**
 * The in-game access button (games_menu): the profile avatar and the welcome header beside it.
 */
public final class GamesMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root. findViewById also matches the root itself, so this can be the same
   * view as rootView if the root carries games_menu_layout.
   */
  @NonNull
  public final ConstraintLayout gamesMenuLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView messageHeader;

  // The names the callers use for the same views.
  @NonNull
  public final ConstraintLayout ParseError;

  @NonNull
  public final ImageView AuthFailureError;

  @NonNull
  public final TextView NoConnectionError;

  private GamesMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout gamesMenuLayout, @NonNull ImageView avatar, @NonNull TextView messageHeader) {
    this.rootView = rootView;
    this.gamesMenuLayout = gamesMenuLayout;
    this.avatar = avatar;
    this.messageHeader = messageHeader;
    // The second names are assigned from the same constructor arguments, not from new lookups, so
    // each pair refers to one view.
    this.ParseError = gamesMenuLayout;
    this.AuthFailureError = avatar;
    this.NoConnectionError = messageHeader;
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
  public ConstraintLayout NoConnectionError() {
    return rootView;
  }

  @NonNull
  public static GamesMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamesMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.games_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same as inflate(inflater): the layout is inflated without a parent and is not attached.
   */
  @NonNull
  public static GamesMenuBinding NetworkError(@NonNull LayoutInflater inflater) {
    return inflate(inflater);
  }

  @NonNull
  public static GamesMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.games_menu_layout;
      ConstraintLayout gamesMenuLayout = rootView.findViewById(id);
      if (gamesMenuLayout == null) {
        break missingId;
      }

      id = R.id.games_menu_avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.games_menu_message_header;
      TextView messageHeader = rootView.findViewById(id);
      if (messageHeader == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new GamesMenuBinding((ConstraintLayout) rootView, gamesMenuLayout, avatar, messageHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
