/*
 * Gives views custom accessibility text for screen readers, either a hint and a label for the
 * click action, or a role description. Each helper sets the view's accessibility delegate through
 * ViewCompat.setAccessibilityDelegate. A view holds only one delegate, so calling both helpers on
 * the same view keeps only the effect of the last call.
 */
package com.netflix.mediaclient.ui

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kotlin.jvm.JvmStatic

object AccessibilityUtils {

    /**
     * Both phrases are optional, and a null phrase leaves that part of the node info as it was.
     */
    internal fun View.modifyAccessibilityPhrases(hintPhrase: String? = null, activatePhrase: String? = null) {
        ViewCompat.setAccessibilityDelegate(
            this,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // The super call fills in the default node info first, so the additions below
                    // extend it rather than replace it.
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Adds an action with the ACTION_CLICK id and uses activatePhrase as its
                    // label, which accessibility services can read in place of the generic
                    // wording.
                    activatePhrase?.apply { info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            this
                        )
                    ) }
                    hintPhrase?.apply { info.hintText = this }
                }
            }
        )
    }

    /** [modifyAccessibilityPhrases] for [view], as the profile gate calls it. */
    @JvmStatic
    fun modifyAccessibilityPhrases(view: View, hintPhrase: String?, activatePhrase: String?) {
        view.modifyAccessibilityPhrases(hintPhrase, activatePhrase)
    }

    /**
     * Sets the node's roleDescription to the enum's role string; for example, BUTTON gives
     * "Button".
     */
    @JvmStatic
    fun View.setAccessibilityRoleDescription(roleDescription: RoleDescription) {
        ViewCompat.setAccessibilityDelegate(
            this,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    v: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(v, info)
                    info.roleDescription = roleDescription.role
                }
            }
        )
    }

    enum class RoleDescription(val role: String) {
        BUTTON("Button")
    }
}
