/*
 * Drives the Settings activity under Robolectric and checks both what its preference entries start
 * and how its switches reach the main screen. The open helper builds the activity and stores it in
 * a field, and the fragment lookup, entry click and toolbar-back helpers all act on that stored
 * instance, so open must run before any of them. Each click returns the next activity the shadow
 * recorded as started. That lets an entry be checked by the link or mail intent it launches, or by
 * null when it only moves within the settings screen.
 */
package com.zalroria.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Locale;


@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by open and read by every helper below; null until open has run.
     */
    private Settings settings;

    private Settings open(Intent intent) {
        settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
        return settings;
    }

    /**
     * The fragment class is written with its full name because the simple name Settings already
     * means the activity under test.
     */
    private com.zalroria.qr.Fragments.Settings fragment() {
        return (com.zalroria.qr.Fragments.Settings) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_settings);
    }

    /** Clicks the entry and returns what it started. */
    private Intent click(String key) {
        Preference preference = fragment().findPreference(key);
        preference.performClick();
        // getNextStartedActivity takes the oldest queued intent off the shadow's queue, so each
        // click consumes its own start, and the call returns null when nothing was started.
        return shadowOf(settings).getNextStartedActivity();
    }

    private void toolbarBack() {
        // Presses every touchable ImageButton in the toolbar, which the tests rely on to act as
        // the back arrow.
        for (View v : settings.layout.toolbar.getTouchables()) {
            if (v instanceof ImageButton) v.performClick();
        }
    }

    @Test
    public void entriesOpenTheirPages() {
        open(new Intent());
        assertEquals("https://appmaker.example/privacy.txt", click("st_privacy").getDataString());
        Locale locale = Locale.getDefault();
        // The privacy link depends on the default locale, and Vietnamese selects a
        // language-suffixed page; the finally block restores the locale so later tests are not
        // affected.
        Locale.setDefault(new Locale("vi"));
        try {
            assertEquals("https://appmaker.example/privacy_vi.txt", click("st_privacy").getDataString());
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("https://appmaker.example/", click("st_website").getDataString());

        // The about entry starts no activity, so the click yields null.
        assertNull(click("st_about"));
        assertEquals("https://t.me/sample_user", click("st_send_telegram").getDataString());
        // The email entry starts a wrapping intent, and the SENDTO intent with the recipient array
        // rides inside it as EXTRA_INTENT.
        Intent mail = click("st_send_email").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@appmaker.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("https://twitter.com/appmaker", click("st_open_twitter").getDataString());
        assertEquals("https://www.instagram.com/appmaker/", click("st_open_instagram").getDataString());
        // The version entry is checked through its summary text rather than through a click.
        assertEquals("1.0.96_release(96-release)", fragment().findPreference("st_version").getSummary());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void switchesChangeTheMainScreenAfterBackWalksTheScreens() {
        // Settings is opened from the main screen's menu for a result, so that its result can
        // later be handed back to this same MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        open(intent);

        // The 2D switch is found by a key taken from string resources, while the direct-scan
        // switch uses a literal key; each click is checked through the static field on Application
        // that it sets at once.
        click(main.getString(R.string.conf_support2d));
        assertTrue(Application.support2d);
        click("conf.dirrect_scan");
        assertTrue(Application.directScan);

        // Back key, then toolbar back: each returns from the about screen first, then closes.
        click("st_about");
        settings.onBackPressed();
        assertNotNull(fragment().findPreference("st_privacy"));
        assertFalse(settings.isFinishing());
        click("st_about");
        toolbarBack();
        assertNotNull(fragment().findPreference("st_privacy"));
        assertFalse(settings.isFinishing());
        toolbarBack();
        assertTrue(settings.isFinishing());

        // The main screen reloads the stored settings, and now opens a scanned link at once.
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertFalse(Application.directScan);
        main.decodeBitmap(QrEncoder.INSTANCE.encode("https://example.com/a", 300));
        assertEquals("https://example.com/a", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
