/*
 * Shows the saved custom locations from "custom_locations" and returns the one the user taps, or
 * an address found from the device location. loadLocations builds the list on first use and
 * refills the same adapter on later calls. The add button opens AddCustomLocationDialog with
 * request code 295, and onActivityResult reloads the list for that code. The GPS button either
 * opens the location settings or, when a provider is on, starts LocationService; addressListener
 * turns that service result into a pick. Every pick ends in onLocationPicked, which returns four
 * string extras with RESULT_OK.
 */
package miveren.hlibs.android.dialog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.download.JsonHelper;

import res.DrawableRes;
import res.LayoutRes;
import res.ResIds;
import res.StringRes;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.BaseActivity;

import util.FileLocator;

import geo.AddressResultListener;
import geo.LocationService;

import locationlist.LocationAdapter;

public class LocationPickerDialog extends BaseActivity {

    private ProgressDialog pDialog;
    /**
     * Reset to false before each request and after each result; a successful address is passed on
     * only while it is false.
     */
    private boolean fetchingLocation;
    private Location location;
    private Button gpsButton;
    private RecyclerView recyclerView;
    /**
     * Stays null until a loadLocations call finds at least one entry; after that its items are
     * refilled in place.
     */
    private LocationAdapter locationAdapter;
    private AddressResultListener addressListener;


//===========================================================================================

    private void onAddLocationClicked(View v) {
        Intent intent = new Intent(this, AddCustomLocationDialog.class);
        // onActivityResult reloads the list only for this request code.
        startActivityForResult(intent, 295);
    }

    /**
     * Every result carries all four extras, each read through getStringOrEmpty. A GPS pick builds
     * an object that holds only "address".
     */
    private void onLocationPicked(JSONObject location, View v) {

        Intent resultIntent = new Intent();

        resultIntent.putExtra("address", JsonHelper.getStringOrEmpty(location, "address"));
        resultIntent.putExtra("label", JsonHelper.getStringOrEmpty(location, "label"));
        resultIntent.putExtra("longitude", JsonHelper.getStringOrEmpty(location, "longitude"));
        resultIntent.putExtra("latitude", JsonHelper.getStringOrEmpty(location, "latitude"));

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @SuppressWarnings("unchecked")
    private void bindLocationRow(LocationAdapter.ViewHolder holder, List<?> rows, Integer i) {

        // The row position indexes the adapter's list of entries, each of which has had its
        // "label" copied in by loadLocations.
        JSONObject location = (JSONObject) rows.get(i.intValue());
        holder.itemView.setOnClickListener(v -> {
            onLocationPicked(location, v);
        });

        TextView txt_label = holder.itemView.findViewById(ResIds.labelText);
        txt_label.setText(JsonHelper.getStringOrEmpty(location, "label"));

        TextView txt_address = holder.itemView.findViewById(ResIds.addressText);
        txt_address.setText(JsonHelper.getStringOrEmpty(location, "address"));
    }

    /**
     * Removes the entry by its label and rewrites the file. The delete callback passes a copy
     * freshly loaded from disk.
     */
    private static void removeLocation(JSONObject locations, FileLocator fl, JSONObject location) {
        locations.remove(JsonHelper.getStringOrEmpty(location, "label"));
        fl.saveJson("custom_locations", locations);
    }

//===========================================================================================

    private void onEnableGpsClicked(View v) {
        Intent gpsSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 1 is not checked in onActivityResult, but every result refreshes the GPS
        // button, so returning from settings updates it.
        startActivityForResult(gpsSettings, 1);
    }


    private void onRequestLocationClicked(View v) {
        pDialog = ProgressDialog.show(this, getString(StringRes.loadingTitle), getString(StringRes.loadingMessage), true);
        pDialog.show();
        fetchingLocation = false;
        startLocationService();
    }


    protected void startLocationService() {
        ResultReceiver locationReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode != LocationService.SUCCESS_RESULT) {
                    // No location or no address for it: the reason is shown, not taken as one.
                    pDialog.dismiss();
                    Toast.makeText(LocationPickerDialog.this, resultData.getString(LocationService.RESULT_DATA_KEY), Toast.LENGTH_LONG).show();
                } else if (!fetchingLocation) {
                    String address = resultData.getString(LocationService.RESULT_DATA_KEY);
                    addressListener.onAddressResult(address);
                }
                fetchingLocation = false;
            }
        };

        Intent serviceIntent = new Intent(this, LocationService.class);
        serviceIntent.putExtra(LocationService.RECEIVER, locationReceiver);
        serviceIntent.putExtra(LocationService.LOCATION_DATA_EXTRA, location);
        startService(serviceIntent);
    }


    @SuppressWarnings("unchecked")
    void loadLocations() {
        List<JSONObject> locations = new ArrayList<JSONObject>();
        FileLocator fl = new FileLocator(this);
        final JSONObject customLocations = fl.loadJson("custom_locations");
        if (null == locationAdapter) {
            // With no adapter yet and an empty file, the method returns without creating one; a
            // later call after an add will build it.
            if (0 >= customLocations.length()) {
                return;
            }

            for (int i = 0; i < customLocations.names().length(); i++) {
                try {
                    String label = customLocations.names().get(i).toString();
                    JSONObject location = customLocations.getJSONObject(label);
                    location.put("label", label);
                    locations.add(location);
                } catch (JSONException e) {
                    // do nothing
                }
            }

            // The delete callback reloads the file from disk rather than using the customLocations
            // captured here.
            locationAdapter = new LocationAdapter(this, locations, LayoutRes.locationItem, this::bindLocationRow, (deleteLocations) -> {
                removeLocation(fl.loadJson("custom_locations"), fl, (JSONObject) deleteLocations);
            });
            locationAdapter.attachTo(recyclerView);
        } else {
            locationAdapter.items.clear();

            // The bound is length(), so an empty file only clears the list and names() is never
            // read.
            for (int i = 0; i < customLocations.length(); i++) {
                try {
                    String label = customLocations.names().get(i).toString();
                    JSONObject location = customLocations.getJSONObject(label);
                    location.put("label", label);
                    locationAdapter.items.add(location);
                } catch (JSONException e) {
                    // do nothing
                }
            }
            locationAdapter.refresh();
        }

    }

    void updateGpsButton() {


        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        boolean isEnabled = false;

        // The location counts as enabled if either the GPS or the network provider is on.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            isEnabled = true;
        }

        if (isEnabled == false) {
            gpsButton.setText(StringRes.enableGps);
            gpsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, DrawableRes.gpsOff);

            gpsButton.setOnClickListener(this::onEnableGpsClicked);
        } else {
            gpsButton.setText(StringRes.requestLocation);
            gpsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, DrawableRes.gpsOn);

            gpsButton.setOnClickListener(this::onRequestLocationClicked);
        }
    }

//===========================================================================================


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        updateGpsButton();

        // The result code is not checked, so returning from the add screen reloads the list even
        // when nothing was saved.
        if (requestCode == 295) {
            loadLocations();
        }
    }

    //===========================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.locationPicker);
        setTitle(getString(StringRes.locationTitle));

        gpsButton = findViewById(ResIds.gpsButton);
        // A service address becomes a pick that carries only "address", so label and coordinates
        // come back empty.
        addressListener = address -> {
            pDialog.dismiss();
            onLocationPicked(JsonHelper.putString(new JSONObject(), "address", address), gpsButton);
        };
        recyclerView = findViewById(ResIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(ResIds.addLocationButton).setOnClickListener(this::onAddLocationClicked);
        updateGpsButton();
        loadLocations();

    }

}
