/*
 * Formats dates as day/month/year and 24-hour time, making a fresh formatter on each call.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    /**
     * The date and time, e.g. 12/12/2026 22:13.
     */
    fun format(date: Date): String = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date)
}
