/*
 * Checks a list of runtime permissions, asks for the missing ones with request code 1001, and
 * reports the outcome through one ResultCallback. Each denial is reported as a positive number,
 * and the final 0 means done. That 0 can come after a stored delay, both when nothing was missing
 * and after the system answers. The callback and delay are stored per request, so a second request
 * before the answer replaces them.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.download.ResultCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import util.PermissionUtils;

public abstract class PermissionActivity extends LocalizedActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Delay in milliseconds before the final 0 is reported. Zero means report it at once.
     */
    private int delayMillis;
    /**
     * Set by checkAndRequestPermissionsDelayed. It must be set before any result with code 1001
     * arrives.
     */
    private ResultCallback permissionCallback;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // Reports each denied permission as its index + 1, then 0 (optionally after the stored delay).
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, and empty results such as an interrupted request, produce no
        // callback at all.
        if (requestCode == 1001 && grantResults.length > 0) {
            int length = grantResults.length;
            for (int index = 0; index < length; index++) {
                // Each denial is reported as its index + 1 in the filtered missing list, not the
                // caller's array, so 0 stays free for "done".
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    this.permissionCallback.onResult(index + 1);
                }
            }
            if (this.delayMillis != 0) {
                // The delayed report still sends the final 0, after every denial has already been
                // reported.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        PermissionActivity.reportDoneAfterRequest(PermissionActivity.this);
                    }
                }, this.delayMillis);
                return;
            }
            this.permissionCallback.onResult(0);
        }
    }

    public final void startActivityAndFinish(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // Opens the next activity without a transition animation and finishes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    public final void checkAndRequestPermissions(String[] permissions, ResultCallback resultCallback) {
        // With a delay of 0, an all-granted result reports 0 at once.
        checkAndRequestPermissionsDelayed(permissions, resultCallback, 0);
    }

    public final void checkAndRequestPermissionsDelayed(String[] permissions, ResultCallback resultCallback, int delay) {
        this.permissionCallback = resultCallback;
        this.delayMillis = delay;
        ArrayList<String> missing = new ArrayList<>();
        int length = permissions.length;
        boolean allGranted = false;
        for (int index = 0; index < length; index++) {
            String permission = permissions[index];
            // Skips null or empty entries and permissions that are already granted. For example,
            // with [CAMERA, "", STORAGE] and CAMERA granted, only STORAGE is requested, and its
            // denial reports 1.
            if (!"".equals(permission) && permission != null && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.size() <= 0) {
            allGranted = true;
        }
        if (allGranted) {
            if (delay != 0) {
                // Posts on the main looper, so the delayed 0 always arrives on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        PermissionActivity.reportDoneWithoutRequest(PermissionActivity.this);
                    }
                }, delay);
                return;
            }
            this.permissionCallback.onResult(0);
            return;
        }
        // The callback receives nothing more until the system delivers the result to
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, PermissionUtils.toArray(missing), 1001);
    }

    private static final void reportDoneAfterRequest(PermissionActivity permissionActivity) {
        permissionActivity.permissionCallback.onResult(0);
    }

    private static final void reportDoneWithoutRequest(PermissionActivity permissionActivity) {
        permissionActivity.permissionCallback.onResult(0);
    }
}
