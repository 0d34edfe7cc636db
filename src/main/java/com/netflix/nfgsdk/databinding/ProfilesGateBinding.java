/*
 * Inflates the profiles gate layout unattached and binds its constraint layout and profiles flow
 * under a NestedScrollView root. inflate also requires a third text view that the binding does not
 * keep. constraintLayoutRoot and constraintLayout refer to the same object. Here rootView is
 * public, not private.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * ProfilesGateBinding represents the profiles gate layout with its
 * profiles flow.
 */
public final class ProfilesGateBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Flow profilesFlow;

  // The name the profile gate uses for the same view.
  @NonNull
  public final ConstraintLayout constraintLayoutRoot;

  /**
   * Public, so a binding can be made from views found elsewhere; constraintLayoutRoot is set from
   * the same argument as constraintLayout.
   */
  public ProfilesGateBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Flow profilesFlow) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.profilesFlow = profilesFlow;
    this.constraintLayoutRoot = constraintLayout;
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
  public static ProfilesGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.profiles_gate_layout, parent, false);
    int id;
    missingId: {
      // The field is named constraintLayout but is looked up by the constraintLayoutRoot ID.
      id = R.id.constraintLayoutRoot;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(root, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.profilesFlow;
      Flow profilesFlow = ViewBindings.findChildViewById(root, id);
      if (profilesFlow == null) {
        break missingId;
      }

      // textView2 is required: if it is missing, the exception names it, even though the view is
      // dropped after the check.
      id = R.id.textView2;
      NetflixTextView subHeader = ViewBindings.findChildViewById(root, id);
      if (subHeader == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so the layout's root must be that type.
      return new ProfilesGateBinding(
              (NestedScrollView) root,
              constraintLayout,
              profilesFlow);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
