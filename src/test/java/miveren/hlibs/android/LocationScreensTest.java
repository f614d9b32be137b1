/*
 * Drives the custom-location screens. AddCustomLocationDialog saves entries keyed by label into
 * JSON that FileLocator reads back under custom_locations. LocationPickerDialog lists those
 * entries, deletes them by swipe and returns the tapped one as result extras. The add helper fills
 * the four inputs and presses save, list forces a layout so the rows exist as children, and stored
 * rereads the saved JSON. The locate and GPS tests shadow the geocoder, set the last GPS location
 * and run LocationService's handler through serve, because under Robolectric a started service is
 * only recorded, not run.
 */
package miveren.hlibs.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import geo.LocationService;
import miveren.hlibs.android.dialog.AddCustomLocationDialog;
import miveren.hlibs.android.dialog.LocationPickerDialog;
import res.ResIds;
import res.StringRes;
import util.FileLocator;

/** Custom locations entered in AddCustomLocationDialog, then listed and picked in LocationPickerDialog. */
@RunWith(RobolectricTestRunner.class)
public class LocationScreensTest {

    /**
     * Returns the screen after save, so callers use isFinishing to tell whether the entry was
     * accepted or refused; a null intent means a fresh entry.
     */
    private static Activity add(Intent intent, String label, String address, String lon, String lat) {
        Activity a = Robolectric.buildActivity(AddCustomLocationDialog.class, intent).setup().get();
        ((EditText) a.findViewById(ResIds.labelInput)).setText(label);
        ((EditText) a.findViewById(ResIds.addressInput)).setText(address);
        ((EditText) a.findViewById(ResIds.longitudeInput)).setText(lon);
        ((EditText) a.findViewById(ResIds.latitudeInput)).setText(lat);
        a.findViewById(ResIds.saveButton).performClick();
        return a;
    }

    private static JSONObject stored() {
        // Reloads the saved JSON on every call, so each check sees what was stored at that moment.
        return new FileLocator(RuntimeEnvironment.getApplication()).loadJson("custom_locations");
    }

    private static RecyclerView list(Activity picker) {
        RecyclerView rv = picker.findViewById(ResIds.recyclerView);
        // A manual measure and a layout into a 480 by 1600 box create the row views that
        // getChildAt and findViewHolderForAdapterPosition need.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    @Test
    public void savedLocationsListAndATapReturnsTheChosenOne() {
        add(null, "Home", "1 Main St", "105.8", "21.0");
        add(null, "Work", "2 Side St", "106.7", "10.8");
        Activity picker = Robolectric.buildActivity(LocationPickerDialog.class).setup().get();
        RecyclerView rv = list(picker);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Child 1 is the second entry saved, so the rows follow the order in which the entries
        // were saved.
        TextView label = rv.getChildAt(1).findViewById(ResIds.labelText);
        TextView address = rv.getChildAt(1).findViewById(ResIds.addressText);
        assertEquals("Work", label.getText().toString());
        assertEquals("2 Side St", address.getText().toString());

        // A row tap sets RESULT_OK with the entry's fields as string extras and finishes the
        // picker.
        rv.getChildAt(1).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("2 Side St", result.getStringExtra("address"));
        assertEquals("Work", result.getStringExtra("label"));
        assertEquals("106.7", result.getStringExtra("longitude"));
        assertEquals("10.8", result.getStringExtra("latitude"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void anExistingLabelIsRefusedUnlessEditingWhichReplacesIt() throws Exception {
        // Prefill extras without _edit still count as a new entry, so this first save is accepted.
        Intent prefill = new Intent().putExtra("_geo", "105.8,21.0").putExtra("_add", "1 Main St").putExtra("_name", "Home");
        Activity first = add(prefill, "Home", "1 Main St", "105.8", "21.0");
        assertTrue(first.isFinishing());

        // A new entry with a label that is already taken is refused with an error on the label
        // field, and the stored address stays unchanged.
        Activity again = add(null, "Home", "elsewhere", "1", "2");
        assertFalse(again.isFinishing());
        assertEquals("Label: Home existed!", ((EditText) again.findViewById(ResIds.labelInput)).getError().toString());
        assertEquals("1 Main St", stored().getJSONObject("Home").getString("address"));

        // With _edit set, the same label is accepted and replaces the entry in place, so the file
        // still holds one entry, and the result carries the saved entry as JSON in _data.
        Intent edit = new Intent().putExtra("_edit", "1").putExtra("_geo", "105.8,21.0").putExtra("_add", "1 Main St").putExtra("_name", "Home");
        Activity editor = Robolectric.buildActivity(AddCustomLocationDialog.class, edit).setup().get();
        // The _geo value is split at the comma: longitude comes first, then latitude, so
        // 105.8,21.0 fills 105.8 and 21.0.
        assertEquals("105.8", ((EditText) editor.findViewById(ResIds.longitudeInput)).getText().toString());
        assertEquals("21.0", ((EditText) editor.findViewById(ResIds.latitudeInput)).getText().toString());
        ((EditText) editor.findViewById(ResIds.addressInput)).setText("3 New Rd");
        editor.findViewById(ResIds.saveButton).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(1, stored().length());
        assertEquals("3 New Rd", stored().getJSONObject("Home").getString("address"));
        JSONObject data = new JSONObject(shadowOf(editor).getResultIntent().getStringExtra("_data"));
        assertEquals("Home", data.getString("label"));
        assertEquals("3 New Rd", data.getString("address"));
    }

    @Test
    public void deletingRemovesFromTheFileAndTheListReloadsAfterAdd() throws Exception {
        add(null, "Home", "1 Main St", "105.8", "21.0");
        LocationPickerDialog picker = Robolectric.buildActivity(LocationPickerDialog.class).setup().get();
        picker.findViewById(ResIds.addLocationButton).performClick();
        // The add button starts the add screen for a result; the test runs that screen itself and
        // then hands its result back.
        Intent open = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(AddCustomLocationDialog.class.getName(), open.getComponent().getClassName());
        Activity added = add(open, "Work", "2 Side St", "106.7", "10.8");
        // Handing back the result makes the picker reload its list from the file, which now holds
        // two entries.
        shadowOf(picker).receiveResult(open, Activity.RESULT_OK, shadowOf(added).getResultIntent());
        RecyclerView rv = list(picker);
        assertEquals(2, rv.getAdapter().getItemCount());

        // The picker's first item decoration is its ItemTouchHelper. The helper's callback is
        // private, so reflection reads mCallback to call onSwiped directly without simulating a
        // drag.
        ItemTouchHelper helper = (ItemTouchHelper) rv.getItemDecorationAt(0);
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) f.get(helper);
        // A left swipe at position 0 removes Home, the first entry saved, from both the adapter
        // and the file.
        swipe.onSwiped(rv.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertFalse(stored().has("Home"));
        assertTrue(stored().has("Work"));

        swipe.onSwiped(rv.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(0, stored().length());
        // Back from the add screen without saving: the empty list reloads.
        shadowOf(picker).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** The device's geocoder: knows one address, at 21.0 N 105.8 E. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "1 Main St");
            address.setAddressLine(1, "Hanoi");
            return lat == 21.0 && lon == 105.8 ? Collections.singletonList(address) : Collections.emptyList();
        }
    }

    /** Runs the service that the screen started, as Android would, and hands its reply to the screen. */
    private static LocationService serve(Activity screen) throws Exception {
        // The screen starts LocationService as a started service, and the next recorded start must
        // name that class.
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals(LocationService.class.getName(), start.getComponent().getClassName());
        LocationService service = Robolectric.buildService(LocationService.class, start).create().get();
        // onHandleIntent is not public, so reflection calls it with the same start intent.
        Method handle = LocationService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, start);
        // Delivers anything the service posted to the main thread before the caller checks the
        // screen.
        ShadowLooper.idleMainLooper();
        return service;
    }

    private static void setDeviceLocation() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.0);
        here.setLongitude(105.8);
        // The service reads this last known GPS fix, and DeviceGeocoder turns it into two address
        // lines.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void locateFillsTheAddressOfTheDevicesLocation() throws Exception {
        Activity a = Robolectric.buildActivity(AddCustomLocationDialog.class).setup().get();
        a.findViewById(ResIds.locateButton).performClick();
        // This first run happens before any last known location is set.
        serve(a);
        // No location known yet: the reason shows, and the field stays empty.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No location available", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) a.findViewById(ResIds.addressInput)).getText().toString());

        setDeviceLocation();
        a.findViewById(ResIds.locateButton).performClick();
        // A dialog is showing because the service has not run yet.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        LocationService service = serve(a);
        // The geocoder's address lines are joined with a comma and a space.
        assertEquals("1 Main St, Hanoi", ((EditText) a.findViewById(ResIds.addressInput)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The service ran with a foreground notification attached.
        assertTrue(shadowOf(service).isLastForegroundNotificationAttached());
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void theGpsButtonFollowsTheProviderState() throws Exception {
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // With both providers off, the button offers to enable GPS, and pressing it opens the
        // location settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Activity picker = Robolectric.buildActivity(LocationPickerDialog.class).setup().get();
        Button gps = picker.findViewById(ResIds.gpsButton);
        assertEquals(picker.getString(StringRes.enableGps), gps.getText().toString());
        gps.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(picker).getNextStartedActivity().getAction());

        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Returning from location settings rereads the provider state, and one enabled provider is
        // enough to switch the button to requesting a location.
        shadowOf(picker).receiveResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), Activity.RESULT_CANCELED, null);
        assertEquals(picker.getString(StringRes.requestLocation), gps.getText().toString());
        gps.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        serve(picker);
        // No location known yet: the reason shows and nothing is picked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No location available", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // The location is set after the click but before the service runs, and the service still
        // finds it.
        gps.performClick();
        setDeviceLocation();
        serve(picker);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A found location comes back as the picked address, and the picker finishes.
        assertEquals("1 Main St, Hanoi", shadowOf(picker).getResultIntent().getStringExtra("address"));
        assertTrue(picker.isFinishing());
    }
}
