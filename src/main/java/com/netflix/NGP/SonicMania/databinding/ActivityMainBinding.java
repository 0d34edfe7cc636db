/*
 * Binds the views of the activity_main layout to typed fields, so callers can reach each control
 * without repeated lookups. Callers either use one of the inflate methods, which always end in
 * bind, or pass an already inflated root straight to bind. bind looks up each of the nineteen
 * child views by resource id, in a fixed order. It builds the binding only when every lookup
 * succeeds; otherwise it throws, naming the first id that was not found. The finished object never
 * changes, and getRoot returns the ConstraintLayout that the lookups started from.
 */
package com.netflix.NGP.SonicMania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.NGP.SonicMania.OnScreenController;
import com.netflix.NGP.SonicMania.OpenGLView;
import com.netflix.NGP.SonicMania.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and it is not one of
     * the looked-up children.
     */
    private final ConstraintLayout rootView;
    /**
     * Most fields come in pairs whose ids end in _default and _left; bind requires both members of
     * every pair, so a layout that lacks either one fails to bind.
     */
    public final AppCompatButton debugModeDefault;
    public final AppCompatButton debugModeLeft;
    public final ConstraintLayout defaultLayout;
    public final AppCompatButton joystickButtonDefault;
    public final AppCompatButton joystickButtonLeft;
    public final AppCompatButton joystickInnerFrameDefault;
    public final AppCompatButton joystickInnerFrameLeft;
    /**
     * The outer joystick frames are typed as plain Button, so the layout may declare them as any
     * Button subclass; a view with this id that is not a Button fails with ClassCastException
     * during bind.
     */
    public final Button joystickOuterFrameDefault;
    public final Button joystickOuterFrameLeft;
    public final ConstraintLayout leftHandedLayoutLeft;
    public final AppCompatButton mainButtonDefault;
    public final AppCompatButton mainButtonLeft;
    public final OnScreenController onScreenController;
    public final OpenGLView openGLView;
    public final AppCompatButton pauseButtonDefault;
    public final AppCompatButton superTransformationDefault;
    public final AppCompatButton superTransformationLeft;
    public final AppCompatButton switchCharacterDefault;
    public final AppCompatButton switchCharacterLeft;

    /**
     * Private, so a binding can only come from bind, which passes the constructor no null view.
     */
    private ActivityMainBinding(ConstraintLayout rootView, AppCompatButton debugModeDefault, AppCompatButton debugModeLeft,
                              ConstraintLayout defaultLayout, AppCompatButton joystickButtonDefault,
                              AppCompatButton joystickButtonLeft, AppCompatButton joystickInnerFrameDefault,
                              AppCompatButton joystickInnerFrameLeft, Button joystickOuterFrameDefault,
                              Button joystickOuterFrameLeft, ConstraintLayout leftHandedLayoutLeft,
                              AppCompatButton mainButtonDefault, AppCompatButton mainButtonLeft,
                              OnScreenController onScreenController, OpenGLView openGLView,
                              AppCompatButton pauseButtonDefault, AppCompatButton superTransformationDefault,
                              AppCompatButton superTransformationLeft, AppCompatButton switchCharacterDefault,
                              AppCompatButton switchCharacterLeft) {
        this.rootView = rootView;
        this.debugModeDefault = debugModeDefault;
        this.debugModeLeft = debugModeLeft;
        this.defaultLayout = defaultLayout;
        this.joystickButtonDefault = joystickButtonDefault;
        this.joystickButtonLeft = joystickButtonLeft;
        this.joystickInnerFrameDefault = joystickInnerFrameDefault;
        this.joystickInnerFrameLeft = joystickInnerFrameLeft;
        this.joystickOuterFrameDefault = joystickOuterFrameDefault;
        this.joystickOuterFrameLeft = joystickOuterFrameLeft;
        this.leftHandedLayoutLeft = leftHandedLayoutLeft;
        this.mainButtonDefault = mainButtonDefault;
        this.mainButtonLeft = mainButtonLeft;
        this.onScreenController = onScreenController;
        this.openGLView = openGLView;
        this.pauseButtonDefault = pauseButtonDefault;
        this.superTransformationDefault = superTransformationDefault;
        this.superTransformationLeft = superTransformationLeft;
        this.switchCharacterDefault = switchCharacterDefault;
        this.switchCharacterLeft = switchCharacterLeft;
    }

    /**
     * Already typed as ConstraintLayout, so callers can use the root's layout-specific API without
     * a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout params from a container and stays detached;
     * the caller must add it to a view hierarchy.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent, while attachment is left to the explicit addView below and happens only on
        // request.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child id is missing the exception is thrown while
        // the root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so when the chain stops it still holds the id whose
        // lookup returned null, and the exception reports that id.
        int id;
        // The labelled block gives every failing branch a single exit: a failed null check falls
        // through the closing braces to the break, and only the innermost success path returns
        // from inside the block.
        missingId: {
            id = R.id.debugMode_default;
            // findChildViewById returns null when no descendant of rootView has the id; a non-null
            // result is cast to the declared type when it is assigned.
            AppCompatButton debugModeDefault = ViewBindings.findChildViewById(rootView, id);
            if (debugModeDefault != null) {
                id = R.id.debugMode_left;
                AppCompatButton debugModeLeft = ViewBindings.findChildViewById(rootView, id);
                if (debugModeLeft != null) {
                    // Example: if both debugMode buttons are found but defaultLayout is not, id
                    // equals R.id.defaultLayout, the check below fails, control reaches the break,
                    // and the message ends with that id's resource name.
                    id = R.id.defaultLayout;
                    ConstraintLayout defaultLayout = ViewBindings.findChildViewById(rootView, id);
                    if (defaultLayout != null) {
                        id = R.id.joystickButton_default;
                        AppCompatButton joystickButtonDefault = ViewBindings.findChildViewById(rootView, id);
                        if (joystickButtonDefault != null) {
                            id = R.id.joystickButton_left;
                            AppCompatButton joystickButtonLeft = ViewBindings.findChildViewById(rootView, id);
                            if (joystickButtonLeft != null) {
                                id = R.id.joystickInnerFrame_default;
                                AppCompatButton joystickInnerFrameDefault = ViewBindings.findChildViewById(rootView, id);
                                if (joystickInnerFrameDefault != null) {
                                    id = R.id.joystickInnerFrame_left;
                                    AppCompatButton joystickInnerFrameLeft = ViewBindings.findChildViewById(rootView, id);
                                    if (joystickInnerFrameLeft != null) {
                                        id = R.id.joystickOuterFrame_default;
                                        Button joystickOuterFrameDefault = ViewBindings.findChildViewById(rootView, id);
                                        if (joystickOuterFrameDefault != null) {
                                            id = R.id.joystickOuterFrame_left;
                                            Button joystickOuterFrameLeft = ViewBindings.findChildViewById(rootView, id);
                                            if (joystickOuterFrameLeft != null) {
                                                id = R.id.leftHandedLayout_left;
                                                ConstraintLayout leftHandedLayoutLeft = ViewBindings.findChildViewById(rootView, id);
                                                if (leftHandedLayoutLeft != null) {
                                                    id = R.id.mainButton_default;
                                                    AppCompatButton mainButtonDefault = ViewBindings.findChildViewById(rootView, id);
                                                    if (mainButtonDefault != null) {
                                                        id = R.id.mainButton_left;
                                                        AppCompatButton mainButtonLeft = ViewBindings.findChildViewById(rootView, id);
                                                        if (mainButtonLeft != null) {
                                                            id = R.id.onScreenController;
                                                            OnScreenController onScreenController = ViewBindings.findChildViewById(rootView, id);
                                                            if (onScreenController != null) {
                                                                id = R.id.openGLView;
                                                                OpenGLView openGLView = ViewBindings.findChildViewById(rootView, id);
                                                                if (openGLView != null) {
                                                                    id = R.id.pauseButton_default;
                                                                    AppCompatButton pauseButtonDefault = ViewBindings.findChildViewById(rootView, id);
                                                                    if (pauseButtonDefault != null) {
                                                                        id = R.id.superTransformation_default;
                                                                        AppCompatButton superTransformationDefault = ViewBindings.findChildViewById(rootView, id);
                                                                        if (superTransformationDefault != null) {
                                                                            id = R.id.superTransformation_left;
                                                                            AppCompatButton superTransformationLeft = ViewBindings.findChildViewById(rootView, id);
                                                                            if (superTransformationLeft != null) {
                                                                                id = R.id.switchCharacter_default;
                                                                                AppCompatButton switchCharacterDefault = ViewBindings.findChildViewById(rootView, id);
                                                                                if (switchCharacterDefault != null) {
                                                                                    // This is the last lookup; the constructor runs only
                                                                                    // if it also succeeds, so a binding never holds a
                                                                                    // null field.
                                                                                    id = R.id.switchCharacter_left;
                                                                                    AppCompatButton switchCharacterLeft = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (switchCharacterLeft != null) {
                                                                                        // The root itself is cast here, so a layout whose
                                                                                        // root is not a ConstraintLayout throws
                                                                                        // ClassCastException even when every child exists.
                                                                                        return new ActivityMainBinding((ConstraintLayout) rootView,
                                                                                                debugModeDefault, debugModeLeft, defaultLayout,
                                                                                                joystickButtonDefault, joystickButtonLeft,
                                                                                                joystickInnerFrameDefault, joystickInnerFrameLeft,
                                                                                                joystickOuterFrameDefault, joystickOuterFrameLeft,
                                                                                                leftHandedLayoutLeft, mainButtonDefault, mainButtonLeft,
                                                                                                onScreenController, openGLView, pauseButtonDefault,
                                                                                                superTransformationDefault, superTransformationLeft,
                                                                                                switchCharacterDefault, switchCharacterLeft);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message,
        // and throws Resources.NotFoundException if these resources do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
