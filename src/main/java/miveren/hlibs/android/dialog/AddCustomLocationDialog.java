/*
 * Lets the user enter a label, an address and a pair of coordinates and stores them as one entry,
 * keyed by label, in the "custom_locations" JSON file. onCreate can prefill the form from the
 * "_geo", "_add" and "_name" extras, and the presence of "_edit" switches saving into edit mode.
 * The locate button shows a progress dialog and starts LocationService with a ResultReceiver. A
 * successful result goes through addressListener, which closes the dialog and fills the address
 * field; a failure closes it and shows the message as a toast. Saving writes the file, returns
 * RESULT_OK and finishes.
 */
package miveren.hlibs.android.dialog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.download.JsonHelper;

import res.LayoutRes;
import res.ResIds;
import res.StringRes;

import app.ui.BaseActivity;

import util.FileLocator;

import geo.AddressResultListener;
import geo.LocationService;

public class AddCustomLocationDialog extends BaseActivity {

    /**
     * Created by onLocateClicked and dismissed by either addressListener or the failure branch of
     * the receiver, so it must exist before any service result arrives.
     */
    private ProgressDialog pDialog;
    /**
     * Reset to false before each request and after each result; a successful address is passed on
     * only while it is false.
     */
    private boolean fetchingLocation;
    private View btn_locate;
    /**
     * Sent to LocationService as LOCATION_DATA_EXTRA with each request.
     */
    private Location location;
    private AddressResultListener addressListener;

//===========================================================================================

    private void onLocateClicked(View v) {
        pDialog = ProgressDialog.show(this, getString(StringRes.loadingTitle), getString(StringRes.loadingMessage), true);
        pDialog.show();
        fetchingLocation = false;
        startLocationService();
    }

    /**
     * Reads the four fields and builds {address, longitude, latitude}, keeping the coordinates as
     * the typed strings rather than numbers. It then stores that object under the label, loads and
     * rewrites the whole file, and returns to the caller.
     */
    private void onSaveClicked(boolean edit, View v) {

        FileLocator fl = new FileLocator(this);
        String label = ((EditText) findViewById(ResIds.labelInput)).getText().toString();
        String address = ((EditText) findViewById(ResIds.addressInput)).getText().toString();
        String longitude = ((EditText) findViewById(ResIds.longitudeInput)).getText().toString();
        String latitude = ((EditText) findViewById(ResIds.latitudeInput)).getText().toString();

        JSONObject jsonObject = new JSONObject();
        JSONObject customLocations = fl.loadJson("custom_locations");

        // Example: saving "Home" when "Home" already exists and edit is false sets an error on the
        // label field and returns without writing the file or finishing. With edit true, the old
        // entry is dropped and replaced.
        if (customLocations.has(label) && !edit) {
            ((EditText) findViewById(ResIds.labelInput)).setError("Label: " + label + " existed!");
            return;
        } else if (customLocations.has(label)) {
            customLocations.remove(label);
        }

        // A JSONException is ignored, and the file is still saved and the screen still closes.
        try {
            jsonObject.put("address", address);
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);

            customLocations.put(label, jsonObject);
        } catch (JSONException e) {
            // do nothing ...
        }

        fl.saveJson("custom_locations", customLocations);

        Intent intent = new Intent();

        // In edit mode the caller receives the saved entry, with the label added through
        // JsonHelper.putString, as a JSON string in "_data". Otherwise the result intent carries
        // no extras.
        if (edit) {
            String jsonString = JsonHelper.putString(jsonObject, "label", label).toString();
            intent.putExtra("_data", jsonString);
        }

        setResult(RESULT_OK, intent);
        finish();
    }


//===========================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.addCustomLocation);

        btn_locate = findViewById(ResIds.locateButton);
        addressListener = address -> {
            pDialog.dismiss();
            ((EditText) findViewById(ResIds.addressInput)).setText(address);
        };

        String editData = null;
        Intent data = getIntent();

        if (null != data) {
            editData = data.getStringExtra("_edit");

            String intentGeo = data.getStringExtra("_geo");
            String intentAddress = data.getStringExtra("_add");
            String intentLabel = data.getStringExtra("_name");

            // Example: a "_geo" of "105.8,21.0" puts 105.8 in the longitude field and 21.0 in the
            // latitude field. A value without a comma leaves both fields empty.
            if (null != intentGeo && intentGeo.contains(",")) {
                String[] mapFocus = intentGeo.split(",");
                ((EditText) findViewById(ResIds.longitudeInput)).setText(mapFocus[0]);
                ((EditText) findViewById(ResIds.latitudeInput)).setText(mapFocus[1]);
            }

            if (null != intentAddress) {
                ((EditText) findViewById(ResIds.addressInput)).setText(intentAddress);
            }

            if (null != intentLabel) {
                ((EditText) findViewById(ResIds.labelInput)).setText(intentLabel);
            }

        }

        btn_locate.setOnClickListener(this::onLocateClicked);

        // Edit mode depends only on whether the "_edit" extra is present, not on its value.
        boolean finalEditData = null == editData ? false : true;
        findViewById(ResIds.saveButton).setOnClickListener(v -> {
            onSaveClicked(finalEditData, v);
        });

    }


    protected void startLocationService() {
        // new Handler() binds to the looper of the calling thread, the UI thread here, so the
        // callback can touch views and the dialog.
        ResultReceiver locationReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode != LocationService.SUCCESS_RESULT) {
                    // No location or no address for it: the reason is shown, not taken as one.
                    pDialog.dismiss();
                    Toast.makeText(AddCustomLocationDialog.this, resultData.getString(LocationService.RESULT_DATA_KEY), Toast.LENGTH_LONG).show();
                } else if (!fetchingLocation) {
                    String address = resultData.getString(LocationService.RESULT_DATA_KEY);
                    addressListener.onAddressResult(address);
                }
                // Cleared after every result, whether it succeeded or failed.
                fetchingLocation = false;
            }
        };

        Intent serviceIntent = new Intent(this, LocationService.class);
        serviceIntent.putExtra(LocationService.RECEIVER, locationReceiver);
        serviceIntent.putExtra(LocationService.LOCATION_DATA_EXTRA, location);
        startService(serviceIntent);
    }
}
