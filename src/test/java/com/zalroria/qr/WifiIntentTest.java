/*
 * Follows a scanned Wi-Fi QR code from the main screen into WifiIntent. The payload is encoded to
 * a bitmap and decoded by MainActivity, and the negative button of the result dialog starts a view
 * link. The test resolves that link through the package manager to show that the app's intent
 * filter routes it to WifiIntent, then builds that activity with the link. It checks the filled
 * fields, the up arrow and the network request made on connect, and it checks that a later intent
 * delivered to the open screen refills the form.
 */
package com.zalroria.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WifiIntentTest {
    @Test
    public void scannedWifiCodeOpensTheScreenFilledAndConnectRequestsTheNetwork() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.decodeBitmap(QrEncoder.INSTANCE.encode("WIFI:S:Home Net;T:WPA;P:p@ss w0rd;;", 400));
        // Runs queued main-thread work so that the result dialog is shown before it is fetched.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The link the open button hands on is taken by WifiIntent's intent filter.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        ResolveInfo info = main.getPackageManager().resolveActivity(link, 0);
        assertEquals(WifiIntent.class.getName(), info.activityInfo.name);
        // The component is set explicitly so the built WifiIntent receives the resolved link as
        // its own intent.
        link.setComponent(new ComponentName(main, info.activityInfo.name));

        ActivityController<WifiIntent> controller = Robolectric.buildActivity(WifiIntent.class, link).setup();
        WifiIntent wifi = controller.get();
        assertEquals("Home Net", wifi.bindingLayout.editSsid.getText().toString());
        assertEquals("p@ss w0rd", wifi.bindingLayout.editPass.getText().toString());
        // A non-zero result of the mask means the action bar shows the up arrow.
        assertNotEquals(0, wifi.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        wifi.bindingLayout.buttonConnect.performClick();
        ConnectivityManager cm = (ConnectivityManager) wifi.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Connect registers exactly one network callback with ConnectivityManager, which is
        // observed through its shadow.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        assertEquals(wifi.getString(R.string.trying_to_connect_wifi_network), ShadowToast.getTextOfLatestToast());

        // A second link while the screen is open fills it again.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wifi://:abc%3B1@Cafe")));
        assertEquals("Cafe", wifi.bindingLayout.editSsid.getText().toString());
        assertEquals("abc;1", wifi.bindingLayout.editPass.getText().toString());
    }
}
