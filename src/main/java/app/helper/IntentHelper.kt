package app.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.ui.Notice
import com.zalroria.qr.R
import java.util.Locale

/**
 * Opens links: as a page inside the app (a Custom Tab), or handed to whatever app takes them.
 */
class IntentHelper {
    companion object {
        /**
         * Shows a web page inside the app.
         */
        @JvmStatic
        fun openUrl(context: Context, url: String) {
            // Launches with the default Custom Tab options; the URL is passed on without any
            // check.
            CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
        }

        /**
         * Shows a page translated into the device's language.
         */
        @JvmStatic
        fun openTranslated(context: Context, url: String) {
            // The page URL is percent-encoded so its own query and fragment stay inside the u
            // parameter. For example, a device language of "de" gives tl=de.
            openUrl(
                context,
                "https://translate.google.com/translate?sl=auto&tl=" + Locale.getDefault().language + "&u=" + Uri.encode(url)
            )
        }

        /**
         * Hands the text to the app that takes it: an installed app's package starts that app,
         * anything else is viewed as a link. A message says when no app takes it.
         */
        @JvmStatic
        fun open(context: Context, text: String) {
            // A launch intent exists only for an installed package name, so text such as a package
            // id starts that app. Any other text, including a URL, falls back to ACTION_VIEW.
            val intent = context.packageManager.getLaunchIntentForPackage(text)
                ?: Intent(Intent.ACTION_VIEW, Uri.parse(text))
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Notice.show(context, context.getString(R.string.no_app_to_open))
            }
        }
    }
}
