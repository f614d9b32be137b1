package app.ui;

import android.content.Intent;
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
    private int delayMillis;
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
        // 1001 matches the request code used in checkAndRequestPermissionsDelayed. An empty
        // result, such as a cancelled dialog, sends no callback.
        if (requestCode == 1001 && grantResults.length > 0) {
            int length = grantResults.length;
            for (int index = 0; index < length; index++) {
                // 0 is PERMISSION_GRANTED. Each denial is reported as its index + 1 in the
                // filtered missing list, not the caller's array, so 0 stays free for "done".
                if (grantResults[index] != 0) {
                    ResultCallback resultCallback = this.permissionCallback;
                    resultCallback.onResult(index + 1);
                }
            }
            // 0 still follows any denials, after the delay when one is set.
            if (this.delayMillis != 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        PermissionActivity.onRequestPermissionsResult$lambda$1(PermissionActivity.this);
                    }
                }, this.delayMillis);
                return;
            }
            ResultCallback resultCallback2 = this.permissionCallback;
            resultCallback2.onResult(0);
        }
    }

    public final void startActivityAndFinish(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // 65536 is FLAG_ACTIVITY_NO_ANIMATION.
        intent.addFlags(65536);
        startActivity(intent);
        finish();
    }

    public final void checkAndRequestPermissions(String[] permissions, ResultCallback resultCallback) {
        checkAndRequestPermissionsDelayed(permissions, resultCallback, 0);
    }

    public final void checkAndRequestPermissionsDelayed(String[] permissions, ResultCallback resultCallback, int delay) {
        // Stored in fields, so a second request before the result replaces the first callback and
        // delay.
        this.permissionCallback = resultCallback;
        this.delayMillis = delay;
        ArrayList missing = new ArrayList();
        int length = permissions.length;
        boolean allGranted = false;
        for (int index = 0; index < length; index++) {
            String permission = permissions[index];
            // Null and empty entries are skipped.
            if (!"".equals(permission) && permission != null && ContextCompat.checkSelfPermission(this, permission) != 0) {
                missing.add(permission);
            }
        }
        // With nothing missing, no dialog is shown and the callback gets 0 directly.
        if (missing.size() <= 0) {
            allGranted = true;
        }
        if (allGranted) {
            if (delay != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        PermissionActivity.checkAndRequestPermissionsDelayed$lambda$2(PermissionActivity.this);
                    }
                }, delay);
                return;
            }
            ResultCallback resultCallback2 = this.permissionCallback;
            resultCallback2.onResult(0);
            return;
        }
        ActivityCompat.requestPermissions(this, PermissionUtils.toArray(missing), 1001);
    }

    private static final void onRequestPermissionsResult$lambda$1(PermissionActivity permissionActivity) {
        ResultCallback resultCallback = permissionActivity.permissionCallback;
        resultCallback.onResult(0);
    }

    private static final void checkAndRequestPermissionsDelayed$lambda$2(PermissionActivity permissionActivity) {
        ResultCallback resultCallback = permissionActivity.permissionCallback;
        resultCallback.onResult(0);
    }
}
