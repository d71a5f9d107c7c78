/*
 * Lists RingtoneModel entries as radio-style rows and keeps at most one of them selected. Rows are
 * inflated with an inflater built lazily by IndexedSupplier kind 1. Taps return through
 * ItemClickListener kind 1 to selectItem, which flips the flags, rebinds the two rows that changed
 * and reports the new choice to onSelect. selected returns the marked item, or
 * context.getSelectedRingtone(null) when no item is marked.
 */
package com.se.apps.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.battery.fullchargealarm.R
import com.se.apps.data.model.RingtoneModel
import com.se.apps.util.extension.getSelectedRingtone

open class RingtoneAdapter(context: Context, items: ArrayList<RingtoneModel>, val onSelect: (RingtoneModel) -> Unit
) : RecyclerView.Adapter<RingtoneAdapter.ItemViewHolder>() {

    val context: Context = context
    /**
     * Exposed as a read-only List, but the models inside are still changed in place through
     * isSelected.
     */
    val items: List<RingtoneModel> = items

    private val inflater = lazy(IndexedSupplier(1, this))

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (items.size > 0) {
            val item = items[position]
            holder.label.text = item.name
            holder.label.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (item.isSelected) R.drawable.ic_radio_button_selected else R.drawable.ic_radio_button_unselected
                ,0,0,0)

            // Kind 1 passes the holder's bindingAdapterPosition to selectItem.
            holder.itemView.setOnClickListener(ItemClickListener(this, holder, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = (inflater.value as LayoutInflater).inflate(R.layout.item_ringtone, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * A tap on the row that is already selected is ignored, with no rebind and no onSelect.
     * Example: with B selected among A, B and C, selectItem(0) clears B and rebinds row 1, marks A
     * and rebinds row 0, then calls onSelect(A).
     */
    fun selectItem(position: Int) {
        val data = items[position]

        if (!data.isSelected) {
            val oldData = items.firstOrNull{ i -> i.isSelected }
            if (oldData != null) {
                oldData.isSelected = false
                notifyItemChanged(items.indexOf(oldData))
            }
            data.isSelected = !data.isSelected
            notifyItemChanged(position)

            // Called only after both flags are updated, so the callback sees exactly one selected
            // item.
            onSelect(data)
        }
    }

    /**
     * Recomputed on every read. It falls back to getSelectedRingtone whenever no item is marked,
     * including when the list is empty.
     */
    val selected: RingtoneModel get() {
        return items.firstOrNull{ i -> i.isSelected } ?: context.getSelectedRingtone(null)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = itemView.findViewById(R.id.lbl_name)
    }
}
