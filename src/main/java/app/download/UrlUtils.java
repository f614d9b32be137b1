/*
 * Normalizes partial links to full http or https URLs and extracts or splits text around literal
 * markers, using Kotlin string and regex functions. Because the constructor is private, the shared
 * INSTANCE is the only instance.
 */
package app.download;

import java.util.regex.Pattern;

import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class UrlUtils {
    public static final UrlUtils INSTANCE = new UrlUtils();

    private UrlUtils() {
    }

    public final String normalizeUrl(String checkLink) {
        if (isBlank(checkLink)) {
            return null;
        }
        if (StringsKt.startsWith(checkLink, "http://", false) || StringsKt.startsWith(checkLink, "https://", false)) {
            return checkLink;
        }
        if (StringsKt.startsWith(checkLink, "://", false)) {
            return "https" + checkLink;
        }
        if (StringsKt.startsWith(checkLink, ":/", false)) {
            return "http://" + checkLink.substring(2);
        } else if (StringsKt.contains(checkLink, ".com/", false) || StringsKt.contains(checkLink, ".net/", false) || StringsKt.contains(checkLink, ".org/", false) || StringsKt.contains(checkLink, ".us/", false) || StringsKt.contains(checkLink, ".app/", false) || StringsKt.contains(checkLink, ".com.vn/", false) || StringsKt.contains(checkLink, ".vn/", false)) {
            return "https://" + checkLink;
        } else {
            return null;
        }
    }

    /**
     * Returns the text after the first match of detect, or "" when detect is absent; both found
     * branches compute the same result. Example: ("key=val", "=") gives "val".
     */
    public final String substringAfter(String input, String detect) {
        int index = StringsKt.indexOf(input, detect, 0, false);
        if (index > 0) {
            return input.substring(index + detect.length(), input.length());
        } else if (index != 0) {
            return "";
        } else {
            return input.substring(detect.length());
        }
    }

    /**
     * Unlike substringAfter, a missing needle returns the whole haystack.
     */
    public static final String substringBefore(String haystack, String needle) {
        int index = StringsKt.indexOf(haystack, needle, 0, false);
        if (index < 0) {
            return haystack;
        }
        return haystack.substring(0, index);
    }

    /**
     * Example: ("id=5&x", "id=", "&") gives "5". A missing start gives "", and a missing end gives
     * everything after start.
     */
    public final String extractBetween(String input, String start, String end) {
        return substringBefore(substringAfter(input, start), end);
    }

    public final boolean isBlank(String text) {
        boolean isSpace;
        if (text != null) {
            // Trims characters up to and including the space from both ends before the emptiness check
            int end = text.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                isSpace = text.charAt(!startFound ? start : end) <= ' ';
                if (!startFound) {
                    if (!isSpace) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else if (!isSpace) {
                    break;
                } else {
                    end--;
                }
            }
            // Characters at or below the space include tabs and newlines, so "\t\n " counts as
            // blank; null also counts as blank.
            return "".equals(text.subSequence(start, end + 1).toString());
        }
        return true;
    }

    /**
     * The delimiter is quoted so regex characters in it match literally; the limit is passed
     * through coerceAtLeast(limit, 0).
     */
    public final String[] split(String input, String delimiter, int limit) {
        // Kotlin's split keeps trailing empty strings and treats a limit of 0 as no limit:
        // ("a.b.", ".", 0) gives ["a", "b", ""].
        String quote = Pattern.quote(delimiter);
        return new Regex(quote).split(input, RangesKt.coerceAtLeast(limit, 0)).toArray(new String[0]);
    }
}
