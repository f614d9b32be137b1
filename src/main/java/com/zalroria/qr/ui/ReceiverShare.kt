/*
 * Receives content that other apps share into this one. For plain text, it encodes the text as a
 * QR image and shows the text below it. For a shared image, it forwards the image's URI as a
 * string to MainActivity under the action "read-qr-image" and closes itself. The save menu takes
 * whatever bitmap the image view is showing, which showQrCode put there, rather than encoding
 * again.
 */
package com.zalroria.qr.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import com.zalroria.qr.QrEncoder
import com.zalroria.qr.MainActivity
import com.zalroria.qr.R
import app.databinding.ReceiverShareBinding
import app.ui.BaseActivity
import app.ui.Notice
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class ReceiverShare : BaseActivity() {
    lateinit var bindingLayout: ReceiverShareBinding

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSaveMenuSelected(binding: ReceiverShareBinding, item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            // Reads the displayed image rather than the text, so the saved file matches exactly
            // what is on screen.
            val drawable = binding.imageView.drawable as BitmapDrawable
            val bitmap = drawable.bitmap
            // The PNG round trip yields a new bitmap object, and that copy is inserted into the
            // gallery under the title "qrcode".
            val stream = ByteArrayOutputStream()
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val bitmap2 = BitmapFactory.decodeStream(ByteArrayInputStream(stream.toByteArray()))
            MediaStore.Images.Media.insertImage(contentResolver, bitmap2, "qrcode", null)
            // The notice follows the insert call and does not check its result.
            Notice.show(this, getString(R.string.qr_saved_to_your_gallery))
        }
        return true
    }

    private fun showQrCode(s: String) {
        val qr = QrEncoder.encode(s, 256)
        bindingLayout.imageView.setImageBitmap(qr)
        bindingLayout.textDetail.text = s
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate
        val binding = ReceiverShareBinding.inflate(layoutInflater)
        this.bindingLayout = binding
        setContentView(binding.root)

        // Event
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        binding.toolbar.setOnMenuItemClickListener { onSaveMenuSelected(binding, it) }

        // Fetch value
        val action = intent.action
        val type = intent.type
        // Any other action, or a missing MIME type, leaves the screen empty.
        if (Intent.ACTION_SEND == action && type != null) {
            val uri: Uri?
            if ("text/plain" == type) {
                val text = intent.getStringExtra(Intent.EXTRA_TEXT)
                if (text != null) {
                    showQrCode(text)
                }
            } else if (type.startsWith("image/")) {
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                if (uri != null) {
                    // The URI is sent as a string extra, so MainActivity must parse it back.
                    // finish() removes this screen, so Back does not return to an empty view.
                    val newIntent = Intent(this, MainActivity::class.java)
                    newIntent.action = "read-qr-image"
                    newIntent.putExtra(Intent.EXTRA_STREAM, uri.toString())
                    startActivity(newIntent)
                    finish()
                }
            }
        }
    }
}
