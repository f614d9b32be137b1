/*
 * Downloads an APK from the "link" extra into FileLocator's folder and then hands it to the
 * package installer. onCreate reads the link, the file name, the title and the message from the
 * extras. The download button hides itself and calls FileDownloader.downloadWithCallback. Each
 * progress callback is posted to the UI thread through postProgress and then updateProgress, which
 * opens the installer and finishes the screen once progress reaches 100. The cancel button sets
 * FileDownloader.cancelled and finishes.
 */
package miveren.hlibs.android.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.download.FileDownloader;

import java.io.File;

import res.LayoutRes;
import res.ResIds;

import app.ui.BaseActivity;

import util.FileLocator;

public class DialogDownloadAPK extends BaseActivity {

    private void onCancelClicked(View v) {
        // Sets the static flag shared with FileDownloader before the screen closes.
        FileDownloader.cancelled = true;
        finish();
    }

    /**
     * The first flag picks between a determinate bar set to the given progress and an
     * indeterminate bar. A progress of 100 also starts the install.
     */
    private void updateProgress(Boolean indeterminate, ProgressBar progressBar, Integer progress, File apk) {
        if (indeterminate) {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(progress);
        } else {
            progressBar.setIndeterminate(true);
        }

        if (progress == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Allow passing a file:// URI to the package installer, as GetUpdateActivity does
                try {
                    StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                } catch (Exception e) {
                    // If the reflective call fails, the trace is printed and the install intent is
                    // still sent.
                    e.printStackTrace();
                }
            }
            Uri apkUri = Uri.fromFile(apk);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // NEW_TASK starts the installer in its own task, since this screen finishes right
            // after.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
            finish();
        }
    }

    private void postProgress(ProgressBar progressBar, File apk, Integer progress, Boolean indeterminate) {
        // The download callbacks may run off the UI thread, and views may only be changed on it.
        runOnUiThread(() -> {
            updateProgress(indeterminate, progressBar, progress, apk);
        });
    }

    private void startDownload(String fileName, String url, View v) {
        findViewById(ResIds.downloadButton).setVisibility(View.GONE);

        FileLocator fl = new FileLocator(this);
        // Only the last path component is kept, so a file_name of "dir/app" becomes "app.apk" in
        // FileLocator's folder.
        String baseName = null == fileName ? null : new File(fileName).getName();
        File apkFile = new File(fl.filePath(baseName + ".apk"));
        // Any earlier file with the same name is removed before the download starts.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        ProgressBar pb = findViewById(ResIds.progressBar);
        pb.setVisibility(View.VISIBLE);

        // The second callback only finishes the activity.
        FileDownloader.downloadWithCallback(url, apkFile.getPath(),
                (progress, indeterminate) -> { postProgress(pb, apkFile, (Integer) progress, (Boolean) indeterminate); },
                () -> { finish(); });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.dialogDownloadApk);
        Intent data = getIntent();
        Bundle bundle = data.getExtras();

        String url = bundle.getString("link");
        String fileName = bundle.getString("file_name");

        try {
            // The title falls back to the file name when "dialog_title" is absent.
            String title = bundle.getString("dialog_title", fileName);
            setTitle(title);
        } catch (Exception e) {
            setTitle(fileName);
        }

        try {
            String messenger = bundle.getString("dialog_messenger");
            ((TextView) findViewById(ResIds.messageText)).setText(messenger);
        } catch (Exception e) {
            // do nothing
        }


        findViewById(ResIds.cancelButton).setOnClickListener(v -> {
            onCancelClicked(v);
        });


        findViewById(ResIds.downloadButton).setOnClickListener(v -> {
            startDownload(fileName, url, v);
        });

    }

}
