/*
 * RecyclerView adapter that inflates one card layout per row and lets a caller-supplied function
 * fill it with the row's history item and position.
 */
package com.zalroria.qr.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalroria.qr.DAO.HistoryItems

/**
 * Shows [items] in cards of [layoutId]; [bind] fills each card.
 */
class HistoryAdapter(
    private val layoutId: Int,
    private val bind: (View, Int, HistoryItems) -> Unit
) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {
    /**
     * Public and mutable: callers edit it directly and must notify the adapter, since nothing here
     * does.
     */
    val items: MutableList<HistoryItems> = ArrayList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bind(holder.itemView, position, items[position])
    }

    override fun getItemCount(): Int = items.size
}
