/*
 * Runs the launch path end to end. Loading is built, its last permission request is granted in the
 * shadow application and then answered through onRequestPermissionsResult, so later permission
 * checks report those permissions as held. The activity that Loading starts is then built as
 * MainActivity from the same intent. Finally the main screen's decor view is rendered into an ARGB
 * bitmap and written out as a PNG.
 */
package com.zalroria.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.databinding.MainMenuBinding;

/**
 * The app's start as Android runs it: the Application from the manifest, the launcher Loading whose
 * permission request a user grants, then the MainActivity it opens. The main screen is drawn to
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void loadingWithGrantedPermissionsOpensTheMainScreen() throws Exception {
        Activity loading = Robolectric.buildActivity(Loading.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(loading).getLastRequestedPermission();
        shadowOf(loading.getApplication()).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED entry per requested permission, so the results array has the same
        // length as the permissions array, as the callback expects.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        loading.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        MainMenuBinding menu = main.bindingLayout.mainMenu;
        // isShown is true only when the button and all of its ancestors are visible and attached,
        // so each of the four menu buttons must really be on screen.
        for (View button : new View[]{menu.buttonScan, menu.buttonHistory, menu.buttonScanFromImage, menu.buttonCreateQr}) {
            assertTrue(button.isShown());
        }

        View root = main.getWindow().getDecorView();
        // Sized from the laid-out decor view; NATIVE graphics mode makes draw produce real pixels
        // instead of an empty bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen drawn to " + png.getAbsolutePath());
    }
}
