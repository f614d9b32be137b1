/*
 * Every QR code that CreateQR draws or ReceiverShare shows is verified by decoding it again with
 * ZXing. Static helpers pull the bitmap out of an ImageView, decode raw pixels, capture the first
 * gallery insert in a byte stream and press the toolbar's back arrow. CreateQR is reached by
 * clicking the main menu's create button. ReceiverShare is reached by resolving a SEND intent
 * against this app's manifest before the activity is built.
 */
package com.zalroria.qr.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zalroria.qr.MainActivity;
import com.zalroria.qr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** Creating a QR code from the main screen, and content that other apps share with ReceiverShare. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateAndShareTest {
    /**
     * Reads all ARGB pixels row by row, with the stride equal to the width, and lets ZXing
     * binarize and decode them; if no code is found, decode throws NotFoundException instead of
     * returning null.
     */
    static String decode(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    static String decode(ImageView view) throws Exception {
        return decode(bitmap(view));
    }

    static Bitmap bitmap(ImageView view) {
        // An empty BitmapDrawable yields null here; a null drawable throws, and a drawable of any
        // other type fails the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The gallery: MediaStore.insertImage writes its first image here (Robolectric has no media provider). */
    static ByteArrayOutputStream gallery(Context c) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(c.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), out);
        return out;
    }

    static void back(Toolbar bar) {
        // Clicks every direct ImageButton child of the toolbar, which the tests use as the
        // navigation back arrow.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
    }

    CreateQR create() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bindingLayout.mainMenu.buttonCreateQr.performClick();
        // CreateQR is built with whatever intent the create button started, so any extras on that
        // intent are carried over.
        return Robolectric.buildActivity(CreateQR.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void typedTextDrawsItsQrAndSharesIt() throws Exception {
        CreateQR c = create();
        c.bindingLayout.editText.setText("Xin chào 123");
        // Setting the text alone draws the code, with no button press; the bitmap is 256 pixels
        // wide and decodes back to the exact text, including its non-ASCII letters.
        assertEquals(256, bitmap(c.bindingLayout.imageView).getWidth());
        assertEquals("Xin chào 123", decode(c.bindingLayout.imageView));

        ByteArrayOutputStream gallery = gallery(c);
        // performIdentifierAction returns true only if the share item exists in the toolbar menu.
        assertTrue(c.bindingLayout.toolbar.getMenu().performIdentifierAction(R.id.action_share_qr, 0));
        byte[] jpeg = gallery.toByteArray();
        // The bytes captured for the gallery entry must still decode to the typed text.
        assertEquals("Xin chào 123", decode(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
        Intent chooser = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        // The shared stream is the gallery entry that the image was just written to.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        c.bindingLayout.editText.setText("");
        // Clearing the text leaves the view holding a drawable with no bitmap instead of removing
        // the drawable.
        assertNull(bitmap(c.bindingLayout.imageView));
        back(c.bindingLayout.toolbar);
        assertTrue(c.isFinishing());
    }

    @Test
    public void pasteTakesTheClipsUriBeforeItsText() {
        CreateQR c = create();
        ClipboardManager cb = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        c.bindingLayout.editText.setText("kept");
        // With no clip at all, paste keeps the existing text. A clip item that has both text and a
        // URI pastes the URI, and an item with text only pastes the text.
        cb.clearPrimaryClip();
        c.bindingLayout.buttonPaste.performClick();
        assertEquals("kept", c.bindingLayout.editText.getText().toString());
        cb.setPrimaryClip(new ClipData("c", new String[]{"text/plain"}, new ClipData.Item("text", null, Uri.parse("content://x/1"))));
        c.bindingLayout.buttonPaste.performClick();
        assertEquals("content://x/1", c.bindingLayout.editText.getText().toString());
        cb.setPrimaryClip(ClipData.newPlainText("c", "only text"));
        c.bindingLayout.buttonPaste.performClick();
        assertEquals("only text", c.bindingLayout.editText.getText().toString());
    }

    ReceiverShare receive(Intent send) {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so the check that follows proves its own
        // manifest routes SEND with the caller's type to ReceiverShare.
        send.setAction(Intent.ACTION_SEND).setPackage(app.getPackageName());
        String screen = app.getPackageManager().resolveActivity(send, 0).activityInfo.name;
        assertEquals(ReceiverShare.class.getName(), screen);
        return Robolectric.buildActivity(ReceiverShare.class, send).setup().get();
    }

    @Test
    public void sharedTextShowsItsQrAndSavesIt() throws Exception {
        ReceiverShare r = receive(new Intent().setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared text"));
        assertEquals("shared text", r.bindingLayout.textDetail.getText().toString());
        assertEquals("shared text", decode(r.bindingLayout.imageView));
        ByteArrayOutputStream gallery = gallery(r);
        // Save writes the shown code to the gallery and confirms it with a toast.
        assertTrue(r.bindingLayout.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0));
        byte[] jpeg = gallery.toByteArray();
        assertEquals("shared text", decode(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length)));
        assertEquals(r.getString(R.string.qr_saved_to_your_gallery), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedImageIsReadByTheMainScreen() {
        Uri image = Uri.parse("content://photos/qr.png");
        ReceiverShare r = receive(new Intent().setType("image/png").putExtra(Intent.EXTRA_STREAM, image));
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // An image share is not decoded here: ReceiverShare passes the URI on as a string extra
        // under a custom action to MainActivity and then finishes.
        assertEquals("read-qr-image", next.getAction());
        assertEquals(image.toString(), next.getStringExtra(Intent.EXTRA_STREAM));
        assertTrue(r.isFinishing());
    }
}
