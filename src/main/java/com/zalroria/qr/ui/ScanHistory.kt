/*
 * Shows the stored scan history and offers actions on each entry. onCreate builds an adapter whose
 * rows are filled by bindItemView, then loads every row from historyDao. The adapter's items list
 * is the copy on screen, so refreshing and clearing both change it and then call
 * notifyDataSetChanged. Tapping a row opens a dialog with copy, open and search buttons. The open
 * target depends on whether the code normalizes to a URL, parses to an app link, or neither.
 * Clearing asks for confirmation first, then empties both the DAO and the list.
 */
package com.zalroria.qr.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import app.download.UrlUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.helper.IntentHelper
import app.ui.BaseActivity
import app.ui.showDialog
import com.zalroria.qr.Application
import com.zalroria.qr.DAO.HistoryItems
import com.zalroria.qr.QrParser
import com.zalroria.qr.R
import app.databinding.ScanHistoryBinding
import app.ui.DialogHelper
import app.util.DateFormatter
import java.util.Date

class ScanHistory : BaseActivity() {
    lateinit var historyAdaptor: HistoryAdapter
    lateinit var layoutBinding: ScanHistoryBinding

    /**
     * Replaces the list contents wholesale without diffing, so the whole list redraws.
     */
    private fun refreshHistory() {
        historyAdaptor.items.clear()
        historyAdaptor.items.addAll(Application.instance().historyDao.getAll())
        historyAdaptor.notifyDataSetChanged()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onClearMenuSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_clear) {
            // clearHistoryItems is passed as the dialog's callback instead of being called here,
            // so nothing is deleted at this point.
            DialogHelper.show(this, "Clear history items", "Do you want clear all items?") {
                clearHistoryItems()
            }
        }
        return true
    }

    private fun clearHistoryItems() {
        // Empties the stored rows first, then the in-memory list, so the screen matches storage
        // afterwards.
        Application.instance().historyDao.clear()
        historyAdaptor.items.clear()
        historyAdaptor.notifyDataSetChanged()
    }

    private fun bindItemView(view: View, index: Int?, item: HistoryItems) {
        view.findViewById<TextView>(R.id.textView).text = item.code
        // The timestamp is stored in seconds, while Date expects milliseconds. The Long literal
        // makes the product a Long, so 2,000,000,000 seconds becomes 2,000,000,000,000 ms without
        // Int overflow.
        view.findViewById<TextView>(R.id.textView1).text = DateFormatter.format(Date(item.timestamp * 1000L))
        // The tag carries the item, so the shared click handler can recover which row was tapped.
        // Each bind re-tags the view, so recycled views point at their current item.
        view.tag = item
        view.setOnClickListener { onItemClicked(it) }
    }

    private fun onItemClicked(view: View) {
        val item = view.tag as HistoryItems
        showDialog { builder -> buildItemDialog(item, builder) }
    }

    private fun buildItemDialog(item: HistoryItems, builder: MaterialAlertDialogBuilder) {
        builder.setTitle(getString(R.string.scan_code))
        builder.setMessage(item.code)
        builder.setPositiveButton(getString(R.string.copy)) { dialog, w -> copyCodeToClipboard(item, dialog, w) }
        // The checks run in order: a normalizable URL first, then an app link from QrParser,
        // otherwise the raw code. All three paths give the button the same "open" label.
        val url = UrlUtils.INSTANCE.normalizeUrl(item.code)
        if (url != null) {
            builder.setNegativeButton(getString(R.string.open)) { dialog, w -> openCodeInApp(url, dialog, w) }
        } else {
            val appLink: String? = QrParser.parse(item.code)
            if (appLink != null) {
                builder.setNegativeButton(getString(R.string.open)) { dialog, w -> openCodeExternally(appLink, dialog, w) }
            } else {
                builder.setNegativeButton(getString(R.string.open)) { dialog, w -> openItemCode(item, dialog, w) }
            }
        }
        builder.setNeutralButton("Search") { dialog, w -> searchItemOnWeb(item, dialog, w) }
    }

    private fun copyCodeToClipboard(item: HistoryItems, dialog: DialogInterface, i: Int) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Code", item.code)
        clipboard.setPrimaryClip(clip)
        // Dismisses the dialog explicitly once the code is on the clipboard.
        dialog.dismiss()
    }

    private fun openCodeInApp(url: String, dialog: DialogInterface, w: Int) {
        IntentHelper.openUrl(this, url)
    }

    private fun openCodeExternally(appLink: String, dialog: DialogInterface, w: Int) {
        IntentHelper.open(this, appLink)
    }

    private fun openItemCode(item: HistoryItems, dialog: DialogInterface, w: Int) {
        IntentHelper.open(this, item.code)
    }

    private fun searchItemOnWeb(item: HistoryItems, dialog: DialogInterface, w: Int) {
        // Uri.encode percent-escapes the code so it cannot break the query string. For example, "a
        // b&c" becomes "a%20b%26c".
        IntentHelper.openUrl(this, "https://www.google.com/search?q=" + Uri.encode(item.code))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ScanHistoryBinding.inflate(layoutInflater)
        this.layoutBinding = binding
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        // The adapter must exist before refreshHistory runs, because that method reads the
        // lateinit historyAdaptor.
        this.historyAdaptor = HistoryAdapter(R.layout.hn_lazy_cardview) { view, index, item -> bindItemView(view, index, item) }
        binding.recyclerView.adapter = this.historyAdaptor
        binding.toolbar.setOnMenuItemClickListener { onClearMenuSelected(it) }
        refreshHistory()
    }
}
