package app.ui

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Builds a dialog, hands the builder to [build] and shows it.
 */
fun Context.showDialog(build: (MaterialAlertDialogBuilder) -> Unit) {
    val builder = MaterialAlertDialogBuilder(this)
    build(builder)
    // Shown only after build has configured the builder, so its settings apply.
    builder.show()
}
