package adapter

import androidx.recyclerview.widget.DiffUtil
import com.elrero.core.data.model.contacts.Contact

/** Diffs contact rows by [compareId]; contents by [compareContents], or equality when none is given. */
class ContactDiffCallback(
    private val compareId: (Contact, Contact) -> Boolean,
    private val compareContents: ((Contact, Contact) -> Boolean)?
) : DiffUtil.ItemCallback<Contact>() {
    override fun areItemsTheSame(oldItem: Contact, newItem: Contact) = compareId(oldItem, newItem)

    override fun areContentsTheSame(oldItem: Contact, newItem: Contact) =
        compareContents?.invoke(oldItem, newItem) ?: (oldItem == newItem)
}
