/*
 * A horizontal, wrap-content row that shows a country's flag and is announced to accessibility
 * services as a button with a country-code description. updateFlag can be called again whenever
 * the country changes; Glide loads the flag asset for the given code into the same image view each
 * time.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.Logger

class CountryFlagPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val binding = Logger.JSONException(
        LayoutInflater.from(context), this
    )
    private val flagImage: NetflixImageView
        get() = binding.NetworkError

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        contentDescription = context.getString(R.string.accessibility_country_code)
    }

    /**
     * Reporting Button as the class name makes screen readers present the picker as a tappable
     * button, even though it is a LinearLayout.
     */
    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name

    fun updateFlag(countryCode: String?) {
        Glide.with(context)
            .load(CountryFlagUtils.getCountryFlagAssetUrl(countryCode))
            .into(flagImage)
    }
}
