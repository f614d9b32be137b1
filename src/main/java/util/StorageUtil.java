package util;

import android.content.Context;

import java.io.File;

import prefs.PrefsStore;

public final class StorageUtil {
    private StorageUtil() {
    }

    /**
     * The chosen storage as an index: 0 internal, 1 the first external files folder, 2 the
     * secondary one (storage mode - 1).
     */
    public static int getStorageIndex(Context context) {
        // Modes 1 to 3 map to 0 to 2, so mode 3 gives 2.
        return PrefsStore.getStorageMode(context) - 1;
    }

    /**
     * The first external files folder with a trailing "/", or "" when no external storage is
     * mounted.
     */
    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // This is always the first external folder, whatever mode is chosen.
        return dir == null ? "" : PathUtil.withTrailingSlash(dir.getPath());
    }

    /**
     * The folder where the library keeps its files now.
     */
    public static String getStorageLabel(Context context) {
        // Uses the chosen mode with FileLocator's fallback, so a missing SD card shows the app's
        // files folder.
        return new FileLocator(context).baseDir().getPath();
    }
}
