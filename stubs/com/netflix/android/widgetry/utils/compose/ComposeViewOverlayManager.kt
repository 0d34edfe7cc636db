// Stand-in for the maker's widget library (com.netflix.android.widgetry, which no registry serves): shows one
// Compose overlay at a time over an activity's content. Only the members the project calls.
package com.netflix.android.widgetry.utils.compose

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity

class ComposeViewOverlayManager(private val activity: FragmentActivity) {
    private var overlay: ComposeView? = null
    private var onDismiss: (() -> Unit)? = null

    /** Whether an overlay is shown. */
    val isShowing: Boolean
        get() = overlay != null

    /**
     * Shows [content] over the activity's content, in place of any overlay shown before; once it is laid out,
     * [place] moves it (its x and y in the content view). A tap on it dismisses it and calls [onDismiss].
     */
    fun show(place: (overlay: View, root: View) -> Unit, onDismiss: () -> Unit, content: @Composable () -> Unit) {
        dismiss()
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = ComposeView(activity).apply {
            setContent(content)
            setOnClickListener { dismiss() }
            addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> place(v, root) }
        }
        overlay = view
        this.onDismiss = onDismiss
        root.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Removes the overlay, if one is shown, and tells its dismiss handler. */
    fun dismiss() {
        val view = overlay ?: return
        overlay = null
        (view.parent as? ViewGroup)?.removeView(view)
        onDismiss?.also { onDismiss = null }?.invoke()
    }
}
