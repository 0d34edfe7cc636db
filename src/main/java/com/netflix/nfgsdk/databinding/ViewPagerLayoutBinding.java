/*
 * Inflates the interstitial pager layout unattached and binds its back, close, done and next
 * buttons, its ViewPager2 and its TabLayout under a CardView root. All six views are required.
 * Lookups run in a fixed order, and the first that returns null ends the block. Its ID then
 * becomes a resource name in a NullPointerException.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

/**
 * ViewPagerLayoutBinding is the layout binding for interstitial view pager with
 * nav buttons
 */
public final class ViewPagerLayoutBinding implements ViewBinding {
  @NonNull private final CardView rootView;

  @NonNull public final NetflixTextButton backButton;

  @NonNull public final ImageButton closeButton;

  @NonNull public final NetflixTextButton doneButton;

  @NonNull public final ViewPager2 interstitialPager;

  @NonNull public final TabLayout interstitialTabLayout;

  @NonNull public final NetflixTextButton nextButton;

  /**
   * Private, so inflate is the only way to get a binding; it passes only views it has already
   * found non-null.
   */
  private ViewPagerLayoutBinding(
      @NonNull CardView rootView,
      @NonNull NetflixTextButton backButton,
      @NonNull ImageButton closeButton,
      @NonNull NetflixTextButton doneButton,
      @NonNull ViewPager2 interstitialPager,
      @NonNull TabLayout interstitialTabLayout,
      @NonNull NetflixTextButton nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
    this.interstitialPager = interstitialPager;
    this.interstitialTabLayout = interstitialTabLayout;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as CardView.
   */
  @NonNull
  public CardView getRootCardView() {
    return rootView;
  }

  @NonNull
  public static ViewPagerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot is false: the parent only supplies layout parameters, and the caller attaches
    // the returned card.
    View root = inflater.inflate(R.layout.interstitial_viewpager_layout, parent, false);
    int id;
    // The checks run back, close, done, pager, tabs, next. When several views are missing, the
    // exception names the first of them in that order.
    missingId: {
      id = R.id.back_button;
      NetflixTextButton backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      NetflixTextButton doneButton = ViewBindings.findChildViewById(root, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.interstitial_pager;
      ViewPager2 interstitialPager = ViewBindings.findChildViewById(root, id);
      if (interstitialPager == null) {
        break missingId;
      }

      id = R.id.interstitial_tab_layout;
      TabLayout interstitialTabLayout = ViewBindings.findChildViewById(root, id);
      if (interstitialTabLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      NetflixTextButton nextButton = ViewBindings.findChildViewById(root, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root is cast to CardView, so the layout's root must be that type.
      return new ViewPagerLayoutBinding(
          (CardView) root,
          backButton,
          closeButton,
          doneButton,
          interstitialPager,
          interstitialTabLayout,
          nextButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
