package com.zalroria.qr;

import android.net.Uri;

import app.download.UrlUtils;

import java.util.Locale;

/**
 * Normalizes scanned QR payloads.
 */
public abstract class QrParser {

    public static final class Companion {
        private Companion() {}

        /**
         * Converts a WiFi QR payload into a {@code wifi://:password@ssid} string.
         *
         * @param data scanned QR content
         * @return the converted string, or null when the payload does not start with {@code wifi:}
         */
        public final String parseWifi(String data) {
            // The length must be greater than 5, so a bare "wifi:" with nothing after it returns
            // null.
            if (data.length() > 5) {
                String substring = data.substring(0, 5);
                // Locale.ROOT makes the prefix match case-insensitive regardless of the device
                // language.
                String lowerCase = substring.toLowerCase(Locale.ROOT);
                if (lowerCase.equals("wifi:")) {
                    UrlUtils urlUtils = UrlUtils.INSTANCE;
                    String encode = Uri.encode(urlUtils.extractBetween(data, "S:", ";"));
                    return "wifi://:" + Uri.encode(urlUtils.extractBetween(data, "P:", ";")) + "@" + encode;
                }
            }
            return null;
        }

    }
    public static final Companion Companion = new Companion();

    /**
     * The app link that a scanned code maps to, or null.
     */
    public static String parse(String data) {
        return Companion.parseWifi(data);
    }
}
