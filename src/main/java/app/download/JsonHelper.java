/*
 * Wraps org.json calls so that failures return a default instead of throwing. Booleans default to
 * false, unparsable text to an empty object, and a missing key or null object to an empty string.
 */
package app.download;

import org.json.JSONObject;

public abstract class JsonHelper {
    public static Boolean getBooleanOrFalse(JSONObject json, String key) {
        if (json == null) {
            return false;
        }
        try {
            return json.getBoolean(key);
        } catch (Exception e) {
            return false;
        }
    }

    public static JSONObject parseJsonOrEmpty(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static String getStringOrEmpty(JSONObject json, String key) {
        try {
            return json.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * put returns the same object; if it throws, the object is returned unchanged.
     */
    public static JSONObject putString(JSONObject json, String key, String value) {
        try {
            json = json.put(key, value);
        } catch (Exception e) {
        }
        return json;
    }
}
