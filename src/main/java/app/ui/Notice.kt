/*
 * Shows a message as a short Toast from any context, callable statically from Java.
 */
package app.ui

import android.content.Context
import android.widget.Toast

/**
 * A short message.
 */
object Notice {
    @JvmStatic
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
