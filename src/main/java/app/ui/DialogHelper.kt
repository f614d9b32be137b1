/*
 * Asks a yes/no question through the shared dialog builder extension; only the yes button runs the
 * callback.
 */
package app.ui

import android.content.Context

object DialogHelper {
    /**
     * Asks [message] with yes and no; yes runs [onConfirm].
     */
    fun show(context: Context, title: String, message: String, onConfirm: () -> Unit) {
        context.showDialog { builder ->
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(android.R.string.yes) { _, _ -> onConfirm() }
            // A null listener just dismisses the dialog.
            builder.setNegativeButton(android.R.string.no, null)
        }
    }
}
