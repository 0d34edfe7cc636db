package com.netflix.mediaclient.ui.widget


/** What a [NetflixButtonDrawable] is drawn from: ripple, border and fill colours, border width, corner radius. */
data class NetflixButtonAttributes(
    val rippleColor: Int,
    val borderlessRipple: Boolean,
    val strokeWidth: Int,
    val strokeColor: Int,
    val buttonColor: Int,
    val cornerRadius: Float
)
