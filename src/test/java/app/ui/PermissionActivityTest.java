/*
 * Checks the permission flow of Loading under Robolectric: only permissions not yet granted are
 * requested, the callback gets a nonzero value after a denial and then 0, and when everything is
 * granted it gets only 0 with no request.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.zalroria.qr.Loading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    @Test
    public void deniedPermissionsReportTheirIndexInTheMissingListThenZero() {
        Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Camera is granted up front, so only the two storage permissions should be requested.
        shadowOf(loading.getApplication()).grantPermissions(asked[0]);
        List<Object> results = new ArrayList<>();
        loading.checkAndRequestPermissions(asked, results::add);

        ShadowActivity.PermissionsRequest request = shadowOf(loading).getLastRequestedPermission();
        assertArrayEquals(new String[]{asked[1], asked[2]}, request.requestedPermissions);
        // Write storage is granted and read storage denied.
        loading.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // The denial yields 2, followed by a closing 0.
        assertEquals(Arrays.asList(2, 0), results);

        // With nothing missing there is no request, just 0.
        shadowOf(loading.getApplication()).grantPermissions(asked);
        // With all granted, only 0 is added and no new request is made, so the last request stays
        // the same object.
        loading.checkAndRequestPermissions(asked, results::add);
        assertEquals(Arrays.asList(2, 0, 0), results);
        assertSame(request, shadowOf(loading).getLastRequestedPermission());
    }
}
