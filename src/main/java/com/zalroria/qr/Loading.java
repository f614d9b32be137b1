package com.zalroria.qr;

import android.os.Bundle;

import app.ui.PermissionActivity;

/**
 * This start screen only continues after the permission check.
 */
public final class Loading extends PermissionActivity {
    /**
     * Asks for the shortcut, camera and storage permissions and opens
     * {@link MainActivity} when the check reports 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkAndRequestPermissions(new String[]{"com.android.launcher.permission.INSTALL_SHORTCUT", "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE"},
                result -> {
                    // Only a result of 0 opens MainActivity. Any other value leaves the user on
                    // this screen.
                    if ((Integer) result == 0) {
                        startActivityAndFinish(MainActivity.class);
                    }
                });
    }
}
