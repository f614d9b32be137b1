/*
 * Maps the library's view names to the app's lib_ view ids; several names are aliases of one id,
 * so code written against either name finds the same view.
 */
package res;

import com.zalroria.qr.R;

/**
 * View ids of the library screens; names that two screens use for one view share its id.
 */
public final class ResIds {
    public static final int btnUpdate = R.id.lib_button_update;
    /**
     * Same view as btnUpdate.
     */
    public static final int downloadButton = R.id.lib_button_update;
    public static final int btnCancel = R.id.lib_button_cancel;
    /**
     * laterButton and cancelButton both alias btnCancel's view.
     */
    public static final int laterButton = R.id.lib_button_cancel;
    public static final int cancelButton = R.id.lib_button_cancel;
    /**
     * extraView and skipButton both resolve to the skip button id.
     */
    public static final int extraView = R.id.lib_button_skip;
    public static final int skipButton = R.id.lib_button_skip;
    public static final int txtMessage = R.id.lib_text_message;
    /**
     * Alias of txtMessage.
     */
    public static final int messageText = R.id.lib_text_message;
    public static final int txtSize = R.id.lib_text_size;
    /**
     * Alias of txtSize.
     */
    public static final int downloadSize = R.id.lib_text_size;
    public static final int progressBar = R.id.lib_progress;
    public static final int changeLocation = R.id.lib_button_change_location;
    public static final int primaryStorageSwitch = R.id.lib_switch_primary;
    public static final int secondaryStorageSwitch = R.id.lib_switch_secondary;
    public static final int storageLabel = R.id.lib_storage_label;
    public static final int labelInput = R.id.lib_input_label;
    public static final int addressInput = R.id.lib_input_address;
    public static final int longitudeInput = R.id.lib_input_longitude;
    public static final int latitudeInput = R.id.lib_input_latitude;
    public static final int locateButton = R.id.lib_button_locate;
    public static final int saveButton = R.id.lib_button_save;
    public static final int closeButton = R.id.lib_button_close;
    public static final int fileList = R.id.lib_file_list;
    public static final int fileNameText = R.id.lib_text_file_name;
    public static final int gpsButton = R.id.lib_button_gps;
    public static final int addLocationButton = R.id.lib_button_add_location;
    public static final int recyclerView = R.id.lib_location_list;
    public static final int labelText = R.id.lib_text_label;
    public static final int addressText = R.id.lib_text_address;

    /**
     * Constants only; no instances.
     */
    private ResIds() {
    }
}
