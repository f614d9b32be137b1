package util;

import java.util.List;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * The permission names of a list, as the array that requestPermissions takes.
     */
    public static String[] toArray(List<String> permissions) {
        // The zero-length array lets toArray size the result itself. An empty list gives an empty
        // array.
        return permissions.toArray(new String[0]);
    }
}
