/*
 * Builds a profile tile from a bound layout: initialization inflates the layout, copies the
 * avatar, name, handle, handle container, handle icon and PIN-lock views into public properties
 * for callers to fill, and attaches the inflated root as this layout's child.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.databinding.sendPriority

/**
 * Helper class allowing to create view representing profile item
 */
class ProfileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                            defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    // UI Elements

    var avatar: NetflixImageView

    var profileName: NetflixTextView

    var profileHandle: NetflixTextView

    var profileHandleContainer: LinearLayout

    var profileHandleIcon: NetflixImageView

    var pinLock: NetflixImageView

    /**
     * Reporting the Button class name makes accessibility services announce the tile as a button.
     */
    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name

    // Inits

    init {
        // The binding is inflated without a parent, so its root joins this layout only through the
        // addView call below.
        val binding = sendPriority.inflate(LayoutInflater.from(context))
        avatar = binding.avatar
        profileName = binding.profileName
        profileHandle = binding.profileHandle
        profileHandleContainer = binding.profileHandleContainer
        profileHandleIcon = binding.iconHandle
        pinLock = binding.avatarPinLock

        addView(binding.root)
    }
}
