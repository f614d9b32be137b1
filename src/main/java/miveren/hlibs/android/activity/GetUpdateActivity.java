/*
 * Shows an update prompt whose download link and version code arrive as intent extras, with later,
 * skip and download choices. Download first checks for a download.apk already holding the offered
 * versionCode and installs it; otherwise FileDownloader writes to a download_cache file. Its
 * progress callbacks are moved onto the UI thread by postProgress, and at 100 percent
 * updateProgress renames the file to an .apk name and installs it on a BackgroundTask. Installing
 * launches the package installer through a VIEW intent. Later and skip set the static
 * FileDownloader.cancelled flag before finishing, and failures bring back the download button as a
 * retry.
 */
package miveren.hlibs.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.download.FileDownloader;

import java.io.File;
import java.lang.reflect.Method;

import res.LayoutRes;
import res.ResIds;
import res.StringRes;

import app.ui.BaseActivity;

import util.BackgroundTask;
import util.FileLocator;
import util.SizeFormatter;
import util.StorageUtil;

@Deprecated
public class GetUpdateActivity extends BaseActivity {

    /**
     * Called from FileDownloader's failure callback; runOnUiThread keeps the button and toast
     * changes on the main thread whatever thread the callback runs on.
     */
    private void onDownloadFailed() {
        runOnUiThread(() -> {
            showRetryButton();
        });
    }


    /**
     * The download button is hidden at once so it cannot be pressed again mid-download;
     * showRetryButton is the only place that makes it visible again, still bound to this method.
     */
    private void startDownload(String update_link, int update_code, View v) {
        findViewById(ResIds.downloadButton).setVisibility(View.GONE);
        // Storage index 0 puts the APK at getStoragePath plus "/download.apk"; any other index
        // asks FileLocator for a path for "download.apk".
        File appFile = new File(StorageUtil.getStorageIndex(this) == 0 ? StorageUtil.getStoragePath(this) + "/download.apk" : new FileLocator(this).filePath("download.apk"));
        // A download.apk left by an earlier update is installed only when it is the version
        // offered; else the offered one is downloaded over it.
        PackageInfo cached = appFile.exists() ? getPackageManager().getPackageArchiveInfo(appFile.getPath(), 0) : null;
        if (cached != null && cached.versionCode == update_code) {
            BackgroundTask.run(() -> {
                installExistingApk(appFile);
            });
            return;
        }
        ProgressBar progressBar = findViewById(ResIds.progressBar);
        AppCompatTextView download_size = findViewById(ResIds.downloadSize);
        progressBar.setVisibility(View.VISIBLE);
        String downLoadFile;
        String dir = "";
        // Below API 24, with storage index 0, an empty storage path stops the download with a
        // toast and closes the screen, so nothing is written to an unknown place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && StorageUtil.getStorageIndex(this) == 0) {
            dir = StorageUtil.getStoragePath(this);
            if ("".equals(dir)) {
                Toast.makeText(this, "With android 6.0 and oldest you need a sdcard or intenal storage to download file!", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }
        // Example: with dir "/sdcard/app" the cache file is "/sdcard/app/download_cache"; when dir
        // stays empty, "download_cache" is appended to getStoragePath exactly as returned.
        if ("".equals(dir)) {
            downLoadFile = StorageUtil.getStoragePath(this) + "download_cache";
        } else {
            downLoadFile = dir + "/download_cache";
        }
        final String finalDownLoadFile = downLoadFile;
        // The progress callback reports (progress, bytes, done) and the cache path is passed along
        // so updateProgress can find the finished file; the failure callback leads to the retry
        // button.
        FileDownloader.download(update_link, downLoadFile, (progress, bytes, done) -> {
            postProgress(progressBar, download_size, finalDownLoadFile, progress, bytes, done);
        }, () -> {
            onDownloadFailed();
        });
    }

    /**
     * Leaving this way keeps the RESULT_OK already set in onCreate.
     */
    private void onLaterClicked(View v) {
        FileDownloader.cancelled = true;
        finish();
    }

    /**
     * The offered version code is saved under "_skipt_update_code" in the default shared
     * preferences; apply() writes it asynchronously, so finish does not wait for the disk.
     */
    private void skipVersion(int update_code, final View v) {
        SharedPreferences.Editor preferencesEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        preferencesEditor.putInt("_skipt_update_code", update_code).apply();
        FileDownloader.cancelled = true;
        finish();
    }

    /**
     * The three install wrappers each pass the file straight to installApk; they differ only in
     * which path led to the install.
     */
    private void installExistingApk(final File file) {
        installApk(file);
    }

    private void installAfterMove(final File file) {
        installApk(file);
    }

    private void installAfterRename(final File file) {
        installApk(file);
    }


    /**
     * The bar changes only in these cases: done false with progress 0 makes it indeterminate; done
     * true sets the numeric progress, and a 0 value also clears the indeterminate state. Done
     * false with nonzero progress leaves the bar as it is.
     */
    private void updateProgress(final Boolean done, final Integer progress, final ProgressBar progressBar, final Long bytes, final AppCompatTextView download_size, String downloadPath) {
        if (done) {
            if (progress == 0)
                progressBar.setIndeterminate(false);
            progressBar.setProgress(progress);
        } else {
            if (progress == 0) {
                progressBar.setIndeterminate(true);
            }
        }
        // A byte count of 0 leaves the size label untouched rather than showing zero.
        if (bytes != 0) {
            download_size.setText(SizeFormatter.format(bytes));
        }
        // The cache file must still exist, so a second report of 100 after a successful rename
        // does nothing.
        if (progress == 100 && new File(downloadPath).exists()) {
            final File localFile = new File(downloadPath);
            if (StorageUtil.getStorageIndex(this) == 0) {
                final File apkFile = new File(StorageUtil.getStoragePath(this) + "/download.apk");
                // renameTo reports failure by returning false, not by throwing; the partial cache
                // file is then deleted so a retry starts from nothing.
                boolean success = localFile.renameTo(apkFile);
                if (!success) {
                    Log.w(getPackageName(), "Move failed!");
                    localFile.delete();
                    showRetryButton();
                    return;
                }
                BackgroundTask.run(() -> {
                    installAfterMove(apkFile);
                });
            } else {
                // For a non-zero storage index the target is FileLocator's path for "download"
                // with ".apk" appended.
                final File apkFile = new File(new FileLocator(this).filePath("download") + ".apk");
                boolean success = localFile.renameTo(apkFile);
                if (!success) {
                    Log.w(getPackageName(), "Move failed!");
                    localFile.delete();
                    showRetryButton();
                    return;
                }
                BackgroundTask.run(() -> {
                    installAfterRename(apkFile);
                });
            }
        }
    }

    /**
     * Runs on whatever thread FileDownloader calls back on and defers every view change to the UI
     * thread.
     */
    private void postProgress(final ProgressBar progressBar, final AppCompatTextView download_size, String downloadPath, final Integer progress, final Long bytes, final Boolean done) {
        runOnUiThread(() -> {
            updateProgress(done, progress, progressBar, bytes, download_size, downloadPath);
        });
    }

    /**
     * Reuses the download button, relabelled as retry, so pressing it calls startDownload again
     * with the same link and code.
     */
    private void showRetryButton() {
        Button button = findViewById(ResIds.downloadButton);
        button.setVisibility(View.VISIBLE);
        button.setText(StringRes.retry);
        Toast.makeText(this, StringRes.downloadFailed, Toast.LENGTH_LONG).show();
    }

    void installApk(File file) {
        final Intent intent;
        Uri data = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Allow passing a file:// URI to the package installer
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        intent = new Intent("android.intent.action.VIEW", data);
        intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
        // setFlags replaces any earlier flags, so the read-permission flag has to be added
        // afterwards with addFlags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Data and MIME type are set together because setting either one alone through setData or
        // setType clears the other.
        intent.setDataAndType(data,
                "application/vnd.android.package-archive");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityGetUpdate);
        // getExtras() must not be null here. A missing DEF_EXTRA_VERSION reads as 0, which hides
        // the skip button below.
        String update_link = getIntent().getExtras().getString("DEF_EXTRA_UPDATE");
        final int update_code = getIntent().getExtras().getInt("DEF_EXTRA_VERSION");
        setTitle(getString(StringRes.updateTitle));
        // No other call in this class changes the result, so every exit returns RESULT_OK with an
        // empty intent.
        this.setResult(RESULT_OK,new Intent());
        findViewById(ResIds.laterButton).setOnClickListener((v) -> {
            onLaterClicked(v);
        });
        // A version code of 0 gives nothing to record as skipped, so the skip button is removed
        // instead of wired.
        if (update_code == 0) {
            findViewById(ResIds.skipButton).setVisibility(View.GONE);
        } else
            findViewById(ResIds.skipButton).setOnClickListener(v -> {
                skipVersion(update_code, v);
            });
        findViewById(ResIds.downloadButton).setOnClickListener(v -> {
            startDownload(update_link, update_code, v);
        });
    }
}
