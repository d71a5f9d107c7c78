/*
 * Binds LanguageModel rows to item_language views, showing each name with its flag and a
 * background that marks the selected entry. Tapping a row makes it the only selected model and
 * redraws the list. The models are the same objects the activity holds, so the activity reads the
 * final choice from them.
 */
package com.se.apps.ui.language

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.battery.fullchargealarm.R
import com.se.apps.data.model.LanguageModel
import com.se.apps.ui.base.BaseActivity

class LanguageAdapter(
    ctx: BaseActivity<*, *, *>,
    arrLanguage: List<LanguageModel>,
    ) :
    RecyclerView.Adapter<LanguageAdapter.ItemViewHolder>() {

    val context: Context = ctx
    val languages: List<LanguageModel> =
        arrLanguage
    private val mLayoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.apply {
            if (languages.size > 0) {
                val model: LanguageModel = languages[position]
                val name = model.languageName

                nameView.apply {
                    this.text = name
                    setCompoundDrawablesRelativeWithIntrinsicBounds(model.flagResId, 0, 0, 0)
                    // Codes starting with ar, fa or ur get absolute LEFT gravity; all others use
                    // START, which follows the layout direction.
                    val languageCode = model.languageCode
                    // Right-to-left languages are aligned to the left instead of the start
                    gravity = if (!languageCode.startsWith("ar") && !languageCode.startsWith("fa") && !languageCode.startsWith("ur")) {
                        Gravity.START or Gravity.CENTER_VERTICAL
                    } else {
                        Gravity.LEFT or Gravity.CENTER_VERTICAL
                    }
                    // The background reflects isSelected on every bind, so a recycled view never
                    // keeps the previous row's selection look.
                    setBackgroundResource(if (model.isSelected) R.drawable.btn_language_item_selected else R.drawable.btn_language_item)
                }

                // adapterPosition is read at tap time instead of capturing position, because a row
                // can move after binding; NO_POSITION means the row is no longer bound, and the
                // tap is ignored.
                itemView.setOnClickListener {
                    val selectedPosition = adapterPosition
                    if (selectedPosition != RecyclerView.NO_POSITION) {
                        // Clears every flag before setting the tapped one, so at most one model is
                        // selected; notifyDataSetChanged redraws all rows, which restores the old
                        // selection's background.
                        for (language in languages) {
                            language.isSelected = false
                        }
                        languages[selectedPosition].isSelected = true
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val langView: View = mLayoutInflater.inflate(R.layout.item_language, parent, false)
        return ItemViewHolder(langView)
    }

    inner class ItemViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        internal val nameView: TextView = view.findViewById(R.id.lbl_name)
    }
}
