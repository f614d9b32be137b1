package util;

public final class PathUtil {
    private PathUtil() {
    }

    /**
     * The path with one "/" at its end, so a file name can be appended to it.
     */
    public static String withTrailingSlash(String path) {
        // "/a" becomes "/a/" and "/a/" stays as it is. An empty path becomes "/".
        return path.endsWith("/") ? path : path + "/";
    }
}
