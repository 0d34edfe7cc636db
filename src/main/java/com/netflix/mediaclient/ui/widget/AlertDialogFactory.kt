package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.os.Handler
import com.netflix.mediaclient.service.error.AlertDialogDescriptor

/** Builds the SDK's alert dialogs from their descriptors. */
object AlertDialogFactory {

    /** A dialog with a negative button besides the positive one. */
    class TwoButtonAlertDialogDescriptor(
        title: String?,
        message: String?,
        posButtonLabel: String?,
        posButtonHandler: Runnable?,
        val negButtonLabel: String?,
        val negButtonHandler: Runnable?
    ) : AlertDialogDescriptor(title, message, posButtonLabel, posButtonHandler)

    /**
     * A builder for the dialog that [descriptor] describes. A button's action runs on [handler] when one is given,
     * else at once, after the dialog is dismissed.
     */
    @JvmStatic
    fun createDialog(context: Context, handler: Handler?, descriptor: AlertDialogDescriptor): UpdateDialog.Builder {
        val builder = UpdateDialog.Builder(context)
        builder.setTitle(descriptor.title)
        builder.setMessage(descriptor.message)
        builder.setPositiveButton(descriptor.posButtonLabel) { dialog, _ ->
            dialog.dismiss()
            run(handler, descriptor.posButtonHandler)
        }
        if (descriptor is TwoButtonAlertDialogDescriptor) {
            builder.setNegativeButton(descriptor.negButtonLabel) { dialog, _ ->
                dialog.dismiss()
                run(handler, descriptor.negButtonHandler)
            }
        }
        return builder
    }

    private fun run(handler: Handler?, action: Runnable?) {
        if (action == null) return
        if (handler != null) handler.post(action) else action.run()
    }
}
