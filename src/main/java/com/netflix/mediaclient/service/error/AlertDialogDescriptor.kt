package com.netflix.mediaclient.service.error

/** What an alert dialog shows: title, message, and the label and action of its positive button. */
open class AlertDialogDescriptor(
    val title: String?,
    val message: String?,
    val posButtonLabel: String?,
    val posButtonHandler: Runnable?
)
