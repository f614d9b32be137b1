/*
 * Robolectric tests run DialogDownloadAPK, GetUpdateActivity and GetUpdate against a local
 * TestServer, clicking their buttons and checking texts, toasts, preferences and the intents they
 * start. Downloads run in the background, so await polls a supplier and idles the main looper
 * between tries, with a 20-second limit. awaitInstall builds on await to catch the ACTION_VIEW
 * intent for the APK and to compare the file on disk with TestServer.BODY. A new server is made
 * before each test and stopped after it. Cancels are confirmed through the static
 * FileDownloader.cancelled flag.
 */
package miveren.hlibs.android;

import static android.content.pm.PackageInstaller.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalroria.qr.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

import app.download.FileDownloader;
import app.download.TestServer;
import miveren.hlibs.android.activity.GetUpdateActivity;
import miveren.hlibs.android.dialog.DialogDownloadAPK;
import miveren.hlibs.android.update.GetUpdate;

/** The update and APK download screens as a host app starts them, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TestServer server;

    /** Made in the test, after Robolectric installs Conscrypt, so both ends use its TLS. */
    @Before
    public void startServer() throws Exception {
        server = new TestServer();
    }

    @After
    public void stopServer() {
        // Runs after every test, including a failed one.
        server.stop();
    }

    private static <T> T await(Supplier<T> value) throws Exception {
        T result;
        // Returns the first non-null value. While the value is null, the deadline is asserted on
        // each round, so a stalled download fails the test after 20 seconds instead of hanging.
        // The looper is idled so that callbacks posted by the download can run.
        for (long end = System.currentTimeMillis() + 20_000; (result = value.get()) == null; Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    /** Waits for the installer to open the APK, the whole download. */
    private void awaitInstall(File apk) throws Exception {
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        // The installer is opened as an ACTION_VIEW with the APK MIME type on a file Uri.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("application/vnd.android.package-archive", next.getType());
        assertEquals(Uri.fromFile(apk), next.getData());
        // The whole body has replaced the one-byte file written before the download.
        assertArrayEquals(TestServer.BODY, Files.readAllBytes(apk.toPath()));
    }

    private static Activity start(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns the view's text after the click, so a test can check a label that the click changed,
     * such as the Install label.
     */
    private static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return text(activity, id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Cancel has to set the static FileDownloader.cancelled flag and finish the screen.
     */
    private static void assertCancelCloses(Activity screen) {
        click(screen, R.id.lib_button_cancel);
        assertTrue(FileDownloader.cancelled && screen.isFinishing());
    }

    @Test
    public void dialogDownloadApkOpensTheInstaller() throws Exception {
        // With file_name "app", the download is saved as app.apk in the files directory, over this
        // one-byte file.
        File apk = new File(app.getFilesDir(), "app.apk");
        Files.write(apk.toPath(), new byte[]{1});
        Intent intent = new Intent(app, DialogDownloadAPK.class).putExtra("link", server.url(false, "/file"))
                .putExtra("file_name", "app").putExtra("dialog_title", "Update").putExtra("dialog_messenger", "A new version");
        Activity dialog = start(DialogDownloadAPK.class, intent);
        assertEquals("Update", dialog.getTitle().toString());
        assertEquals("A new version", text(dialog, R.id.lib_text_message));
        click(dialog, R.id.lib_button_update);
        awaitInstall(apk);
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.lib_progress)).getProgress());
        assertTrue(dialog.isFinishing());
        // A second instance is opened only to check cancel.
        assertCancelCloses(start(DialogDownloadAPK.class, intent));
    }

    @Test
    public void getUpdateActivityDownloadsThenInstallsAtOnce() throws Exception {
        // The screen offers version 7, and that number is compared with the downloaded file's
        // versionCode.
        Intent intent = new Intent(app, GetUpdateActivity.class).putExtra("DEF_EXTRA_UPDATE", server.url(false, "/file")).putExtra("DEF_EXTRA_VERSION", 7);
        // An earlier update's APK is downloaded over; the offered version, once there, installs at once.
        File apk = new File(app.getExternalFilesDir(null), "download.apk");
        Files.write(apk.toPath(), new byte[]{1});
        Activity screen = start(GetUpdateActivity.class, intent);
        click(screen, R.id.lib_button_update);
        awaitInstall(apk);
        assertEquals("300.0 KB", text(screen, R.id.lib_text_size));
        assertTrue(screen.isFinishing());

        // Once the archive at download.apk reports versionCode 7, the same number that is offered,
        // the screen installs without downloading, and the progress bar stays GONE.
        PackageInfo offered = new PackageInfo();
        offered.versionCode = 7;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), offered);
        screen = start(GetUpdateActivity.class, intent);
        click(screen, R.id.lib_button_update);
        awaitInstall(apk);
        assertEquals(View.GONE, screen.findViewById(R.id.lib_progress).getVisibility());
    }

    @Test
    public void getUpdateActivitySkipLaterAndRetry() throws Exception {
        // Port 1 on the loopback address is not served, so any download from this link fails.
        Intent intent = new Intent(app, GetUpdateActivity.class).putExtra("DEF_EXTRA_UPDATE", "http://127.0.0.1:1/x");
        Activity screen = start(GetUpdateActivity.class, new Intent(intent).putExtra("DEF_EXTRA_VERSION", 7));
        // Skip saves the offered version, 7, under "_skipt_update_code" and closes the screen.
        click(screen, R.id.lib_button_skip);
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(app).getInt("_skipt_update_code", 0));
        assertTrue(screen.isFinishing());

        screen = start(GetUpdateActivity.class, intent);
        // Without a version extra there is nothing to skip, so the skip button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.lib_button_skip).getVisibility());
        assertCancelCloses(screen);

        Activity failing = start(GetUpdateActivity.class, intent);
        click(failing, R.id.lib_button_update);
        // await waits for a non-null value, so this returns "" once the update button is shown
        // again and null until then.
        await(() -> failing.findViewById(R.id.lib_button_update).isShown() ? "" : null);
        assertEquals(app.getString(R.string.lib_retry), text(failing, R.id.lib_button_update));
        assertEquals(app.getString(R.string.lib_download_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getUpdateInstallsThroughASession() throws Exception {
        // Here the version is a string, and it appears in the title after the update title text.
        Intent intent = new Intent(app, GetUpdate.class).putExtra("DEF_EXTRA_UPDATE", server.url(true, "/file"))
                .putExtra("DEF_EXTRA_PACKAGE", "org.other.app").putExtra("DEF_EXTRA_VERSION", "2.1");
        ActivityController<GetUpdate> controller = Robolectric.buildActivity(GetUpdate.class, intent).setup();
        GetUpdate screen = controller.get();
        assertEquals(app.getString(R.string.lib_update_title) + " 2.1", screen.getTitle().toString());
        assertEquals(app.getString(R.string.lib_package_label) + " org.other.app", text(screen, R.id.lib_text_message));
        File apk = new File(app.getExternalFilesDir(null), "download.apk");
        Files.write(apk.toPath(), new byte[]{1});
        // Clicking turns the update button's label into the install label.
        assertEquals(app.getString(R.string.lib_install), click(screen, R.id.lib_button_update));

        // Robolectric's installer reports a committed session at once, with no status extra.
        Intent status = await(() -> shadowOf(app).getNextStartedActivity());
        // The status intent of the install session is addressed back to GetUpdate.
        assertEquals(GetUpdate.class.getName(), status.getComponent().getClassName());
        assertEquals("300.0 KB", text(screen, R.id.lib_text_size));
        assertArrayEquals(TestServer.BODY, Files.readAllBytes(apk.toPath()));

        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // A pending-user-action status makes the screen start the confirm intent it carries.
        controller.newIntent(new Intent(status).putExtra(EXTRA_STATUS, STATUS_PENDING_USER_ACTION).putExtra(Intent.EXTRA_INTENT, confirm));
        assertEquals(confirm.getAction(), shadowOf(app).getNextStartedActivity().getAction());
        // A failure status shows a toast starting with "Install failed!", and a success status
        // shows "Install succeeded!" and finishes the screen.
        controller.newIntent(new Intent(status).putExtra(EXTRA_STATUS, STATUS_FAILURE));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Install failed!"));
        controller.newIntent(new Intent(status).putExtra(EXTRA_STATUS, STATUS_SUCCESS));
        assertEquals("Install succeeded!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // A download that can't be moved to download.apk is dropped and offered again.
        apk.delete();
        // A non-empty directory now holds the download.apk path, so the finished download can't
        // take that name.
        new File(apk, "taken").mkdirs();
        Activity blocked = start(GetUpdate.class, intent);
        click(blocked, R.id.lib_button_update);
        await(() -> blocked.findViewById(R.id.lib_button_update).isShown() ? "" : null);
        assertEquals(app.getString(R.string.lib_retry), text(blocked, R.id.lib_button_update));
        assertEquals(app.getString(R.string.lib_download_failed), ShadowToast.getTextOfLatestToast());
        // After the failure, download_cache is removed and the installer is never started.
        assertFalse(new File(app.getExternalFilesDir(null), "download_cache").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertCancelCloses(start(GetUpdate.class, intent));
    }
}
