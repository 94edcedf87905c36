package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The app's one list adapter over view bindings. Each row is inflated by the inflater at the index
 * [viewType] gives for it (the first one by default) and filled by [bind] with the row's item and
 * position. Lists are diffed with [areItemsTheSame] and [areContentsTheSame].
 */
open class BindingListAdapter<T : Any>(
    private val inflaters: List<(LayoutInflater, ViewGroup?, Boolean) -> ViewBinding>,
    areItemsTheSame: (T, T) -> Boolean,
    private val bind: (ViewBinding, T, Int) -> Unit,
    areContentsTheSame: (T, T) -> Boolean = { old, new -> old == new },
    private val viewType: (T, Int) -> Int = { _, _ -> 0 }
) : ListAdapter<T, BindingListAdapter.BindingHolder>(object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = areItemsTheSame(oldItem, newItem)
    override fun areContentsTheSame(oldItem: T, newItem: T) = areContentsTheSame(oldItem, newItem)
}) {
    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /** The items shown now. */
    val items: List<T> get() = currentList

    override fun getItemViewType(position: Int) = viewType(getItem(position), position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingHolder(inflaters[viewType](LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) =
        bind(holder.binding, getItem(position), position)
}
