/*
 * Runs the main scan screen, where every decoded code, whether from the camera or from a still
 * image, ends in scanListener.barcodeResult. That handler stores non-blank codes in history, hides
 * the camera view, and then either opens an http(s) link straight away or shows a dialog to copy,
 * open or search the code. Images come from the gallery picker or from the "read-qr-image" action.
 * They go through stream, bitmap and scaleBitmap (longer side 1024 px) into decodeBitmap, which
 * decodes with ZXing and calls the same handler. The camera view is paused and resumed with the
 * activity lifecycle and around the gallery pick.
 */
package com.zalroria.qr

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import app.databinding.MainBinding
import app.download.UrlUtils
import app.helper.IntentHelper
import app.ui.Notice
import app.ui.showDialog
import app.util.TimeUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Reader
import com.google.zxing.ResultPoint
import com.google.zxing.common.HybridBinarizer
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.zalroria.qr.DAO.HistoryItems
import com.zalroria.qr.ui.CreateQR
import com.zalroria.qr.ui.ScanHistory
import java.io.InputStream
import java.util.Hashtable
import java.util.Locale

class MainActivity : AppCompatActivity() {

    /**
     * Holds the torch state as set from the menu; it starts false and only the flashlight item
     * changes it.
     */
    private var flashlightOn: Boolean = false

    lateinit var bindingLayout: MainBinding

    /**
     * Shared handler for camera results (through decodeSingle) and for decodeBitmap, so saving to
     * history, hiding the scanner and the result dialog behave the same for both sources.
     */
    private val scanListener: BarcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {

            // Exit If Scan Result Is Null
            if (result.text == null) {
                return
            }

            // Get Barcode Text
            val code = result.text!!

            // Try To Save Code To Database, dropping entries older than 15 days
            if (code.trim() != "") {

                // Blank or whitespace-only codes skip this block, so they still reach the dialog
                // below but are never stored.
                val historyDao = Application.database.historyDao

                // The cutoff is now minus 1,296,000 (15 × 24 × 60 × 60), in the same unit as
                // TimeUtils.now(), and pruning runs before each insert.
                historyDao.deleteOlderThan(TimeUtils.now() - 15 * 24 * 60 * 60)

                val history = HistoryItems(
                    "",
                    code,
                    TimeUtils.now()
                )

                historyDao.insert(history)

            }

            // Close Scan View
            bindingLayout.decoratedBarcodeView.visibility = View.GONE

            // If code is a web link and support2d is true then open it as web page. Else show a dialog.
            if ((code.startsWith("http://") || code.startsWith("https://")) && Application.support2d) {

                // Link codes skip the dialog entirely when Application.support2d is on; other
                // schemes, or support2d off, fall through to the dialogs.
                IntentHelper.openUrl(this@MainActivity, code)


            } else {
                // A null result means the code is not recognised here. Otherwise element 0 appears
                // in the message and button label, and element 1 is passed to IntentHelper.open.
                val bankApps = BankApps.find(code, this@MainActivity)

                // If bankApps are not null, that's VietQR code
                if (bankApps != null) {
                    this@MainActivity.showDialog { materialAlertDialogBuilder ->
                        materialAlertDialogBuilder.setTitle("VietQR")
                        materialAlertDialogBuilder.setMessage("Đây là mã thanh toán đến " + bankApps[0] + ". Vui lòng mở ứng dụng ngân hàng hỗ trợ VietQR để quét lại mã")
                        materialAlertDialogBuilder.setPositiveButton("Sao chép") { dialog, _ ->
                            val clipboard =
                                this@MainActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("Code", code)
                            clipboard.setPrimaryClip(clip)
                            dialog.dismiss()
                        }
                        // Offer opening the bank app only when one is known
                        if (bankApps[1] != "") {
                            materialAlertDialogBuilder.setNegativeButton("Mở " + bankApps[0]) { _, _ ->
                                IntentHelper.open(this@MainActivity, bankApps[1])
                            }
                        }
                    }
                } else {

                    this@MainActivity.showDialog { materialAlertDialogBuilder ->
                        materialAlertDialogBuilder.setTitle(getString(R.string.scan_code))
                        materialAlertDialogBuilder.setMessage(code)
                        materialAlertDialogBuilder.setPositiveButton(getString(R.string.copy)) { dialog, _ ->
                            val clipboard =
                                this@MainActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("Code", code)
                            clipboard.setPrimaryClip(clip)
                            dialog.dismiss()
                        }

                        // If code is an uri
                        val urlThatOpenApp = UrlUtils.INSTANCE.normalizeUrl(code)

                        // Exactly one Open button is set: the normalized URL if normalizeUrl
                        // accepts the code, else the QrParser result, else the raw code itself.
                        if (urlThatOpenApp != null) {
                            materialAlertDialogBuilder.setNegativeButton(getString(R.string.open)) { _, _ ->
                                IntentHelper.openUrl(this@MainActivity, urlThatOpenApp)
                            }
                        } else {

                            // If code is a string that can open an app
                            val appLink = QrParser.parse(code)

                            if (appLink != null) {
                                materialAlertDialogBuilder.setNegativeButton(getString(R.string.open)) { _, _ ->
                                    IntentHelper.open(this@MainActivity, appLink)
                                }

                                // Else, try to open the code itself
                            } else {
                                materialAlertDialogBuilder.setNegativeButton(getString(R.string.open)) { _, _ ->
                                    IntentHelper.open(this@MainActivity, code)
                                }
                            }
                        }

                        // Uri.encode percent-encodes the code before it becomes the q parameter,
                        // so spaces, '&' or '#' in it cannot break the query string.
                        materialAlertDialogBuilder.setNeutralButton("Search") { _, _ ->
                            IntentHelper.openUrl(
                                this@MainActivity,
                                "https://www.google.com/search?q=" + Uri.encode(code)
                            )
                        }
                    }
                }
            }
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
            // ignored
        }
    }

    private fun pickImageFromGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select QR Picture"), 1001)
    }

    /**
     * Shows the camera view and arms it for a single decode. decodeSingle fires the callback once,
     * so each further scan needs another call here.
     */
    private fun startScanner() {

        bindingLayout.decoratedBarcodeView.visibility = View.VISIBLE

        // With Application.directScan the decoder accepts eight 1D and 2D formats; otherwise only
        // QR codes are decoded and other symbols in view are ignored.
        val formats: List<BarcodeFormat> =
            if (Application.directScan)
                listOf(
                    BarcodeFormat.QR_CODE,
                    BarcodeFormat.CODE_39,
                    BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128,
                    BarcodeFormat.UPC_A,
                    BarcodeFormat.CODABAR,
                    BarcodeFormat.AZTEC,
                    BarcodeFormat.UPC_E
                )
            else
                listOf(
                    BarcodeFormat.QR_CODE
                )

        // initializeFromIntent sets a decoder factory of its own, so it comes before the formats
        bindingLayout.decoratedBarcodeView.initializeFromIntent(intent)

        bindingLayout.decoratedBarcodeView.barcodeView.decoderFactory =
            DefaultDecoderFactory(
                formats
            )

        bindingLayout.decoratedBarcodeView.setStatusText(null)

        bindingLayout.decoratedBarcodeView.decodeSingle(scanListener)

    }

    /**
     * Decodes a still image with the same handler as the camera. ARGB pixels become luminance,
     * HybridBinarizer turns that into black and white, and MultiFormatReader tries its default
     * formats with TRY_HARDER. The BarcodeResult gets null source data because there is no camera
     * frame. Any failure, including no code found, is logged and shown as a notice rather than
     * thrown.
     */
    fun decodeBitmap(bMap: Bitmap) {

        // Holds one ARGB int per pixel, for example 1,048,576 for 1024×1024; the stride equals the
        // width, so rows are packed without gaps.
        val intArray = IntArray(bMap.width * bMap.height)

        //copy pixel data from the Bitmap into the 'intArray' array
        bMap.getPixels(intArray, 0, bMap.width, 0, 0, bMap.width, bMap.height)

        val source = RGBLuminanceSource(
            bMap.width,
            bMap.height,
            intArray
        )

        val bitmap = BinaryBitmap(
            HybridBinarizer(
                source
            )
        )

        val reader: Reader = MultiFormatReader()

        val hints: MutableMap<DecodeHintType, Any> = Hashtable()

        hints[DecodeHintType.TRY_HARDER] = true

        try {

            val r = reader.decode(
                bitmap,
                hints
            )

            val res = BarcodeResult(r, null)

            scanListener.barcodeResult(res)

        } catch (e: Exception) {

            e.printStackTrace()

            Notice.show(this@MainActivity, getString(R.string.no_code_found))

        }
    }

    /**
     * Handles request code 1001 (gallery) only with RESULT_OK. Request code 1002 (Settings) runs
     * Application.refresh whatever result code Settings returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (Activity.RESULT_OK == resultCode && requestCode == 1001) {

            val imageUri = data!!.data

            val imageStream: InputStream?

            val resolver: ContentResolver = applicationContext.contentResolver

            try {

                imageStream = resolver.openInputStream(imageUri!!)
                // use closes the stream after decoding. decodeStream returns null for data it
                // cannot read, and the !! below then throws into the catch, where it is only
                // logged.
                val selectedImage = imageStream.use { BitmapFactory.decodeStream(it) }

                // Scaling bounds the pixel array that decodeBitmap allocates; see scaleBitmap for
                // the arithmetic.
                val scaledImage =
                    scaleBitmap(
                        selectedImage!!,
                        1024f,
                        false
                    )

                decodeBitmap(scaledImage)

                imageStream?.close()

                bindingLayout.decoratedBarcodeView.resume()

            } catch (e: Exception) {

                e.printStackTrace()

            }

        }


        if (requestCode == 1002) {

            Application.refresh(this@MainActivity)

        }

    }

    /**
     * Builds the screen and wires the four menu buttons, then picks the launch mode. An image sent
     * with the "read-qr-image" action is decoded at once; otherwise Application.quickWeb opens the
     * camera immediately.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Definition for showing Toolbar/ActionBar
        title = null
        bindingLayout = MainBinding.inflate(layoutInflater)
        setContentView(bindingLayout.root)

        // Click Event of Navigate To History Button
        bindingLayout.mainMenu.buttonHistory.setOnClickListener {

            val intent = Intent(this@MainActivity, ScanHistory::class.java)

            startActivity(intent)

        }

        // Click Event of Scan Button
        bindingLayout.mainMenu.buttonScan.setOnClickListener {

            // With no camera the user gets a notice and the scanner view is never shown.
            if (Camera.getNumberOfCameras() == 0) {
                Notice.show(
                    this@MainActivity,
                    getString(R.string.this_device_don_t_have_camera)
                )
                return@setOnClickListener
            }

            startScanner()

        }

        // Click Event of Get From Image Button
        bindingLayout.mainMenu.buttonScanFromImage.setOnClickListener {

            // Stops the camera preview while the picker is in front; onResume and the image path
            // in onActivityResult resume it.
            bindingLayout.decoratedBarcodeView.pause()

            pickImageFromGallery()

        }

        // Click Event of Create QR Code Button
        bindingLayout.mainMenu.buttonCreateQr.setOnClickListener {

            val intent = Intent(this@MainActivity, CreateQR::class.java)

            startActivity(intent)

        }

        setSupportActionBar(bindingLayout.mainMenu.toolbar2)

        if ("read-qr-image" == intent.action) {

            // The stream extra is read as a string and parsed into a Uri, then decoded the same
            // way as a gallery pick.
            val imageUri = Uri.parse(intent.getStringExtra(Intent.EXTRA_STREAM))

            val imageStream: InputStream?

            val resolver: ContentResolver = applicationContext.contentResolver

            try {

                imageStream = resolver.openInputStream(imageUri)
                val selectedImage = imageStream.use { BitmapFactory.decodeStream(it) }

                val scaledImage =
                    scaleBitmap(
                        selectedImage!!,
                        1024f,
                        false
                    )

                decodeBitmap(scaledImage)

                imageStream?.close()

                bindingLayout.decoratedBarcodeView.resume()

            } catch (e: Exception) {

                e.printStackTrace()

            }

        } else if (Application.quickWeb) {

            startScanner()

        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.menu_main, menu)

        return true

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.action_settings -> {
                startActivityForResult(
                    Intent(this@MainActivity, Settings::class.java),
                    1002
                )
                return true
            }
            R.id.action_flashlight -> {
                // The flag flips first, so the branch follows the new state: the first tap turns
                // the torch on and swaps in the off icon.
                flashlightOn = !flashlightOn
                if (flashlightOn) {
                    item.icon = AppCompatResources.getDrawable(
                        this@MainActivity,
                        R.drawable.ic_flashlight_off_gray
                    )
                    bindingLayout.decoratedBarcodeView.setTorchOn()
                } else {
                    item.icon = AppCompatResources.getDrawable(
                        this@MainActivity,
                        R.drawable.ic_flashlight_on_gray
                    )
                    bindingLayout.decoratedBarcodeView.setTorchOff()
                }
            }
            // The device language picks the route: "vi" opens the help page directly, and any
            // other language goes through IntentHelper.openTranslated with the same page.
            R.id.action_help -> {

                Log.e(packageName, Locale.getDefault().language)

                if (Locale.getDefault().language == "vi") {

                    IntentHelper.openUrl(
                        this@MainActivity,
                        "https://qrhelp.example/p/quet-qr.html"
                    )

                } else {

                    IntentHelper.openTranslated(
                        this@MainActivity,
                        "https://qrhelp.example/p/quet-qr.html"
                    )

                }
            }

        }


        // Only Settings returns true above; flashlight, help and unknown items all fall through to
        // super.
        return super.onOptionsItemSelected(item)
    }


    /**
     * The camera preview is released while the activity is in the background and restarted in
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        bindingLayout.decoratedBarcodeView.pause()
    }

    override fun onResume() {
        super.onResume()
        bindingLayout.decoratedBarcodeView.resume()
    }

    companion object {
        /**
         * Keeps the aspect ratio and makes the larger side equal maxImageSize, so small images are
         * enlarged too. Example: 4000×3000 with 1024 gives ratio min(0.256, 0.341) = 0.256, which
         * yields 1024×768. 500×250 gives ratio 2.048, which yields 1024×512.
         */
        fun scaleBitmap(realImage: Bitmap, maxImageSize: Float, filter: Boolean): Bitmap {
            val ratio = Math.min(
                maxImageSize / realImage.width,
                maxImageSize / realImage.height
            )
            val width = Math.round(realImage.width * ratio)
            val height = Math.round(ratio * realImage.height)
            return Bitmap.createScaledBitmap(realImage, width, height, filter)
        }
    }
}
