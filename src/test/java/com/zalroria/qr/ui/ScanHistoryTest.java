/*
 * Seeds the scan history by having MainActivity decode three encoded codes. It then opens
 * ScanHistory through the main menu's history button and checks the list, each item's dialog and
 * the clear action. The open helper relies on every decode saving a row and on idling the main
 * looper, so that this work completes before the list is built. The card and tap helpers look up
 * rows by layout position, and findViewByPosition only finds rows that setup has already laid out.
 * Stored rows are read back through the Application's DAO to compare their timestamps and
 * formatting.
 */
package com.zalroria.qr.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.qr.Application;
import com.zalroria.qr.DAO.HistoryItems;
import com.zalroria.qr.MainActivity;
import com.zalroria.qr.R;
import com.zalroria.qr.WifiIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import com.zalroria.qr.QrEncoder;
import app.util.DateFormatter;

/** The history screen as the main screen opens it, over scans the main screen saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanHistoryTest {
    /**
     * A plain text, a Wi-Fi payload and a link, saved in this order, so the newest-first list
     * shows them reversed.
     */
    static final String[] CODES = {"hello world", "WIFI:S:Home;T:WPA;P:secret;;", "https://example.com/a"};

    ScanHistory open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String code : CODES) main.decodeBitmap(QrEncoder.INSTANCE.encode(code, 256));
        idle();
        main.bindingLayout.mainMenu.buttonHistory.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanHistory.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ScanHistory.class, next).setup().get();
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Reads the text of the view with the given id inside the row at position i.
     */
    static String card(ScanHistory h, int i, int id) {
        RecyclerView list = h.layoutBinding.recyclerView;
        return ((TextView) list.getLayoutManager().findViewByPosition(i).findViewById(id)).getText().toString();
    }

    AlertDialog tap(ScanHistory h, int i) {
        h.layoutBinding.recyclerView.getLayoutManager().findViewByPosition(i).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsSavedScansNewestFirstWithTheirTimes() {
        // Seconds since the epoch, the unit the stored timestamps use, as the later multiplication
        // by 1000 shows.
        long now = System.currentTimeMillis() / 1000;
        ScanHistory h = open();
        List<HistoryItems> stored = Application.instance().getHistoryDao().getAll();
        assertEquals(3, h.layoutBinding.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(CODES[2 - i], card(h, i, R.id.textView));
            // Within a minute of the test's start, which allows for the time that open takes.
            assertTrue(Math.abs(stored.get(i).getTimestamp() - now) < 60);
            // The second text view shows the stored timestamp, converted back to milliseconds and
            // passed through the app's DateFormatter.
            assertEquals(DateFormatter.INSTANCE.format(new Date(stored.get(i).getTimestamp() * 1000)), card(h, i, R.id.textView1));
        }
    }

    /**
     * Presses one dialog button for row i and returns the intent it started, or null if it started
     * none.
     */
    Intent clicked(ScanHistory h, int i, int button) {
        tap(h, i).getButton(button).performClick();
        idle();
        return shadowOf(h).getNextStartedActivity();
    }

    @Test
    public void dialogCopiesOpensAndSearches() {
        ScanHistory h = open();
        AlertDialog d = tap(h, 0);
        // Positive copies the row's text and dismisses the dialog; row 0 is the newest scan, the
        // link.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        ClipboardManager cb = (ClipboardManager) h.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(CODES[2], cb.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(CODES[2], clicked(h, 0, AlertDialog.BUTTON_NEGATIVE).getDataString());
        // Row 1 holds the Wi-Fi code. Its negative button builds a wifi URI with the password as
        // user info and the network name as host, and WifiIntent handles that URI.
        Intent wifi = clicked(h, 1, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("wifi://:secret@Home", wifi.getDataString());
        assertEquals(WifiIntent.class.getName(), h.getPackageManager().resolveActivity(wifi, 0).activityInfo.name);
        // Row 2 holds the plain text, and the neutral button builds a search URL with the text
        // percent-encoded, so the space becomes %20.
        assertEquals("https://www.google.com/search?q=hello%20world", clicked(h, 2, AlertDialog.BUTTON_NEUTRAL).getDataString());
        // From here on, starting an intent that no activity matches throws, and the screen turns
        // that into the no-app toast, so no started intent is recorded.
        shadowOf(h.getApplication()).checkActivities(true);
        assertNull(clicked(h, 2, AlertDialog.BUTTON_NEGATIVE));
        assertEquals(h.getString(R.string.no_app_to_open), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearAsksFirstAndBackCloses() {
        ScanHistory h = open();
        // The negative pass runs first because clearing cannot be undone.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertTrue(h.layoutBinding.toolbar.getMenu().performIdentifierAction(R.id.action_clear, 0));
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            idle();
            // Negative cancels and keeps all three rows; positive empties the DAO, the adapter and
            // the laid-out children alike.
            int left = button == AlertDialog.BUTTON_NEGATIVE ? 3 : 0;
            assertEquals(left, Application.instance().getHistoryDao().getAll().size());
            assertEquals(left, h.layoutBinding.recyclerView.getAdapter().getItemCount());
            assertEquals(left, h.layoutBinding.recyclerView.getChildCount());
        }
        // Toolbar back finishes the screen.
        for (int i = 0; i < h.layoutBinding.toolbar.getChildCount(); i++)
            if (h.layoutBinding.toolbar.getChildAt(i) instanceof ImageButton) h.layoutBinding.toolbar.getChildAt(i).performClick();
        assertTrue(h.isFinishing());
    }
}
