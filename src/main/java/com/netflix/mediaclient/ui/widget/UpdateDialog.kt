package com.netflix.mediaclient.ui.widget

import android.app.AlertDialog
import android.content.Context

/** The SDK's alert dialog; built with its [Builder]. */
class UpdateDialog private constructor() {

    /** Builds the dialog: an alert dialog builder. */
    class Builder(context: Context) : AlertDialog.Builder(context)
}
