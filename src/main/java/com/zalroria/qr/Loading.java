package com.zalroria.qr;

import android.os.Bundle;

import base.BaseActivity;

/**
 * This start screen only continues after the permission check.
 */
public final class Loading extends BaseActivity {
    /**
     * Asks for the shortcut, camera and storage permissions and opens
     * {@link MainActivity} when the check reports 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPermissions(new String[]{"com.android.launcher.permission.INSTALL_SHORTCUT", "android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE"},
                result -> {
                    // Only a result of 0 opens MainActivity. Any other value leaves the user on
                    // this screen.
                    if (((Integer) result).intValue() == 0) {
                        openActivity(MainActivity.class);
                    }
                });
    }
}
