/*
 * Binds an already inflated achievement card. bind finds the count text view under the given root.
 * The binding keeps the root, as both its root view and achievementCard, together with that text
 * view. If the count view is missing, bind throws a NullPointerException naming that view's
 * resource name.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class AchievementBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final NetflixTextView achievementCount;

  @NonNull
  public final MaterialCardView achievementCard;

  private AchievementBinding(@NonNull MaterialCardView rootView,
      @NonNull NetflixTextView achievementCount) {
    this.rootView = rootView;
    this.achievementCount = achievementCount;
    this.achievementCard = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID it searched for, so
    // the lines after the block can name that view. The cast assumes the root is a
    // MaterialCardView.
    missingId: {
      id = R.id.achievement_count;
      NetflixTextView achievementCount = ViewBindings.findChildViewById(rootView, id);
      if (achievementCount == null) {
        break missingId;
      }

      return new AchievementBinding((MaterialCardView) rootView, achievementCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
