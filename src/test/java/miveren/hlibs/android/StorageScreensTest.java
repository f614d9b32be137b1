/*
 * Robolectric tests drive SettingActivity, FolderPickerActivity, FileSelector, CharactorPicker and
 * DatabaseFailed the way a host app would, and check the views they show, the preferences they
 * save and the files they leave on disk. The switch test reopens SettingActivity to confirm that
 * the storage mode is read back from PrefsStore. The move tests pass the settings screen's request
 * into the picker and tap a row. They then hand the picker's result back through moveAndExit,
 * which idles the main looper until the move's exit call arrives. TwoStorages is installed only
 * for the test that needs a second external directory.
 */
package miveren.hlibs.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;

import miveren.hlibs.android.activity.SettingActivity;
import miveren.hlibs.android.dialog.CharactorPicker;
import miveren.hlibs.android.dialog.DatabaseFailed;
import miveren.hlibs.android.dialog.FileSelector;
import prefs.PrefsStore;
import res.ResIds;
import ui.FolderPickerActivity;
import util.FileLocator;
import util.StorageUtil;

/**
 * The library's storage screens as a host app opens them: the storage switches, the storage picker
 * and the move it starts, the file selector and the two plain screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageScreensTest {
    /**
     * The Robolectric application. Its files, cache, database and external directories are where
     * write places each fixture and where the moved files are looked for afterwards.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A device with a second external storage (an SD card), which Robolectric lacks. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class TwoStorages extends ShadowContextImpl {
        /**
         * Builds two sibling directories, named kind plus 1 and kind plus 2 (files1 and files2 for
         * kind "files"), under the parent of Robolectric's single external files directory, and
         * creates them on disk. Because both the files list and the cache list use the same
         * anchor, they sit side by side.
         */
        private File[] dirs(String kind) {
            File base = super.getExternalFilesDir(null).getParentFile();
            File[] dirs = {new File(base, kind + 1), new File(base, kind + 2)};
            for (File dir : dirs) {
                dir.mkdirs();
            }
            return dirs;
        }

        /**
         * Every type argument gets the same pair back, so ContextCompat.getExternalFilesDirs gives
         * files1 at index 0 and files2 at index 1. The tests treat index 1 as the second storage.
         */
        @Override
        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            return dirs("files");
        }

        /**
         * The matching cache pair, so cacheDirs[1] in the move test is cache2, which is where the
         * moved cache file is expected.
         */
        @Implementation
        protected File[] getExternalCacheDirs() {
            return dirs("cache");
        }
    }

    /**
     * Creates dir if it is missing and writes a file whose content is its own name's bytes, so
     * every fixture is non-empty. It returns the file so a test can later check that it was moved
     * away.
     */
    private static File write(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    /** Hands the picker's result to the storage screen and runs its move; gives the progress dialog. */
    private static Dialog moveAndExit(SettingActivity setting, Intent request, Intent data) throws Exception {
        // The move ends in System.exit(0) on the main looper: a SecurityManager (JDK 17 allows one
        // at run time) turns it into an exception here instead of ending the test JVM.
        SecurityManager previous = System.getSecurityManager();
        // Every other permission check passes, so Robolectric and JUnit keep working while this
        // manager is installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            // Only an exit request is refused, and the status is carried in the message so the
            // caller can compare it with "exit 0".
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // Stays null until idling the looper throws, and the first exit caught ends the polling
        // loop.
        String exit = null;
        Dialog progress;
        try {
            // Delivers the picker's result as the answer to the original request, which starts the
            // move and shows the progress dialog that is returned.
            shadowOf(setting).receiveResult(request, Activity.RESULT_OK, data);
            progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // Polls at most 500 times with a 10 ms sleep each, about five seconds in all. Each
            // round idles the main looper so that work posted from the move runs and the refused
            // exit surfaces from idle().
            for (int i = 0; i < 500 && exit == null; i++) {
                Thread.sleep(10);
                try {
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (SecurityException e) {
                    exit = e.getMessage();
                }
            }
            assertFalse(progress.isShowing());
        } finally {
            // Restored in finally, so a failing assertion can't leave exits blocked for later
            // tests.
            System.setSecurityManager(previous);
        }
        // If the loop ran out of rounds, exit is still null and this fails instead of returning
        // the dialog.
        assertEquals("exit 0", exit);
        return progress;
    }

    @Test
    public void storageSwitchesLockEachOtherAndSurviveAReopen() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no mode saved, the label shows the internal files directory.
        assertEquals(context.getFilesDir().getPath(), ((TextView) setting.findViewById(ResIds.storageLabel)).getText().toString());
        SwitchCompat primary = setting.findViewById(ResIds.primaryStorageSwitch);
        SwitchCompat secondary = setting.findViewById(ResIds.secondaryStorageSwitch);
        // Turning the primary switch on saves mode 2 and disables the secondary switch, so the two
        // can't both be on.
        primary.performClick();
        assertEquals(2, PrefsStore.getStorageMode(context));
        assertFalse(secondary.isEnabled());

        // A new activity has to read mode 2 back from PrefsStore, which restores the checked
        // primary switch and the locked secondary one.
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        primary = setting.findViewById(ResIds.primaryStorageSwitch);
        secondary = setting.findViewById(ResIds.secondaryStorageSwitch);
        assertTrue(primary.isChecked());
        assertFalse(secondary.isEnabled());
        // Turning primary off gives mode 1. Then turning secondary on gives mode 3 and locks
        // primary, which the third opening confirms.
        primary.performClick();
        assertEquals(1, PrefsStore.getStorageMode(context));
        secondary.performClick();
        assertEquals(3, PrefsStore.getStorageMode(context));
        assertFalse(primary.isEnabled());

        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((SwitchCompat) setting.findViewById(ResIds.secondaryStorageSwitch)).isChecked());
        assertFalse(setting.findViewById(ResIds.primaryStorageSwitch).isEnabled());
    }

    @Test
    @Config(shadows = TwoStorages.class)
    public void pickedLocationMovesTheDataThereAndExits() throws Exception {
        // Read before the move, because the cache file is expected to land in the second cache
        // directory, cacheDirs[1], rather than under the chosen files directory.
        File[] cacheDirs = ContextCompat.getExternalCacheDirs(context);
        // One fixture for each area the move covers: the databases directory, the backup folder, a
        // top-level file and the cache.
        File db = write(new File(context.getApplicationInfo().dataDir, "databases"), "lib.db");
        File backup = write(new File(context.getFilesDir(), "backup"), "b.json");
        File file = write(context.getFilesDir(), "locations.json");
        File cache = write(context.getCacheDir(), "c.tmp");

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(ResIds.changeLocation).performClick();
        ShadowActivity.IntentForResult request = shadowOf(setting).getNextStartedActivityForResult();
        // The settings screen asks for the picker with request code 109, and the same intent is
        // later used to deliver the result.
        assertEquals(109, request.requestCode);
        assertEquals(FolderPickerActivity.class.getName(), request.intent.getComponent().getClassName());

        Activity picker = Robolectric.buildActivity(FolderPickerActivity.class, request.intent).setup().get();
        // The picker's list is the first child of its content view, in the order internal,
        // external 0, external 1.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        File[] externals = ContextCompat.getExternalFilesDirs(context, null);
        File external = externals[1];
        assertEquals(3, list.getCount());
        assertEquals(context.getFilesDir().getPath(), list.getItemAtPosition(0));
        assertEquals(externals[0].getPath(), list.getItemAtPosition(1));
        assertEquals(external.getPath(), list.getItemAtPosition(2));
        // Tapping row 2 returns the old and new paths and indices (0 and 2). The new index is
        // already stored before any file moves, so FileLocator resolves names against the chosen
        // directory.
        list.performItemClick(null, 2, 2);
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals(context.getFilesDir().getPath(), data.getStringExtra("_data_pre"));
        assertEquals(external.getPath(), data.getStringExtra("_data"));
        assertEquals(0, data.getIntExtra("_data_pre_index", -1));
        assertEquals(2, data.getIntExtra("_data_index", -1));
        assertEquals(2, StorageUtil.getStorageIndex(context));
        assertEquals(new File(external, "x").getPath(), new FileLocator(context).filePath("x"));

        moveAndExit(setting, request.intent, data);
        // Every source file is gone after the move, and each one reappears under the same relative
        // path in the new storage.
        for (File moved : new File[]{db, backup, file, cache}) {
            assertFalse(moved.getPath(), moved.exists());
        }
        assertTrue(new File(external, "databases/lib.db").isFile());
        assertTrue(new File(external, "backup/b.json").isFile());
        assertTrue(new File(external, "locations.json").isFile());
        assertTrue(new File(cacheDirs[1], "c.tmp").isFile());
    }

    @Test
    public void moveFromExternalToInternalShowsEachNameAndBringsTheBackups() throws Exception {
        // Mode 2 puts the starting data in Robolectric's external files directory.
        PrefsStore.setStorageMode(2, context);
        File external = context.getExternalFilesDir(null);
        File db = write(new File(external, "databases"), "ledger.db");
        File backup1 = write(new File(external, "backup"), "ledger-1.bak");
        File backup2 = write(new File(external, "backup"), "ledger-2.bak");
        File settings = write(external, "settings.json");

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(ResIds.changeLocation).performClick();
        Intent request = shadowOf(setting).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(FolderPickerActivity.class, request).setup().get();
        ((ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // Row 0 picks internal storage.
        Dialog progress = moveAndExit(setting, request, shadowOf(picker).getResultIntent());

        // The dialog's message is left showing the name of settings.json, the last one reported.
        assertEquals("Moving: settings.json", shadowOf((ProgressDialog) progress).getMessage().toString());
        for (File moved : new File[]{db, backup1, backup2, settings}) {
            assertFalse(moved.getPath(), moved.exists());
        }
        // The database lands where getDatabasePath looks, and both backups land in the backup
        // folder under the internal files directory.
        assertTrue(context.getDatabasePath("ledger.db").isFile());
        assertTrue(new File(context.getFilesDir(), "backup/ledger-1.bak").isFile());
        assertTrue(new File(context.getFilesDir(), "backup/ledger-2.bak").isFile());
        assertTrue(new File(context.getFilesDir(), "settings.json").isFile());
    }

    @Test
    public void fileSelectorListsMatchingFilesAndReturnsTheTappedOne() throws Exception {
        File dir = new File(context.getFilesDir(), "pick");
        // sub.txt is a directory, so although its name matches ".txt" it gives no row, and only
        // notes.txt is listed.
        new File(dir, "sub.txt").mkdirs();
        write(dir, "notes.txt");
        write(dir, "image.png");
        // "_def_path" is the folder that is opened and "_pattem" is the filter applied to names.
        Intent intent = new Intent(context, FileSelector.class).putExtra("_def_path", dir.getPath()).putExtra("_pattem", ".txt");
        Activity selector = Robolectric.buildActivity(FileSelector.class, intent).setup().get();
        RecyclerView list = selector.findViewById(ResIds.fileList);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("notes.txt", ((TextView) row.findViewById(ResIds.fileNameText)).getText().toString());
        // Tapping a row finishes the screen with RESULT_OK and the full path under "_select_path".
        row.performClick();
        assertTrue(selector.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        assertEquals(new File(dir, "notes.txt").getPath(), shadowOf(selector).getResultIntent().getStringExtra("_select_path"));

        // An empty filter lists two of the three entries.
        intent.putExtra("_pattem", "");
        list = Robolectric.buildActivity(FileSelector.class, intent).setup().get().findViewById(ResIds.fileList);
        assertEquals(2, list.getAdapter().getItemCount());

        // A folder that doesn't exist gives an empty list rather than an error.
        intent.putExtra("_def_path", new File(dir, "missing").getPath());
        list = Robolectric.buildActivity(FileSelector.class, intent).setup().get().findViewById(ResIds.fileList);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void plainScreensShowAndClose() {
        // Runs CharactorPicker through its whole lifecycle to destroy after checking that its
        // content is shown.
        ActivityController<CharactorPicker> picker = Robolectric.buildActivity(CharactorPicker.class).setup();
        assertTrue(((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0).isShown());
        picker.pause().stop().destroy();

        Activity failed = Robolectric.buildActivity(DatabaseFailed.class).setup().get();
        View close = failed.findViewById(ResIds.closeButton);
        assertTrue(close.isShown());
        // The close button on DatabaseFailed finishes the screen.
        close.performClick();
        assertTrue(failed.isFinishing());
    }
}
