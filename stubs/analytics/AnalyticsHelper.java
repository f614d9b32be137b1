package analytics;

import android.app.Activity;

/**
 * Stand-in for the analytics service that the library screens start; nothing is sent.
 */
public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    public static void init(Activity activity) {
    }
}
