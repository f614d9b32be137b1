/*
 * Gives library code stable names for the app's lib_ layout resources, one name per layout, so it
 * refers to these constants instead of the app's R class.
 */
package res;

import com.zalroria.qr.R;

/**
 * Layout ids of the library screens.
 */
public final class LayoutRes {
    public static final int activityGetUpdate = R.layout.lib_activity_get_update;
    public static final int activitySetting = R.layout.lib_activity_setting;
    public static final int addCustomLocation = R.layout.lib_add_custom_location;
    public static final int charactorPicker = R.layout.lib_charactor_picker;
    public static final int databaseFailed = R.layout.lib_database_failed;
    public static final int dialogDownloadApk = R.layout.lib_dialog_download_apk;
    public static final int fileItem = R.layout.lib_file_item;
    public static final int fileSelector = R.layout.lib_file_selector;
    public static final int locationItem = R.layout.lib_location_item;
    public static final int locationPicker = R.layout.lib_location_picker;

    /**
     * Holds only constants; the private constructor blocks instances.
     */
    private LayoutRes() {
    }
}
