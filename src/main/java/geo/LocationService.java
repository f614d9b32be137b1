/*
 * An IntentService that reverse-geocodes one location per request on its worker thread and reports
 * through a ResultReceiver. onHandleIntent picks the passed location or a last known fix, asks
 * Geocoder for one address, and joins its lines; every outcome goes through deliverResult with
 * SUCCESS_RESULT or FAILURE_RESULT and a message under RESULT_DATA_KEY. onCreate also posts a
 * low-importance notification on API 26 and later.
 */
package geo;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import res.StringRes;

/**
 * Turns a location into an address and sends it back to the RECEIVER extra under
 * RESULT_DATA_KEY. Without a LOCATION_DATA_EXTRA the last known GPS or network location is used.
 */
public class LocationService extends IntentService {
    /**
     * Extra keys shared with callers; both sides must use these exact strings.
     */
    public static final String RECEIVER = "exampledev.xlibs.services.RECEIVER";
    public static final String RESULT_DATA_KEY = "exampledev.xlibs.services.RESULT_DATA_KEY";
    public static final String LOCATION_DATA_EXTRA = "exampledev.xlibs.services.LOCATION_DATA_EXTRA";
    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;
    private static final String CHANNEL_ID = "location";

    public LocationService() {
        super("LocationService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // app.ui.BaseActivity starts every service in the foreground from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // The channel must exist before the notification naming it is posted.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(StringRes.locationTitle), NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                    .setContentTitle(getString(StringRes.loadingMessage))
                    .build();
            // Notification id 1; a foreground service needs a non-zero id.
            startForeground(1, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null when the system restarts the service; nothing is sent then.
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);
        Location location = intent.getParcelableExtra(LOCATION_DATA_EXTRA);
        if (location == null) {
            location = lastKnownLocation();
        }
        if (location == null) {
            deliverResult(receiver, FAILURE_RESULT, "No location available");
            return;
        }
        List<Address> addresses;
        try {
            // One result is enough; only the first address is used below.
            addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            deliverResult(receiver, FAILURE_RESULT, "Geocoder failed: " + e.getMessage());
            return;
        }
        if (addresses == null || addresses.isEmpty()) {
            deliverResult(receiver, FAILURE_RESULT, "No address found");
            return;
        }
        Address address = addresses.get(0);
        StringBuilder text = new StringBuilder();
        // getMaxAddressLineIndex is -1 when there are no lines, giving an empty success message;
        // two lines such as "1 Main St" and "City" become "1 Main St, City".
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                text.append(", ");
            }
            text.append(address.getAddressLine(i));
        }
        deliverResult(receiver, SUCCESS_RESULT, text.toString());
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // GPS first, then network; missing permission or an unknown provider yields null.
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private void deliverResult(ResultReceiver receiver, int resultCode, String message) {
        if (receiver == null) {
            // With no receiver the result is dropped.
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_DATA_KEY, message);
        receiver.send(resultCode, bundle);
    }
}
