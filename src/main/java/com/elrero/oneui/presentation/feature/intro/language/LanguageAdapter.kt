/*
 * Shows the language list as rows with a flag emoji and name, a check mark on the selected entry,
 * and rounded backgrounds on the first and last rows. Lists are diffed on one background thread,
 * matching rows by language code and comparing them by full equality. A row tap copies the current
 * list, moves the selected flag to the tapped language, submits the copy so the changed rows
 * rebind, and then passes the language code to the callback from setOnClickLanguage.
 */
package com.elrero.oneui.presentation.feature.intro.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LanguageItemBinding
import app.model.LanguageItem
import com.mobile.icall.callios.dialer.R
import java.util.concurrent.Executors

class LanguageAdapter :
    ListAdapter<LanguageItem, LanguageAdapter.LanguageViewHolder>(
        AsyncDifferConfig
            .Builder(LanguageDiffCallback())
            .setBackgroundThreadExecutor(
                Executors.newSingleThreadExecutor()
            ).build()
    ) {
    /**
     * setOnClickLanguage must be called before any row is tapped, because reading an unset
     * lateinit property throws.
     */
    private lateinit var onClickLanguage: (String) -> Unit

    fun setOnClickLanguage(onClickLanguage: (String) -> Unit) {
        this.onClickLanguage = onClickLanguage
    }

    override fun onBindViewHolder(
        holder: LanguageViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LanguageViewHolder {
        val binding =
            LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    inner class LanguageViewHolder(private val viewBinding: LanguageItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(
            languageModel: LanguageItem,
            position: Int,
        ) {
            viewBinding.nameText.text =
                countryCodeToFlagEmoji(languageModel.countryCode).plus(" ")
                    .plus(languageModel.name)
            viewBinding.ivSelect.visibility =
                if (languageModel.selected) View.VISIBLE else View.GONE
            viewBinding.divider.visibility =
                if (position != (itemCount - 1)) View.VISIBLE else View.GONE

            // The first-row check runs before the last-row check, so a one-item list gets only the
            // top-rounded shape.
            if (position == 0) {
                viewBinding.root.setBackgroundResource(R.drawable.shape_top_left_top_right_radius_10px)
            } else if (position == itemCount - 1) {
                viewBinding.root.setBackgroundResource(R.drawable.shape_bottom_left_bottom_right_radius_10px)
            } else {
                viewBinding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        R.color.content_background
                    )
                )
            }

            viewBinding.root.setOnClickListener {
                // Each item is copied so that changing selected leaves the old list's objects
                // untouched. Otherwise the differ would compare an object with itself and see no
                // content change.
                val newList: List<LanguageItem> =
                    currentList.map { it.copy() }
                // The previous check is cleared first. If the tapped row was already selected, the
                // next line sets it back, so the list is unchanged.
                newList.find { it.selected }?.selected = false
                newList.find { it.languageCode == languageModel.languageCode }?.selected =
                    true
                submitList(newList)

                onClickLanguage(languageModel.languageCode)
            }
        }

        // Maps each letter of a two-letter country code to its regional indicator symbol.
        fun countryCodeToFlagEmoji(countryCode: String): String {
            if (countryCode.length != 2) return ""

            val upperCode = countryCode.uppercase()
            // This shifts the letter from A–Z into the regional indicator range. For "GB", 'G' is
            // 0x47, so 0x47 - 0x41 + 0x1F1E6 = 0x1F1EC.
            val firstChar = upperCode[0].code - 0x41 + 0x1F1E6
            val secondChar = upperCode[1].code - 0x41 + 0x1F1E6

            // Both code points are above 0xFFFF, so each toChars call returns a surrogate pair.
            return String(Character.toChars(firstChar)) + String(Character.toChars(secondChar))
        }
    }

    /**
     * Rows match by languageCode and count as changed when any equality-checked field, such as
     * selected, differs.
     */
    class LanguageDiffCallback : DiffUtil.ItemCallback<LanguageItem>() {
        override fun areItemsTheSame(
            oldItem: LanguageItem,
            newItem: LanguageItem,
        ): Boolean =
            (oldItem.languageCode) == (newItem.languageCode)

        override fun areContentsTheSame(
            oldItem: LanguageItem,
            newItem: LanguageItem,
        ): Boolean = oldItem == newItem
    }
}
