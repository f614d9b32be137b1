package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the library keeps its files: 1 = the app's internal files, 2 = the first external files
 * folder, 3 = the secondary external files folder (an SD card).
 */
public final class PrefsStore {
    private static final String PREFS_NAME = "hlibs_storage";
    private static final String KEY_STORAGE_MODE = "storage_mode";

    private PrefsStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getStorageMode(Context context) {
        // Defaults to 1, the internal files, when nothing has been saved.
        return prefs(context).getInt(KEY_STORAGE_MODE, 1);
    }

    public static void setStorageMode(int mode, Context context) {
        // apply writes in the background, yet a read right after already sees the new value.
        prefs(context).edit().putInt(KEY_STORAGE_MODE, mode).apply();
    }
}
