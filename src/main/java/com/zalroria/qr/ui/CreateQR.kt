/*
 * Lets the user type or paste text, shows a QR image of it and shares that image. Each text change
 * re-encodes the current text at size 256 into qrBitmap and puts it in the image view. The share
 * menu later reads that same field. Until the text first changes, qrBitmap is null and sharing
 * does nothing. onCreate must set bindingLayout before any listener can fire, because showQrCode
 * reads it.
 */
package com.zalroria.qr.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.zalroria.qr.QrEncoder
import com.zalroria.qr.R
import app.databinding.CreateQrBinding
import app.ui.BaseActivity
import app.ui.TextChangeListener
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class CreateQR : BaseActivity() {
    /**
     * Holds the most recently encoded image, replaced on every text change.
     */
    private var qrBitmap: Bitmap? = null
    lateinit var bindingLayout: CreateQrBinding

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onCopyClicked(binding: CreateQrBinding, view: View) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // A URI in the first clip item is taken in preference to its text. With no clip, or an
        // item holding neither, the field is left unchanged.
        if (clipboard.hasPrimaryClip()) {
            val clipData = clipboard.primaryClip
            val item: ClipData.Item? = clipData?.getItemAt(0)
            if (item != null) {
                val text = item.text
                if (item.uri != null) {
                    // Setting the field fires the text-change listener, so pasting also
                    // regenerates the QR image.
                    binding.editText.setText(item.uri.toString())
                } else if (text != null) {
                    binding.editText.setText(item.text)
                }
            }
        }
    }

    private fun onShareMenuSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share_qr) {
            if (qrBitmap != null) {
                // Compressing to PNG and decoding it back produces a separate bitmap object, and
                // that object is the one handed to the gallery.
                val stream = ByteArrayOutputStream()
                qrBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
                val bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(stream.toByteArray()))
                // insertImage stores the image under the title "qrcode" and returns its content
                // URI as a string, which becomes the stream attached to the share intent.
                val path = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "qrcode", null)
                val share = Intent(Intent.ACTION_SEND)
                share.type = "image/png"
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                startActivity(Intent.createChooser(share, getString(R.string.share)))
            }
        }
        // Returning true for every menu item marks any click as handled.
        return true
    }

    private fun showQrCode(s: String) {
        qrBitmap = QrEncoder.encode(s, 256)
        bindingLayout.imageView.setImageBitmap(qrBitmap)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CreateQrBinding.inflate(layoutInflater)
        this.bindingLayout = binding
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        binding.buttonPaste.setOnClickListener { onCopyClicked(binding, it) }
        binding.toolbar.setOnMenuItemClickListener { onShareMenuSelected(it) }
        // The listener passes the new text as a String, so each keystroke re-encodes the whole
        // text.
        this.bindingLayout.editText.addTextChangedListener(TextChangeListener { s ->
            showQrCode(s)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.create_qr, menu)
        return super.onCreateOptionsMenu(menu)
    }
}
