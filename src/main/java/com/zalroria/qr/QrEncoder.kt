package com.zalroria.qr

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

object QrEncoder {
    /**
     * Draws [text] as a QR code of [size] x [size] pixels; empty text draws nothing (null).
     */
    fun encode(text: String, size: Int): Bitmap? {
        // QRCodeWriter rejects empty contents, so empty text returns null instead.
        if (text.isEmpty()) {
            return null
        }
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        // The bitmap takes the matrix's width and height: set modules are black, the rest white.
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
