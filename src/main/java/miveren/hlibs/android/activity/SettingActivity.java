/*
 * Settings screen for where app data is kept. Two switches write a storage mode through
 * PrefsStore: 2 for primary, 3 for secondary, 1 when neither is on. Turning one on disables the
 * other, so they never both apply. The change-location button opens FolderPickerActivity with
 * request 109. A returned pair of different paths starts moveData on a new thread, which copies
 * databases, backups, top-level files and cache to the new location, reports each name in a
 * progress dialog through the UI thread, and then ends the process. progressDialog is the state
 * shared by onActivityResult, the message helpers and dismissAndExit.
 */
package miveren.hlibs.android.activity;

import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import res.LayoutRes;
import res.ResIds;
import res.StringRes;

import prefs.PrefsStore;

import app.ui.BaseActivity;
import ui.FolderPickerActivity;

import util.FileLocator;
import util.PathUtil;
import util.StorageUtil;

import analytics.AnalyticsHelper;

@Deprecated
public class SettingActivity extends BaseActivity {
    /**
     * While either switch is on, the other is kept disabled.
     */
    private SwitchCompat primaryStorageSwitch;
    private SwitchCompat secondaryStorageSwitch;
    /**
     * Created in onActivityResult before the move thread starts; every helper that touches it runs
     * only after that point.
     */
    ProgressDialog progressDialog;


    /**
     * The four message helpers build the same text: the moving string followed by the file name,
     * e.g. the moving text followed by "app.db" while that database is copied.
     */
    private void setDatabaseMessage(String name) {
        progressDialog.setMessage(getString(StringRes.moving) + name);
    }

    private void setBackupMessage(String name) {
        progressDialog.setMessage(getString(StringRes.moving) + name);
    }

    private void setFilesMessage(String name) {
        progressDialog.setMessage(getString(StringRes.moving) + name);
    }

    private void setCacheMessage(String name) {
        progressDialog.setMessage(getString(StringRes.moving) + name);
    }

    /**
     * System.exit(0) ends the whole process right after the dialog closes, so nothing queued after
     * it runs.
     */
    private void dismissAndExit() {
        progressDialog.dismiss();
        System.exit(0);
    }

    // Moves databases, backups, files and cache from the previous location to the new one, then exits
    private void moveData(int preIndex, String preData, int index, String path) {
        // Source databases: with preIndex 0, the app's dataDir with "databases/" appended;
        // otherwise preData with "/databases/" appended.
        File db = preIndex == 0 ? new File(PathUtil.withTrailingSlash(getApplicationInfo().dataDir) + "databases/") : new File(PathUtil.withTrailingSlash(preData + "/databases/"));
        // listFiles returns null for a missing or unreadable directory, which skips this step
        // without error.
        File[] files = db.listFiles();
        if (files != null) {
            for (File fi : files) {
                try {
                    // Only regular files are moved; subdirectories inside databases/ are left
                    // where they are.
                    if (fi.isFile()) {
                        final String name = fi.getName();
                        runOnUiThread((() -> {
                            setDatabaseMessage(name);
                        }));
                        File n;
                        // Destination: index 0 uses the platform database path for the same name;
                        // any other index uses FileLocator's storage path for it.
                        if (index == 0)
                            n = new ContextWrapper(this).getDatabasePath(name);
                        else {
                            n = new File(new FileLocator(this).storagePath(name));
                        }
                        // An existing target is never overwritten, and its source is kept, so
                        // running the move twice copies each database once.
                        if (!n.exists()) {
                            int bytesum;
                            byte[] buffer = new byte[1024];
                            // A failed copy leaves the source in place and no partial target behind.
                            try (InputStream inStream = new FileInputStream(fi.getPath());
                                 OutputStream fs = new FileOutputStream(n.getPath())) {
                                // Copies in 1024-byte chunks; read returns -1 at end of stream,
                                // which ends the loop.
                                while ((bytesum = inStream.read(buffer)) > 0) {
                                    fs.write(buffer, 0, bytesum);
                                }
                                fs.close();
                                fs.flush();
                                inStream.close();
                                // The source is deleted only after the whole copy loop has
                                // finished without an IOException.
                                fi.delete();
                            } catch (IOException e) {
                                e.printStackTrace();
                                n.delete();
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // Backups come from "backup/" under the internal files directory when preIndex is 0, or
        // under preData otherwise.
        File bk = preIndex == 0 ? new File(PathUtil.withTrailingSlash(new ContextWrapper(this).getFilesDir().getPath()) + "backup/") : new File(PathUtil.withTrailingSlash(preData) + "backup/");
        File[] f = bk.listFiles();
        if (f != null) {
            for (File fi : f) {
                try {
                    if (fi.isFile()) {
                        final String name = fi.getName();
                        runOnUiThread((() -> {
                            setBackupMessage(name);
                        }));
                        File n;
                        if (index == 0) {
                            // The backup directory is created before the target file is opened,
                            // since FileOutputStream cannot create missing parent folders.
                            FileLocator.makeDirs(PathUtil.withTrailingSlash(new ContextWrapper(this).getFilesDir().getPath()) + "backup/");
                            n = new File(PathUtil.withTrailingSlash(new ContextWrapper(this).getFilesDir().getPath()) + "backup/" + name);
                        } else {
                            FileLocator.makeDirs(PathUtil.withTrailingSlash(path) + "backup/");
                            n = new File(PathUtil.withTrailingSlash(path) + "backup/" + name);
                        }
                        if (!n.exists()) {
                            int bytesum;
                            byte[] buffer = new byte[1024];
                            try (InputStream inStream = new FileInputStream(fi.getPath());
                                 OutputStream fs = new FileOutputStream(n.getPath())) {
                                while ((bytesum = inStream.read(buffer)) > 0) {
                                    fs.write(buffer, 0, bytesum);
                                }
                                fs.close();
                                fs.flush();
                                inStream.close();
                                fi.delete();
                            } catch (IOException e) {
                                e.printStackTrace();
                                n.delete();
                            }
                        }
                    }
                } catch (Exception h) {
                    h.printStackTrace();
                }
            }
        }
        // Lists only the top level of the files directory or preData; the backup/ folder is
        // skipped by the isFile check because the step above already handled it.
        File files1 = preIndex == 0 ? new File(PathUtil.withTrailingSlash(new ContextWrapper(this).getFilesDir().getPath())) : new File(PathUtil.withTrailingSlash(preData));
        File[] f1 = files1.listFiles();
        if (f1 != null) {
            for (File fi : f1) {
                try {
                    if (fi.isFile()) {
                        final String name = fi.getName();
                        runOnUiThread((() -> {
                            setFilesMessage(name);
                        }));
                        File n;
                        if (index == 0)
                            n = new File(PathUtil.withTrailingSlash(getFilesDir().getPath()) + name);
                        else {
                            n = new File(PathUtil.withTrailingSlash(path) + name);
                        }
                        if (!n.exists()) {
                            int bytesum;
                            byte[] buffer = new byte[1024];
                            try (InputStream inStream = new FileInputStream(fi.getPath());
                                 OutputStream fs = new FileOutputStream(n.getPath())) {
                                while ((bytesum = inStream.read(buffer)) > 0) {
                                    fs.write(buffer, 0, bytesum);
                                }
                                fs.close();
                                fs.flush();
                                inStream.close();
                                fi.delete();
                            } catch (IOException e) {
                                e.printStackTrace();
                                n.delete();
                            }
                        }
                    }
                } catch (Exception h) {
                    h.printStackTrace();
                }
            }
        }
        // Non-zero storage indexes map to external cache directories offset by one: preIndex 1
        // reads element 0 of getExternalCacheDirs, preIndex 2 reads element 1.
        File[] f2 = preIndex == 0 ? new File(PathUtil.withTrailingSlash(new ContextWrapper(this).getCacheDir().getPath())).listFiles() : new File(PathUtil.withTrailingSlash(ContextCompat.getExternalCacheDirs(this)[preIndex - 1].getPath())).listFiles();
        if (f2 != null) {
            for (File fi : f2) {
                try {
                    if (fi.isFile()) {
                        final String name = fi.getName();
                        runOnUiThread((() -> {
                            setCacheMessage(name);
                        }));
                        File n;
                        if (index == 0)
                            n = new File(PathUtil.withTrailingSlash(new ContextWrapper(this).getCacheDir().getPath()) + name);
                        else {
                            n = new File(PathUtil.withTrailingSlash(ContextCompat.getExternalCacheDirs(this)[index - 1].getPath()) + name);
                        }
                        // Unlike the other three steps, an existing cache target is deleted and
                        // replaced, so the source copy always wins.
                        if (n.exists())
                            n.delete();
                        int bytesum;
                        byte[] buffer = new byte[1024];
                        try (InputStream inStream = new FileInputStream(fi.getPath());
                             OutputStream fs = new FileOutputStream(n.getPath())) {
                            while ((bytesum = inStream.read(buffer)) > 0) {
                                fs.write(buffer, 0, bytesum);
                            }
                            fs.close();
                            fs.flush();
                            inStream.close();
                            fi.delete();
                        } catch (IOException e) {
                            e.printStackTrace();
                            n.delete();
                        }

                    }
                } catch (Exception ignored) {
                }
            }
        }
        // Runs once all four steps are done, whatever individual files failed, since each file's
        // errors are caught inside its loop.
        runOnUiThread(this::dismissAndExit);
    }

    public void changeLocation(View v) {
        // Request code 109 is the one onActivityResult waits for.
        startActivityForResult(new Intent(SettingActivity.this, FolderPickerActivity.class), 109);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and a null intent are ignored; the result code itself is not
        // checked.
        if (requestCode != 109 || data == null)
            return;
        String preData = data.getStringExtra("_data_pre");
        String path = data.getStringExtra("_data");
        int preIndex = data.getIntExtra("_data_pre_index", 0);
        int index = data.getIntExtra("_data_index", 0);
        // Picking the current location again moves nothing and shows no dialog.
        if (preData.equals(path))
            return;
        // The indeterminate dialog is shown before the thread starts, so the helpers called from
        // moveData always find it set.
        progressDialog = ProgressDialog.show(SettingActivity.this, "Moving data", "Please wait", true);
        // Copying runs off the main thread; moveData posts every view change back with
        // runOnUiThread.
        new Thread(() -> moveData(preIndex, preData, index, path)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activitySetting);
        setTitle(getString(StringRes.settingTitle));
        findViewById(ResIds.changeLocation).setOnClickListener(this::changeLocation);
        primaryStorageSwitch = findViewById(ResIds.primaryStorageSwitch);
        secondaryStorageSwitch = findViewById(ResIds.secondaryStorageSwitch);
        // Mode 2 turns primary on and locks secondary; mode 3 does the reverse. Any other value
        // leaves both switches at their layout defaults.
        int mode = PrefsStore.getStorageMode(this);
        if (mode == 2) {
            primaryStorageSwitch.setChecked(true);
            secondaryStorageSwitch.setEnabled(false);
        }
        if (mode == 3) {
            primaryStorageSwitch.setEnabled(false);
            secondaryStorageSwitch.setChecked(true);
        }

        // Listeners are attached only after the initial setChecked calls, so restoring the saved
        // state does not call the handlers or write the mode again.
        primaryStorageSwitch.setOnCheckedChangeListener(new PrimaryStorageListener(this));
        secondaryStorageSwitch.setOnCheckedChangeListener(new SecondaryStorageListener(this));

        AnalyticsHelper.init(this);
        ((AppCompatTextView) findViewById(ResIds.storageLabel)).setText(StorageUtil.getStorageLabel(this));
    }

    /**
     * Checked stores mode 3 and locks the primary switch; unchecked unlocks it and falls back to
     * mode 1.
     */
    void onSecondaryStorageChanged(CompoundButton button, Boolean checked) {
        if (checked) {
            PrefsStore.setStorageMode(3, this);
            primaryStorageSwitch.setEnabled(false);
        } else {
            primaryStorageSwitch.setEnabled(true);
            PrefsStore.setStorageMode(1, this);

        }
    }

    /**
     * Checked stores mode 2 and locks the secondary switch; unchecked unlocks it and falls back to
     * mode 1.
     */
    void onPrimaryStorageChanged(CompoundButton button, Boolean checked) {
        if (checked) {
            PrefsStore.setStorageMode(2, this);
            secondaryStorageSwitch.setEnabled(false);
        } else {
            secondaryStorageSwitch.setEnabled(true);
            PrefsStore.setStorageMode(1, this);
        }

    }
}
