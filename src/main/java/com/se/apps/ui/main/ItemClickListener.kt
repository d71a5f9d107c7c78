/*
 * Handles a row tap in one of three list adapters, chosen by kind: 0 for AlarmRepeatAdapter, 1 for
 * RingtoneAdapter, and any other kind for LanguageAdapter. Alarm rows and language rows follow the
 * same single-choice rule inline. A tap on an unselected row clears the previously selected item,
 * marks the tapped one and notifies both positions so they rebind, while a tap on a row that is
 * already selected does nothing. Ringtone taps are handed to RingtoneAdapter.selectItem, which
 * also reports the choice through onSelect.
 */
package com.se.apps.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.se.apps.data.model.AlarmRepeatModel
import com.se.apps.data.model.LanguageModel
import com.se.apps.ui.language.LanguageAdapter

// Single-choice row click for the list adapters; kind selects the adapter type.
class ItemClickListener(private val target: RecyclerView.Adapter<*>, private val holder: RecyclerView.ViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0x0 -> {
                val adapter = target as AlarmRepeatAdapter
                val itemHolder = holder as AlarmRepeatAdapter.ItemViewHolder
                // The old item is looked up before any flag changes, so it is the item that was
                // enabled before this tap.
                val oldData = adapter.items.firstOrNull{ i -> i.isEnabled }
                val holderPosition = itemHolder.bindingAdapterPosition
                val data: AlarmRepeatModel = adapter.items[holderPosition]
                if (!data.isEnabled) {
                    if (oldData != null) {
                        oldData.isEnabled = false
                        // Example: with A enabled among A, B and C, a tap on C clears A and
                        // rebinds row 0, then enables C and rebinds row 2.
                        adapter.notifyItemChanged(adapter.items.indexOf(oldData))
                    }
                    // data is known to be disabled here, so the toggle always sets it to true.
                    data.isEnabled = !data.isEnabled
                    adapter.notifyItemChanged(holderPosition)
                }
            }

            0x1 -> {
                val ringtoneAdapter = target as RingtoneAdapter
                val itemHolder = holder as RingtoneAdapter.ItemViewHolder
                ringtoneAdapter.selectItem(itemHolder.bindingAdapterPosition)
            }

            else-> {
                val adapter = target as LanguageAdapter
                val itemHolder = holder as LanguageAdapter.ItemViewHolder
                val oldData = adapter.languages.firstOrNull{ i -> i.isSelected }
                val holderPosition = itemHolder.bindingAdapterPosition
                val data: LanguageModel = adapter.languages[holderPosition]
                if (!data.isSelected) {
                    if (oldData != null) {
                        oldData.isSelected = false
                        // indexOf locates the old item's row so that only the rows whose flags
                        // changed are redrawn.
                        adapter.notifyItemChanged(adapter.languages.indexOf(oldData))
                    }
                    data.isSelected = !data.isSelected
                    adapter.notifyItemChanged(holderPosition)
                }
            }
        }
    }
}
