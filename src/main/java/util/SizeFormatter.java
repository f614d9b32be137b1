/*
 * Turns a byte count into short text with one decimal and a binary unit, for people to read.
 */
package util;

import java.util.Locale;

public final class SizeFormatter {
    private SizeFormatter() {
    }

    /**
     * A byte count as text for people: 512 B, 1.5 KB, 2.3 MB, 1.1 GB.
     */
    public static String format(long bytes) {
        if (bytes < 1024L) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Example: 1,572,864 bytes gives 1536.0 KB, then 1.5 MB after one more division; TB is the
        // largest unit.
        while (size >= 1024.0 && unit < units.length - 1) {
            size /= 1024.0;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
