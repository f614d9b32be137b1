package res;

import com.zalroria.qr.R;

/**
 * Drawable ids of the library screens.
 */
public final class DrawableRes {
    /**
     * Resource ids can change between builds, so never persist them.
     */
    public static final int gpsOn = R.drawable.lib_gps_on;
    public static final int gpsOff = R.drawable.lib_gps_off;

    private DrawableRes() {
    }
}
