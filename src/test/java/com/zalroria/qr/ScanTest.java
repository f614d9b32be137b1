/*
 * Drives the scanner app from its start under Robolectric with native graphics: each test passes
 * the permission step of Loading into MainActivity and then feeds codes as camera results, picked
 * or shared image files, or bitmaps given to decodeBitmap. Settings are written to the default
 * shared preferences and reloaded through Application.refresh. Results are read from the latest
 * dialog, started intents, toasts, the clipboard and the history table, and private fields of the
 * scanner view are read by reflection. main and next carry the activity under test and the last
 * started intent between helper calls.
 */
package com.zalroria.qr;

import static android.view.View.*;
import static androidx.appcompat.app.AlertDialog.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.preference.PreferenceManager;
import com.google.zxing.*;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.*;
import com.zalroria.qr.DAO.HistoryItems;
import com.zalroria.qr.ui.ReceiverShare;
import java.io.*;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** Scanning from the app's start: Loading, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    /**
     * Sample payloads: a link, a Wi-Fi code whose space and "@" must be percent-encoded, and plain
     * text.
     */
    static final String LINK = "https://example.com/a", WIFI = "WIFI:S:Home Net;T:WPA;P:p@ss;;", TEXT = "hello world";
    static final String VIETQR = "00020101021238540010A00000072701240006970436011001234567890208QRIBFTTA53037045802VN63041A2B";
    MainActivity main;
    Intent next;

    static int[] pixels(BarcodeFormat format, String text) throws Exception {
        int[] px = new int[300 * 300];
        BitMatrix m = text == null ? new BitMatrix(300) : new MultiFormatWriter().encode(text, format, 300, 300);
        // Pixel i sits at column i % 300 and row i / 300; dark modules become opaque black, the
        // rest opaque white, and null text gives a blank white image.
        for (int i = 0; i < px.length; i++) px[i] = m.get(i % 300, i / 300) ? 0xFF000000 : 0xFFFFFFFF;
        return px;
    }

    static Bitmap bitmap(String qr) throws Exception {
        return Bitmap.createBitmap(pixels(BarcodeFormat.QR_CODE, qr), 300, 300, Bitmap.Config.ARGB_8888);
    }

    /**
     * Raw bytes go to a file named .png, so data that is no image at all can be picked too.
     */
    static Uri file(byte[] bytes) throws Exception {
        File file = File.createTempFile("scan", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(bytes); }
        return Uri.fromFile(file);
    }

    static Uri image(String qr) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap(qr).compress(Bitmap.CompressFormat.PNG, 100, out);
        return file(out.toByteArray());
    }

    /**
     * Application.refresh makes the stored values take effect for code that reads the settings
     * kept by Application, such as quickWeb.
     */
    static void settings(boolean quickWeb, boolean directScan, boolean support2d) {
        Context c = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(c).edit().putBoolean("conf.quick_web", quickWeb)
                .putBoolean("conf.dirrect_scan", directScan).putBoolean(c.getString(R.string.conf_support2d), support2d).commit();
        Application.refresh(c);
    }

    MainActivity start() {
        // Loading asks for permissions on setup; granting them all and answering with zeros, which
        // equal PERMISSION_GRANTED, makes it start MainActivity.
        Activity loading = Robolectric.buildActivity(Loading.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(loading).getLastRequestedPermission();
        shadowOf(loading.getApplication()).grantPermissions(request.requestedPermissions);
        loading.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        Intent intent = shadowOf(loading).getNextStartedActivity();
        // Cleared so a later check for a started activity doesn't find this MainActivity intent.
        shadowOf(loading).clearNextStartedActivities();
        return main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    DecoratedBarcodeView scanner() { return main.bindingLayout.decoratedBarcodeView; }

    void pick(Uri image) {
        // Scanning from an image must stop the camera and start a chooser for any image type with
        // request code 1001; the picked Uri then comes back as a RESULT_OK result.
        main.bindingLayout.mainMenu.buttonScanFromImage.performClick();
        assertNull(scanner().getBarcodeView().getCameraInstance());
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Intent get = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("1001 image/*", request.requestCode + " " + get.getType());
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(image));
    }

    static AlertDialog dialog() { return (AlertDialog) ShadowDialog.getLatestDialog(); }

    static String text(int id) { return ((TextView) dialog().findViewById(id)).getText().toString(); }

    /**
     * 0 means no button is clicked; otherwise the click's work runs on the main looper first.
     * Gives the data of the next started intent, or null when none was started.
     */
    String opened(int button) {
        if (button != 0) {
            dialog().getButton(button).performClick();
            ShadowLooper.idleMainLooper();
        }
        next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getDataString();
    }

    static List<String> history() {
        return Application.database.getHistoryDao().getAll().stream().map(HistoryItems::getCode).collect(Collectors.toList());
    }

    @Test
    public void scanButtonChecksCameraAndDecodesOneCodeOfChosenFormats() throws Exception {
        // Without camera info the device has no camera, so pressing scan shows a toast and the
        // scanner stays hidden.
        ShadowCamera.clearCameraInfo();
        settings(false, false, false);
        BarcodeView view = start().bindingLayout.decoratedBarcodeView.getBarcodeView();
        main.bindingLayout.mainMenu.buttonScan.performClick();
        assertEquals(main.getString(R.string.this_device_don_t_have_camera), ShadowToast.getTextOfLatestToast());
        assertEquals(GONE, scanner().getVisibility());

        // Once a camera exists, pressing scan shows the scanner.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        main.bindingLayout.mainMenu.buttonScan.performClick();
        assertEquals(VISIBLE, scanner().getVisibility());
        LuminanceSource barcode = new RGBLuminanceSource(300, 300, pixels(BarcodeFormat.CODE_128, TEXT));
        // Under the first settings the decoder finds nothing in a Code 128 barcode; after the
        // settings change and another press it reads it.
        assertNull(view.getDecoderFactory().createDecoder(new HashMap<>()).decode(barcode));
        settings(false, true, false);
        main.bindingLayout.mainMenu.buttonScan.performClick();
        // Still one toast: pressing scan with a camera present shows none.
        assertEquals(1, ShadowToast.shownToastCount());
        Decoder decoder = view.getDecoderFactory().createDecoder(new HashMap<>());
        assertEquals(TEXT, decoder.decode(barcode).getText());
        // SINGLE mode stops after the first decoded code.
        assertEquals("SINGLE", getField(view, "decodeMode").toString());
        // Passing the result to the view's private callback, as the camera would, hides the
        // scanner and shows the code in a dialog.
        Result qr = decoder.decode(new RGBLuminanceSource(300, 300, pixels(BarcodeFormat.QR_CODE, WIFI)));
        ((BarcodeCallback) getField(view, "callback")).barcodeResult(new BarcodeResult(qr, null));
        assertEquals(GONE, scanner().getVisibility());
        assertEquals(WIFI, text(android.R.id.message));
    }

    @Test
    public void imageButtonDecodesThePickedImageOnly() throws Exception {
        settings(false, true, true);
        start();
        // A blank image and bytes that are no image both end with no dialog, no started activity
        // and no history entry.
        pick(image(null));
        pick(file(new byte[]{1, 2, 3}));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(opened(0));
        assertEquals(asList(), history());

        pick(image(LINK));
        // With these settings a link opens without pressing a dialog button, the camera runs again
        // and the link is saved.
        assertEquals(LINK, opened(0));
        assertNotNull(scanner().getBarcodeView().getCameraInstance());
        assertEquals(asList(LINK), history());
    }

    @Test
    public void sharedImageIsReadAndQuickWebStartsTheScanner() throws Exception {
        // ReceiverShare turns a shared image into an intent with action read-qr-image for
        // MainActivity, which decodes it and shows the text.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image(TEXT));
        next = shadowOf(Robolectric.buildActivity(ReceiverShare.class, send).setup().get()).getNextStartedActivity();
        assertEquals("read-qr-image", next.getAction());
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(TEXT, text(android.R.id.message));

        // With the default settings a fresh start opens the scanner at once in SINGLE mode.
        start();
        assertEquals(VISIBLE, scanner().getVisibility());
        assertEquals("SINGLE", getField(scanner().getBarcodeView(), "decodeMode").toString());
    }

    @Test
    public void historyKeepsNonBlankCodesFor15Days() throws Exception {
        // History times are in seconds; one entry is 16 days old and one 14.
        long now = System.currentTimeMillis() / 1000;
        Application.database.getHistoryDao().insert(new HistoryItems("", "old", now - 16 * 86400));
        Application.database.getHistoryDao().insert(new HistoryItems("", "recent", now - 14 * 86400));
        // A blank code is not saved and leaves both entries; the next saved code drops the
        // 16-day-old one and sits first.
        start().decodeBitmap(bitmap(" "));
        assertEquals(asList("recent", "old"), history());
        main.decodeBitmap(bitmap(TEXT));
        assertEquals(asList(TEXT, "recent"), history());
    }

    @Test
    public void scanDialogCopiesOpensAndSearches() throws Exception {
        settings(false, true, false);
        // The dialog for a Wi-Fi code: positive copies it and starts nothing, negative opens it as
        // a wifi link, neutral searches the web for it.
        start().decodeBitmap(bitmap(WIFI));
        assertEquals(main.getString(R.string.scan_code), text(androidx.appcompat.R.id.alertTitle));
        assertNull(opened(BUTTON_POSITIVE));
        assertEquals(WIFI, main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        // The "@" in the password becomes %40 and the space in the name %20.
        assertEquals("wifi://:p%40ss@Home%20Net", opened(BUTTON_NEGATIVE));
        Intent wifi = new Intent(Intent.ACTION_VIEW, Uri.parse("wifi://:p%40ss@Home%20Net"));
        // The app's own WifiIntent activity handles wifi links.
        assertEquals(WifiIntent.class.getName(), wifi.resolveActivity(main.getPackageManager()).getClassName());
        assertEquals("https://www.google.com/search?q=" + Uri.encode(WIFI), opened(BUTTON_NEUTRAL));

        main.decodeBitmap(bitmap(LINK));
        assertEquals(LINK, opened(BUTTON_NEGATIVE));
        main.decodeBitmap(bitmap("example.net/x"));
        // A bare host with a path gains https before it opens.
        assertEquals("https://example.net/x", opened(BUTTON_NEGATIVE));
        // checkActivities(true) makes starting an activity that nothing handles fail, so plain
        // text ends with the no_app_to_open toast.
        shadowOf(main.getApplication()).checkActivities(true);
        main.decodeBitmap(bitmap(TEXT));
        assertNull(opened(BUTTON_NEGATIVE));
        assertEquals(main.getString(R.string.no_app_to_open), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vietQrNamesTheBankAndOpensItsAppOnlyWhenKnown() throws Exception {
        start().decodeBitmap(bitmap(VIETQR));
        assertEquals("VietQR", text(androidx.appcompat.R.id.alertTitle));
        assertTrue(text(android.R.id.message).contains("Vietcombank"));
        // With no bank app installed the open button is hidden.
        assertEquals(GONE, dialog().getButton(BUTTON_NEGATIVE).getVisibility());

        // Adding a launcher activity for the bank package makes the open button start it.
        ComponentName app = new ComponentName("com.VCB", "com.VCB.Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(app, launcher);
        main.decodeBitmap(bitmap(VIETQR));
        opened(BUTTON_NEGATIVE);
        assertEquals(app, next.getComponent());
    }

    @Test
    public void menuSwitchesTheTorchOpensHelpAndReloadsSettings() throws Exception {
        android.view.Menu menu = start().bindingLayout.mainMenu.toolbar2.getMenu();
        // The first press turns the torch on and shows the off icon; the second turns it off.
        main.onOptionsItemSelected(menu.findItem(R.id.action_flashlight));
        Bitmap off = ((BitmapDrawable) AppCompatResources.getDrawable(main, R.drawable.ic_flashlight_off_gray)).getBitmap();
        assertTrue(((BitmapDrawable) menu.findItem(R.id.action_flashlight).getIcon()).getBitmap().sameAs(off));
        assertTrue(getField(scanner().getBarcodeView(), "torchOn"));
        main.onOptionsItemSelected(menu.findItem(R.id.action_flashlight));
        assertFalse(getField(scanner().getBarcodeView(), "torchOn"));

        Locale locale = Locale.getDefault();
        String help = "https://qrhelp.example/p/quet-qr.html";
        // Vietnamese gets the help page itself; another language gets it through Google Translate
        // with tl set to that language.
        Locale.setDefault(new Locale("vi"));
        main.onOptionsItemSelected(menu.findItem(R.id.action_help));
        assertEquals(help, opened(0));
        Locale.setDefault(Locale.FRENCH);
        main.onOptionsItemSelected(menu.findItem(R.id.action_help));
        // The locale is restored before the assert so a failure leaves the default locale as it
        // was.
        Locale.setDefault(locale);
        assertEquals("https://translate.google.com/translate?sl=auto&tl=fr&u=" + Uri.encode(help), opened(0));

        main.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Settings must open with request code 1002; class name and code are compared as one
        // string.
        assertEquals(Settings.class.getName() + 1002, request.intent.getComponent().getClassName() + request.requestCode);
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("conf.quick_web", false).commit();
        // Returning from Settings, even cancelled, reloads the settings, so quickWeb follows the
        // stored false.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(Application.quickWeb);
    }
}
