/*
 * Wraps the fragment_on_screen_controller layout, whose root view is itself an OnScreenController,
 * in a ViewBinding. Both inflate methods end in bind. bind does no child lookup: it casts the root
 * and stores it as both rootView and onScreenController, so the two fields refer to the same
 * object.
 */
package com.netflix.NGP.SonicMania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netflix.NGP.SonicMania.OnScreenController;
import com.netflix.NGP.SonicMania.R;

public final class FragmentOnScreenControllerBinding implements ViewBinding {
    private final OnScreenController rootView;
    public final OnScreenController onScreenController;

    private FragmentOnScreenControllerBinding(OnScreenController rootView, OnScreenController onScreenController) {
        this.rootView = rootView;
        this.onScreenController = onScreenController;
    }

    @Override
    @NonNull
    public OnScreenController getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnScreenControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnScreenControllerBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching; addView below attaches only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_on_screen_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnScreenControllerBinding bind(@NonNull View rootView) {
        // With no child lookup to fail on, this check is what turns a null root into a named
        // exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not an OnScreenController.
        OnScreenController onScreenController = (OnScreenController) rootView;
        return new FragmentOnScreenControllerBinding((OnScreenController) rootView, onScreenController);
    }
}
