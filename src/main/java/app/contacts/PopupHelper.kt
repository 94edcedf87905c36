/*
 * Builds and shows pop-up choosers anchored to a view: a framework PopupMenu, a one-option dialog,
 * three PopupWindow lists of PopupItem rows and a plain string dropdown. The three PopupItem
 * variants share one recipe: inflate PopupListBinding, attach a BindingListAdapter that binds each
 * row and dismisses the window on click, size the window to three fifths of the screen width, then
 * place it. They differ only in placement and in how an empty title is handled. Each call creates
 * a fresh window, so no state is kept between calls.
 */
package app.contacts

import app.adapter.BindingListAdapter
import android.app.Activity
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.mobile.icall.callios.dialer.R
import app.binding.PopupListBinding
import app.binding.RowOnePopupMenuBinding
import dialog.DialogHelper
import model.PopupItem

/**
 * PopupMenu 表示
 */
fun View.showPopupMenu(list: List<String>, cb: (id: Int) -> Unit) {
    // Each menu item uses its list index as both id and order, so the callback receives the index
    // of the chosen string rather than the string itself.
    val popup = PopupMenu(context, this)
    list.forEachIndexed { index, item ->
        popup.menu.add(Menu.NONE, index, index, item)
    }
    popup.setOnMenuItemClickListener { item ->
        cb(item.itemId)
        // Returning true marks the click as handled.
        true
    }
    popup.show()
}

/**
 * メッセージの選択ダイアログ表示
 */
fun Activity.showMessageDialog(message: String, cb: (result: Boolean) -> Unit) {
    // The dialog offers a single option, so index 0 is the only selection that yields true; any
    // other index passed to the listener yields false.
    val option = arrayOf(DialogHelper.DialogOption(message, DialogHelper.DialogOption.DEFAULT_STYLE))
    DialogHelper.OptionDialogBuilder(this).setSelection(option) { _, selected ->
        cb(selected == 0)
    }.show()
}

/**
 * 上部に表示する PopupWindow
 * @receiver Popupの表示位置アンカー
 * @param list ポップアップアイテムのリスト
 * @param cb 選択された時のコールバック
 */
fun View.showAtLocationTop(list: List<PopupItem>, title: String?, cb: (item: PopupItem) -> Unit) {
    // All of the building and showing happens inside this try, and the catch ignores the
    // exception, so any failure simply leaves no popup on screen.
    try {
        val window = PopupWindow(context)
        val binding = PopupListBinding.inflate(context.getLocalInflater())
        // The divider appears only when a non-empty title is given.
        binding.popupDivider.isVisible = !title.isNullOrEmpty()
        window.contentView = binding.root
        // The adapter treats items with the same id as the same row.
        binding.popupList.adapter = BindingListAdapter(
            listOf(RowOnePopupMenuBinding::inflate),
            { oi: PopupItem, ni: PopupItem -> oi.id == ni.id },
            binder@{ vb: ViewBinding, item: PopupItem, position: Int ->
                val itemBinding = vb as? RowOnePopupMenuBinding ?: return@binder
                // The last row hides its bottom divider; for example, with three items only
                // positions 0 and 1 show one.
                itemBinding.dividerBottom.isVisible = position != list.size - 1
                // Icon and badge views are made visible only when the item has a drawable for
                // them.
                item.icon?.let { icon ->
                    itemBinding.icon.setImageDrawable(icon)
                    itemBinding.icon.isVisible = true
                }
                item.badge?.let { badge ->
                    itemBinding.badge.setImageDrawable(badge)
                    itemBinding.badge.isVisible = true
                }
                itemBinding.label.text = item.title
                itemBinding.root.setOnClickListener {
                    // The callback looks the item up by position in the original list, which
                    // matches the bound item because that same list is submitted below.
                    cb(list[position])
                    window.dismiss()
                }
            }
        ).apply { submitList(list) }
        window.isFocusable = true
        // The window is three fifths of the screen width; for example, a first value of 1080 gives
        // 648 pixels.
        window.width = context.screenSize.first * 3 / 5
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Unlike the other two variants, this one shows the title even when it is an empty string,
        // although the divider stays hidden.
        title?.let {
            binding.popupTitle.run {
                text = it
                isVisible = true
            }
        }
        window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_popup))
        window.elevation = 8f
        val size = IntArray(2)
        // getLocationOnScreen fills the array with the anchor's x at index 0 and y at index 1.
        getLocationOnScreen(size)
        // The popup's top is placed 300f.dp2px above the anchor's top edge, which is index 1.
        window.showAtLocation(this, Gravity.TOP, 0, size[1] - 300f.dp2px)
    } catch (e: Exception) {
    }
}

/**
 * ドロップダウンする PopupWindow
 * @receiver Popupの表示位置アンカー
 * @param list ポップアップアイテムのリスト
 * @param cb 選択された時のコールバック
 */
fun View.showPopupWindow(
    list: List<PopupItem>,
    title: String?,
    cb: (item: PopupItem) -> Unit
) {
    // This variant has no try, so inflation or show failures propagate to the caller.
    val window = PopupWindow(context)
    val binding = PopupListBinding.inflate(context.getLocalInflater())
    binding.popupDivider.isVisible = !title.isNullOrEmpty()
    window.contentView = binding.root
    binding.popupList.adapter = BindingListAdapter(
        listOf(RowOnePopupMenuBinding::inflate),
        { oi: PopupItem, ni: PopupItem -> oi.id == ni.id },
        binder@{ vb: ViewBinding, item: PopupItem, position: Int ->
            val itemBinding = vb as? RowOnePopupMenuBinding ?: return@binder
            itemBinding.dividerBottom.isVisible = position != list.size - 1
            item.icon?.let { icon ->
                itemBinding.icon.setImageDrawable(icon)
                itemBinding.icon.isVisible = true
            }
            item.badge?.let { badge ->
                itemBinding.badge.setImageDrawable(badge)
                itemBinding.badge.isVisible = true
            }
            itemBinding.label.text = item.title
            itemBinding.root.setOnClickListener {
                cb(list[position])
                window.dismiss()
            }
        }
    ).apply { submitList(list) }
    window.isFocusable = true
    window.width = context.screenSize.first * 3 / 5
    window.height = ViewGroup.LayoutParams.WRAP_CONTENT
    // A non-null but empty title stays hidden here, matching the hidden divider.
    title?.let {
        binding.popupTitle.run {
            text = it
            isVisible = it.isNotEmpty()
        }
    }
    window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_popup))
    window.elevation = 8f

    // Drops below the anchor, left-aligned with it, with a 4.dp2px() vertical gap.
    window.showAsDropDown(this, 0, 4.dp2px())
}

/**
 * 中央下にドロップダウンする PopupWindow
 * @receiver Popupの表示位置アンカー
 * @param list ポップアップアイテムのリスト
 * @param cb 選択された時のコールバック
 */
fun View.showPopupWindowCenter(
    list: List<PopupItem>,
    title: String? = null,
    cb: (item: PopupItem) -> Unit
) {
    // Apart from its default null title and its horizontal offset, this follows the same steps as
    // showPopupWindow.
    val window = PopupWindow(context)
    val binding = PopupListBinding.inflate(context.getLocalInflater())
    binding.popupDivider.isVisible = !title.isNullOrEmpty()
    window.contentView = binding.root
    binding.popupList.adapter = BindingListAdapter(
        listOf(RowOnePopupMenuBinding::inflate),
        { oi: PopupItem, ni: PopupItem -> oi.id == ni.id },
        binder@{ vb: ViewBinding, item: PopupItem, position: Int ->
            val itemBinding = vb as? RowOnePopupMenuBinding ?: return@binder
            itemBinding.dividerBottom.isVisible = position != list.size - 1
            item.icon?.let { icon ->
                itemBinding.icon.setImageDrawable(icon)
                itemBinding.icon.isVisible = true
            }
            item.badge?.let { badge ->
                itemBinding.badge.setImageDrawable(badge)
                itemBinding.badge.isVisible = true
            }
            itemBinding.label.text = item.title
            itemBinding.root.setOnClickListener {
                cb(list[position])
                window.dismiss()
            }
        }
    ).apply { submitList(list) }
    window.isFocusable = true
    window.width = context.screenSize.first * 3 / 5
    window.height = ViewGroup.LayoutParams.WRAP_CONTENT
    title?.let {
        binding.popupTitle.run {
            text = it
            isVisible = it.isNotEmpty()
        }
    }
    window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_popup))
    window.elevation = 8f

    // Shifts the popup left by a fifth of the anchor's width, in pixels. For example, a
    // width of 500 gives 100.
    window.showAsDropDown(this, -(width / 5), 4.dp2px())
}

/**
 * StringのリストをドロップダウンするPopupWindow
 * @receiver Popupの表示位置アンカー
 * @param list ポップアップアイテムのリスト
 * @param cb 選択された時のコールバック
 */
fun View.showStringDropdown(
    list: List<String>,
    cb: (item: String) -> Unit,
) {
    val window = PopupWindow(context)
    // Rows use the framework's spinner dropdown layout, which shows each string's text.
    val adapter = ArrayAdapter(
        context,
        android.R.layout.simple_spinner_dropdown_item,
        list
    )
    val listView = ListView(context).apply {
        // Rows are separated by a half-dp divider, converted to pixels.
        dividerHeight = 0.5f.dp2px
        setAdapter(adapter)
        setOnItemClickListener { _, _, position, _ ->
            cb(list[position])
            window.dismiss()
        }
    }
    window.isFocusable = true
    window.width = context.screenSize.first * 3 / 5
    window.height = ViewGroup.LayoutParams.WRAP_CONTENT
    window.contentView = listView
    window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_popup))
    window.elevation = 8f

    window.showAsDropDown(this, 0, 4.dp2px())
}
