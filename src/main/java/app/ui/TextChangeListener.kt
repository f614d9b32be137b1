package app.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * Hands each new text of a field to [onChange].
 */
class TextChangeListener(private val onChange: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed on as an empty string, so onChange never receives null.
        onChange(s?.toString() ?: "")
    }
}
