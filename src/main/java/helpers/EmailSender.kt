package helpers

import android.content.Context
import android.content.Intent
import android.net.Uri

class EmailSender {
    companion object {
        /**
         * Lets the user pick a mail app, with the addresses, subject and body filled in.
         */
        fun sendEmail(to: Array<String>, subject: String, body: String, chooserTitle: String, context: Context) {
            // ACTION_SENDTO with a bare mailto: URI limits the choice to mail apps.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, to)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)
            context.startActivity(Intent.createChooser(intent, chooserTitle))
        }
    }
}
