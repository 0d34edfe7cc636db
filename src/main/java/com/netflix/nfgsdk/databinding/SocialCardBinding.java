/*
 * Inflates the social card layout unattached and requires its invite, online, play, subtitle and
 * title views. The binding keeps only the root and the title. JSONException is a second reference
 * to the title. The static NoConnectionError forwards to inflate, and the instance
 * AuthFailureError returns getRoot.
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
 * SocialCardBinding represents the layout for social card
 */
public final class SocialCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView title;

  // The names the callers use for this binding (Request.ResourceLocationType).
  @NonNull
  public final NetflixTextView JSONException;

  private SocialCardBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextView title) {
    this.rootView = rootView;
    this.title = title;
    this.JSONException = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as NestedScrollView.
   */
  @NonNull
  public NestedScrollView getRootScrollView() {
    return rootView;
  }

  @NonNull
  public static SocialCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.interstitial_social_card, parent, false);
    int id;
    missingId: {
      // The three entries and the subtitle are required though not kept. A layout missing any of
      // them makes inflate throw with that view's name, checked in the order invite, online, play,
      // subtitle, title.
      id = R.id.social_card_invite;
      NetflixTextView socialCardInvite = ViewBindings.findChildViewById(root, id);
      if (socialCardInvite == null) {
        break missingId;
      }

      id = R.id.social_card_online;
      NetflixTextView socialCardOnline = ViewBindings.findChildViewById(root, id);
      if (socialCardOnline == null) {
        break missingId;
      }

      id = R.id.social_card_play;
      NetflixTextView socialCardPlay = ViewBindings.findChildViewById(root, id);
      if (socialCardPlay == null) {
        break missingId;
      }

      id = R.id.social_card_subtitle;
      NetflixTextView subtitle = ViewBindings.findChildViewById(root, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.social_card_title;
      NetflixTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so the layout's root must be that type.
      return new SocialCardBinding(
              (NestedScrollView) root,
              title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only forwards to inflate with the same inflater and parent.
   */
  @NonNull
  public static SocialCardBinding NoConnectionError(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent);
  }

  @NonNull
  public View AuthFailureError() {
    return getRoot();
  }
}
