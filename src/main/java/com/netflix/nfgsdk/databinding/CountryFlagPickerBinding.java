/*
 * Binds the one flag image of a merge layout. inflate adds the layout's views straight into the
 * given parent, then bind looks the image up under that parent, which becomes the binding's root.
 * flagImage and NetworkError are both filled from that single lookup, so they point at the same
 * view.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

/**
 * The flag of the phone country picker (country_flag_picker), merged into its CountryFlagPicker.
 */
public final class CountryFlagPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetflixImageView flagImage;

  // The names the callers use for the same views.
  @NonNull
  public final NetflixImageView NetworkError;

  private CountryFlagPickerBinding(@NonNull View rootView, @NonNull NetflixImageView flagImage) {
    this.rootView = rootView;
    this.flagImage = flagImage;
    this.NetworkError = flagImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryFlagPickerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Merge layout: the views are added straight to parent, which is the root.
    inflater.inflate(R.layout.country_flag_picker, parent);
    // The parent is passed as the root because a merge layout has no root view of its own, so
    // getRoot returns the caller's parent rather than a new view.
    return bind(parent);
  }

  /**
   * Same as inflate(inflater, parent): the views are merged into parent and bound there.
   */
  @NonNull
  public static CountryFlagPickerBinding JSONException(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent);
  }

  @NonNull
  public static CountryFlagPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_flag_image;
      NetflixImageView flagImage = rootView.findViewById(id);
      if (flagImage == null) {
        break missingId;
      }

      return new CountryFlagPickerBinding((View) rootView, flagImage);
    }
    // Reached only when the image is absent. getResourceName turns the failing id into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
