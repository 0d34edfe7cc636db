/*
 * Binds one row of the country list: the country text and the current-location label. Each is
 * exposed under two field names that share the view. The row is inflated detached by default,
 * added to a parent if asked, and bound by looking up both ids in order. ParseError(View) is bind
 * under another name, for a row view that already exists.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netflix.nfgsdk.R;

/**
 * A row of the country list (list_item_country_selector_takeover): the country with its phone code, and the current-location label.
 */
public final class ListItemCountrySelectorTakeoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView currentLocationLabel;

  // The names the callers use for the same views.
  @NonNull
  public final TextView ParseError;

  @NonNull
  public final TextView NetworkError;

  private ListItemCountrySelectorTakeoverBinding(@NonNull LinearLayout rootView, @NonNull TextView countryName, @NonNull TextView currentLocationLabel) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.currentLocationLabel = currentLocationLabel;
    // ParseError is the country text and NetworkError is the location label; they are the same
    // objects as countryName and currentLocationLabel.
    this.ParseError = countryName;
    this.NetworkError = currentLocationLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountrySelectorTakeoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCountrySelectorTakeoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_country_selector_takeover, parent, false);
    // parent must be non-null when attachToParent is true. With the one-argument inflate the row
    // stays unattached and the caller decides where it goes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountrySelectorTakeoverBinding ParseError(@NonNull View rootView) {
    return bind(rootView);
  }

  @NonNull
  public static ListItemCountrySelectorTakeoverBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the break skips the return, and id still holds the id being looked up,
    // which the message below turns into a resource name. country_name is checked first, so a row
    // missing both views reports it.
    missingId: {
      id = R.id.country_name;
      TextView countryName = rootView.findViewById(id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.current_location_label;
      TextView currentLocationLabel = rootView.findViewById(id);
      if (currentLocationLabel == null) {
        break missingId;
      }

      // Requires the row's root to be a LinearLayout.
      return new ListItemCountrySelectorTakeoverBinding((LinearLayout) rootView, countryName, currentLocationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
