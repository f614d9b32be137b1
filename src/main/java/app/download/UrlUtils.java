package app.download;

import java.util.regex.Pattern;

/**
 * Single stateless instance; the constructor is private.
 */
public final class UrlUtils {
    public static final UrlUtils INSTANCE = new UrlUtils();

    private UrlUtils() {
    }

    /**
     * Returns null for blank input and for anything without a scheme or one of the listed host
     * suffixes.
     */
    public final String normalizeUrl(String checkLink) {
        if (isBlank(checkLink)) {
            return null;
        }
        if (w4.e_2.n(checkLink, "http://", false, 2, null) || w4.e_2.n(checkLink, "https://", false, 2, null)) {
            return checkLink;
        }
        if (w4.e_2.n(checkLink, "://", false, 2, null)) {
            // The input already holds "://", so only the scheme name is put in front.
            return "https" + checkLink;
        }
        if (w4.e_2.n(checkLink, ":/", false, 2, null)) {
            String substring = checkLink.substring(2);
            return "http://" + substring;
        } else if (w4.e_2.p(checkLink, ".com/", false, 2, null) || w4.e_2.n(checkLink, ".net/", false, 2, null) || w4.e_2.n(checkLink, ".org/", false, 2, null) || w4.e_2.n(checkLink, ".us/", false, 2, null) || w4.e_2.n(checkLink, ".app/", false, 2, null) || w4.e_2.n(checkLink, ".com.vn/", false, 2, null) || w4.e_2.n(checkLink, ".vn/", false, 2, null)) {
            return "https://" + checkLink;
        } else {
            return null;
        }
    }

    /**
     * Returns text after the first match of detect, or an empty string when it is absent.
     */
    public final String substringAfter(String input, String detect) {
        int index = w4.e_2.x(input, detect, 0, false, 6, null);
        // A match at index 0 takes the branch below, which yields the same suffix.
        if (index > 0) {
            String substring = input.substring(index + detect.length(), input.length());
            return substring;
        } else if (index != 0) {
            return "";
        } else {
            String substring2 = input.substring(detect.length());
            return substring2;
        }
    }

    /**
     * Returns the whole input when needle is absent.
     */
    public static final String substringBefore(String haystack, String needle) {
        int index = w4.e_2.x(haystack, needle, 0, false, 6, null);
        if (index < 0) {
            return haystack;
        }
        String substring = haystack.substring(0, index);
        return substring;
    }

    /**
     * Text between the first start and the following end; with start absent the result is empty.
     */
    public final String extractBetween(String input, String start, String end) {
        return substringBefore(substringAfter(input, start), end);
    }

    /**
     * Null counts as blank, as does text made only of characters at or below a space.
     */
    public final boolean isBlank(String text) {
        boolean isSpace;
        if (text != null) {
            // Trims characters up to and including the space from both ends before the emptiness check
            int end = text.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                // Checks the front until a visible character is found, then scans from the back.
                if (text.charAt(!startFound ? start : end) <= ' ') {
                    isSpace = true;
                } else {
                    isSpace = false;
                }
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
            return "".equals(text.subSequence(start, end + 1).toString());
        }
        return true;
    }

    /**
     * The delimiter is quoted so regex characters in it match literally; the limit is passed
     * through t4.d_2.a together with 0.
     */
    public final String[] split(String input, String delimiter, int limit) {
        String quote = Pattern.quote(delimiter);
        return (String[]) new w4.d_2(quote).a(input, t4.d_2.a(limit, 0)).toArray(new String[0]);
    }
}
