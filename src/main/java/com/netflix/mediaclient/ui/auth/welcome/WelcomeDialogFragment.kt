/*
 * Shows a dialog with one tappable view from its binding; a tap calls handleWelcomeCta on the
 * activity-scoped SdkAuthViewModel and then dismisses the dialog. The binding exists only from
 * onCreateView until onDestroyView.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.databinding.reinitForVppa

class WelcomeDialogFragment : AppCompatDialogFragment() {

    private var binding: reinitForVppa? = null
    private var viewModel: SdkAuthViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = reinitForVppa.NetworkError(inflater, container)
        // A colour of 0 is fully transparent, so only the inflated layout is drawn and not the
        // dialog window's own background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        activity?.let {
            // The view model is scoped to the activity, so the dialog shares its state with the
            // activity. With no activity, viewModel stays null and a tap only dismisses.
            viewModel = ViewModelProvider(it, SdkAuthViewModelFactory())[SdkAuthViewModel::class.java]
        }

        return binding!!.AuthFailureError()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.AuthFailureError.setOnClickListener { onWelcomeCtaClick(it) }
    }

    private fun onWelcomeCtaClick(view: View) {
        viewModel?.handleWelcomeCta()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means the fragment holds no views after they are destroyed.
        binding = null
    }

    companion object {
        val TAG = "WelcomeFragment_TAG"
    }
}
