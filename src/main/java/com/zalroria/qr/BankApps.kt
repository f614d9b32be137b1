package com.zalroria.qr

import android.content.Context

/**
 * Recognises VietQR payment codes: EMVCo payloads whose merchant account names the NAPAS id
 * A000000727 and a 6-digit bank BIN.
 */
object BankApps {
    private const val NAPAS_ID = "A000000727"

    /** Bank BIN to bank name and the package of its app. */
    private val banks = mapOf(
        "970436" to arrayOf("Vietcombank", "com.VCB"),
        "970415" to arrayOf("VietinBank", "com.vietinbank.ipay"),
        "970418" to arrayOf("BIDV", "com.vnpay.bidv"),
        "970405" to arrayOf("Agribank", "com.vnpay.Agribank3g"),
        "970422" to arrayOf("MB Bank", "com.mbmobile"),
        "970407" to arrayOf("Techcombank", "vn.com.techcombank.bb.app"),
        "970416" to arrayOf("ACB", "mobile.acb.com.vn"),
        "970432" to arrayOf("VPBank", "com.vnpay.vpbankonline"),
        "970423" to arrayOf("TPBank", "com.tpb.mb.gprsandroid"),
        "970403" to arrayOf("Sacombank", ""),
        "970437" to arrayOf("HDBank", ""),
        "970441" to arrayOf("VIB", ""),
        "970443" to arrayOf("SHB", ""),
        "970448" to arrayOf("OCB", "")
    )

    /**
     * For a VietQR code, the bank's name and the package of its app when that app is installed
     * (else ""); null for any other code.
     */
    fun find(code: String, context: Context): Array<String>? {
        val fields = parse(code) ?: return null
        for ((id, value) in fields) {
            // Ids 26 to 51 are the EMVCo merchant account templates; other top-level fields are
            // skipped. parse has already checked the id is two digits, so toInt cannot fail.
            if (id.toInt() !in 26..51) continue
            val account = parse(value) ?: continue
            // Only templates whose sub-field 00 is the NAPAS id count as VietQR.
            if (account["00"] != NAPAS_ID) continue
            // Sub-field 01 is itself EMVCo-encoded; its own field 00 holds the bank BIN.
            val bin = account["01"]?.let { parse(it) }?.get("00") ?: continue
            if (bin.length != 6 || !bin.all { it.isDigit() }) continue
            // An unlisted BIN still counts as VietQR and is named by its number, with no app.
            val bank = banks[bin] ?: return arrayOf("ngân hàng $bin", "")
            // Banks listed with an empty package never report an installed app.
            val installed = bank[1] != "" && context.packageManager.getLaunchIntentForPackage(bank[1]) != null
            return arrayOf(bank[0], if (installed) bank[1] else "")
        }
        return null
    }

    /** EMVCo fields: a 2-digit id, a 2-digit length, then the value; null when malformed. */
    private fun parse(data: String): Map<String, String>? {
        val fields = LinkedHashMap<String, String>()
        var i = 0
        // Example: "0006970436" gives id 00, length 06 and value 970436.
        while (i < data.length) {
            if (i + 4 > data.length) return null
            val id = data.substring(i, i + 2)
            val length = data.substring(i + 2, i + 4).toIntOrNull() ?: return null
            if (!id.all { it.isDigit() } || i + 4 + length > data.length) return null
            // A later duplicate id replaces the earlier value, but the key keeps its first
            // position.
            fields[id] = data.substring(i + 4, i + 4 + length)
            i += 4 + length
        }
        // Empty input yields null, so callers treat it like malformed data.
        return if (fields.isEmpty()) null else fields
    }
}
