/*
 * Inflates the leaderboard card layout unattached and requires its three example entries and its
 * title to exist. The binding keeps only the root and the title. ParseError is a second reference
 * to the title. The static and instance JSONException methods forward to inflate and getRoot
 * respectively.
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
 * LeaderboardCardBinding represents the layout for leaderboard card
 */
public final class LeaderboardCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView title;

  // The names the callers use for this binding (Request).
  @NonNull
  public final NetflixTextView ParseError;

  private LeaderboardCardBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextView title) {
    this.rootView = rootView;
    this.title = title;
    this.ParseError = title;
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
  public static LeaderboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.interstitial_leaderboard_card, parent, false);
    int id;
    missingId: {
      // The gold, silver and bronze entries are required even though the binding drops them
      // afterwards; removing any one from the layout makes inflate throw with its name.
      id = R.id.example_leaderboard_bronze;
      NetflixTextView exampleLeaderboardBronze = ViewBindings.findChildViewById(root, id);
      if (exampleLeaderboardBronze == null) {
        break missingId;
      }

      id = R.id.example_leaderboard_gold;
      NetflixTextView exampleLeaderboardGold = ViewBindings.findChildViewById(root, id);
      if (exampleLeaderboardGold == null) {
        break missingId;
      }

      id = R.id.example_leaderboard_silver;
      NetflixTextView exampleLeaderboardSilver = ViewBindings.findChildViewById(root, id);
      if (exampleLeaderboardSilver == null) {
        break missingId;
      }

      // The subtitle lookup's result is discarded unchecked, so the layout may leave it out.
      ViewBindings.findChildViewById(root, R.id.leaderboard_card_subtitle);

      id = R.id.leaderboard_card_title;
      NetflixTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so the layout's root must be that type.
      return new LeaderboardCardBinding(
              (NestedScrollView) root,
              title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Overloaded by the instance method of the same name below. This form, taking an inflater and a
   * parent, inflates; the no-argument form returns the root.
   */
  @NonNull
  public static LeaderboardCardBinding JSONException(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent);
  }

  @NonNull
  public View JSONException() {
    return getRoot();
  }
}
