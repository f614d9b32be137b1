package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.download.JsonHelper;
import prefs.PrefsStore;

/**
 * Paths in the storage location that PrefsStore's storage mode chooses.
 */
public final class FileLocator {
    private final Context context;

    public FileLocator(Context context) {
        this.context = context;
    }

    /**
     * The folder of a storage mode: 1 the app's files folder, 2 the first external files folder,
     * 3 the secondary one. A folder that is not there (no SD card) gives the app's files folder.
     */
    public static File storageDir(Context context, int mode) {
        File dir = null;
        if (mode == 2) {
            dir = context.getExternalFilesDir(null);
        } else if (mode == 3) {
            File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
            // The secondary folder is index 1. When there is none, or the entry is null, the
            // fallback below gives the app's files folder.
            dir = dirs.length > 1 ? dirs[1] : null;
        }
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * The mode is read on every call, so a changed setting applies to the next path asked for.
     */
    public File baseDir() {
        return storageDir(context, PrefsStore.getStorageMode(context));
    }

    /**
     * A file of the given name in the chosen location.
     */
    public String filePath(String name) {
        return PathUtil.withTrailingSlash(baseDir().getPath()) + name;
    }

    /**
     * A database file of the given name in the chosen location: the app's own databases folder
     * for internal storage, else the "databases" folder of the location (made when missing).
     */
    public String storagePath(String name) {
        if (PrefsStore.getStorageMode(context) == 1) {
            return context.getDatabasePath(name).getPath();
        }
        String dir = PathUtil.withTrailingSlash(baseDir().getPath()) + "databases/";
        makeDirs(dir);
        return dir + name;
    }

    /**
     * True when the folder exists afterwards, whether it was already there or was just made. A
     * plain file at that path gives false.
     */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * The JSON object saved under the name, or an empty one when there is none.
     */
    public JSONObject loadJson(String name) {
        File file = new File(filePath(name + ".json"));
        if (!file.isFile()) {
            return new JSONObject();
        }
        // read may return fewer bytes than asked, so this loops until the buffer is full or the
        // stream ends.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            // A read failure is treated like a missing file.
            return new JSONObject();
        }
        return JsonHelper.parseJsonOrEmpty(new String(data, StandardCharsets.UTF_8));
    }

    public boolean saveJson(String name, JSONObject json) {
        // Replaces any earlier file of that name. Any I/O failure gives false after printing the
        // trace.
        try (OutputStream out = new FileOutputStream(filePath(name + ".json"))) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
