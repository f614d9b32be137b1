/*
 * Names the app's lib_ string resources for library code, one constant per string.
 */
package res;

import com.zalroria.qr.R;

/**
 * String ids of the library screens.
 */
public final class StringRes {
    public static final int updateTitle = R.string.lib_update_title;
    public static final int install = R.string.lib_install;
    public static final int retry = R.string.lib_retry;
    public static final int downloadFailed = R.string.lib_download_failed;
    public static final int packageLabel = R.string.lib_package_label;
    public static final int settingTitle = R.string.lib_setting_title;
    public static final int moving = R.string.lib_moving;
    public static final int loadingTitle = R.string.lib_loading_title;
    /**
     * Used as the title of the location lookup's foreground notification.
     */
    public static final int loadingMessage = R.string.lib_loading_message;
    /**
     * Used as the name of that notification's channel.
     */
    public static final int locationTitle = R.string.lib_location_title;
    public static final int enableGps = R.string.lib_enable_gps;
    public static final int requestLocation = R.string.lib_request_location;

    /**
     * Constants only; no instances.
     */
    private StringRes() {
    }
}
