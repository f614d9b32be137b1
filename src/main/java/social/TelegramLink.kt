package social

import android.content.Context
import app.helper.IntentHelper

class TelegramLink {
    companion object {
        /**
         * Opens a chat with [user] in Telegram, or its page where the app is missing.
         */
        fun open(context: Context, user: String) {
            // This is not an installed package name, so IntentHelper views it as a link.
            IntentHelper.open(context, "https://t.me/$user")
        }
    }
}
