/*
 * Shows AlarmRepeatModel items as radio-style rows, each with its label and a selected or
 * unselected drawable chosen by its isEnabled flag. Rows are inflated with a LayoutInflater built
 * lazily by IndexedSupplier kind 0. Each bound row gets an ItemClickListener of kind 0, which
 * keeps at most one item enabled and asks this adapter to rebind the rows it changed.
 */
package com.se.apps.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.battery.fullchargealarm.R
import com.se.apps.data.model.AlarmRepeatModel

open class AlarmRepeatAdapter(context: Context, items: List<AlarmRepeatModel>) : RecyclerView.Adapter<AlarmRepeatAdapter.ItemViewHolder>() {

    val context: Context = context
    val items: List<AlarmRepeatModel> = items

    /**
     * lazy defers building the inflater until the first onCreateViewHolder; kind 0 casts this
     * adapter and calls LayoutInflater.from on its context.
     */
    private val inflater = lazy(IndexedSupplier(0, this))

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (items.size > 0) {
            val item = items[position]
            holder.label.text = item.label
            holder.label.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (item.isEnabled) R.drawable.ic_radio_button_selected else R.drawable.ic_radio_button_unselected
                , 0, 0, 0)

            // A new listener replaces the old one on every bind. It reads the row's position from
            // the holder at click time, so a moved row still acts on its current item.
            holder.itemView.setOnClickListener(ItemClickListener(this, holder, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = (inflater.value as LayoutInflater).inflate(R.layout.item_ringtone, parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = itemView.findViewById(R.id.lbl_name)
    }

}
