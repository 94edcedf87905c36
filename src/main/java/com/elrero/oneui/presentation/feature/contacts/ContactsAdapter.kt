/*
 * Adapts a list of Contact items to a RecyclerView, handing view creation, binding and diffing to
 * lambdas supplied by the caller. The view type from viewTypeProvider, or 0 when there is none,
 * indexes onBindViews, so every returned type must be a valid index into that list.
 * getPositionForLetter supports jumping to the first contact whose name starts with a given
 * letter.
 */
package com.elrero.oneui.presentation.feature.contacts

import adapter.ContactDiffCallback
import app.adapter.BindingListAdapter.BindingHolder as ContactViewHolder
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import com.elrero.core.data.model.contacts.Contact
import java.util.Locale

class ContactsAdapter(
    onBindViews: List<(LayoutInflater, ViewGroup, Boolean) -> ViewBinding>,
    compareId: (Contact, Contact) -> Boolean,
    onBindViewHolder: (ViewBinding, Contact, Int) -> Unit,
    compareContents: ((Contact, Contact) -> Boolean)?,
    private val viewTypeProvider: ((Contact, Int) -> Int)?
) : ListAdapter<Contact, ContactViewHolder>(ContactDiffCallback(compareId, compareContents)) {

    companion object

    private val viewBinders = onBindViews
    private val bindCallback = onBindViewHolder

    private val selectedItems = SparseBooleanArray()
    private var selectedPosition = -1

    override fun getItemViewType(position: Int): Int {
        return viewTypeProvider?.invoke(getItem(position), position) ?: 0
    }

    fun getPositionForLetter(letter: Char): Int {
        for (i in 0 until itemCount) {
            // Blank names are skipped. The match compares the uppercased first character in the
            // default locale, so the letter passed in should be uppercase.
            var name = currentList[i].name.takeIf { it.isNotBlank() } ?: continue
            if (name.uppercase(Locale.getDefault())[0] != letter) continue
            if (i == 1)
                return 0
            return i
        }
        // Returns -1 when no contact's name starts with the letter.
        return -1
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val binder = holder.binding
        // Binding is handed entirely to the caller's lambda, and the holder only carries the
        // ViewBinding.
        bindCallback(binder, getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val binder = viewBinders[viewType]
        return ContactViewHolder(
            binder.invoke(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
