/*
 * Shows a header with a title and an optional photo above a list of IconItem rows, and hands the
 * tapped item and its row view to onItemClick. The title and photo URI travel in the arguments
 * Bundle set by Factory.create, while the list and the callback come through the constructor.
 * onCreateView inflates the binding, and onViewCreated fills the header and submits the list to
 * the lazily built adapter. onDestroyView drops the binding again.
 */
package app.dialogs

import app.adapter.BindingListAdapter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.contacts.createLetterAvatar
import app.contacts.loadImageWithGlide
import core.DimenIds
import app.binding.IconListDialogBinding
import app.binding.RowSelectDialogIosBinding
import model.IconItem

/**
 * The defaults let the system recreate the dialog (after a rotation, say); the list and the
 * callback are not kept, so a recreated dialog dismisses itself.
 */
class IconListDialogFragment(
    private val list: List<IconItem> = emptyList(),
    private val selectedValue: Int = -1,
    private val dismissOnClick: Boolean = true,
    private val onItemClick: ((IconItem, View) -> Unit)? = null
) : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so each access goes through a safe call.
     */
    private var binding: IconListDialogBinding? = null
    /**
     * False when no dialog has been created yet or when it is hidden.
     */
    val isShowing: Boolean
        get() = dialog?.isShowing ?: false

    /**
     * Built on first use in onViewCreated and kept for the fragment's lifetime, capturing
     * dismissOnClick, onItemClick and list. The second lambda treats two items as equal when their
     * labels match.
     */
    val adapter by lazy {
        BindingListAdapter<IconItem>(
            listOf(RowSelectDialogIosBinding::inflate),
            { oldItem, newItem -> oldItem.label == newItem.label },
            { vb, item, index ->
                val rowBinding = vb as RowSelectDialogIosBinding
                rowBinding.row.setOnClickListener {
                    // The dismiss happens before the callback runs. With dismissOnClick set to
                    // false, the dialog stays open for more taps.
                    if (dismissOnClick) {
                        dialog?.dismiss()
                    }
                    onItemClick?.invoke(item, it)
                }
                rowBinding.label.text = item.label

                // A null icon leaves the icon view as it is.
                item.icon?.let {
                    rowBinding.icon.setImageDrawable(it)
                    rowBinding.icon.visibility = View.VISIBLE
                }

                // No divider below the last row
                rowBinding.popupDivider.visibility = if (index == list.size - 1) View.GONE else View.VISIBLE
            },
        )
    }

    companion object Factory {
        /**
         * title is used both as the header text and as the source of the letter avatar. photo_uri
         * decides whether a photo is loaded at all.
         */
        fun create(
            title: String,
            photo_uri: String,
            list: List<IconItem>,
            selectedValue: Int,
            dismissOnClick: Boolean = true,
            onItemClick: ((IconItem, View) -> Unit)?
        ) = IconListDialogFragment(list, selectedValue, dismissOnClick, onItemClick).apply {
            arguments = Bundle().apply {
                putString("KEY_TITLE", title)
                putString("PHOTO_URI", photo_uri)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()

        // Both dimensions wrap the content, and the transparent background lets the layout's own
        // background show at the corners.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val color = ContextCompat.getColor(requireContext(), android.R.color.transparent)
            setBackgroundDrawable(ColorDrawable(color))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IconListDialogBinding.inflate(inflater)
        // The !! cannot fail, because binding was assigned on the line above.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // The header is filled only when a title is present. The letter avatar, sized by
            // avatarSize, is handed to loadImageWithGlide together with the URI. If PHOTO_URI is
            // null, the avatar is built but never used, and the photo view keeps its layout
            // visibility.
            it.getString("KEY_TITLE")?.let { title ->
                binding?.title?.text = title

                val context = requireContext()
                val drawable = context.createLetterAvatar(
                    title,
                    resources.getDimensionPixelSize(DimenIds.avatarSize)
                )

                binding?.photo?.let { photo ->
                    arguments?.let { args ->
                        val uri = args.getString("PHOTO_URI")
                        uri?.let {
                            val glide = com.bumptech.glide.Glide.with(requireContext())

                            glide.loadImageWithGlide(
                                uri,
                                photo,
                                drawable
                            )
                            photo.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        // The adapter is attached and the list submitted each time a view is created, so a new
        // view shows the same constructor list.
        binding?.recycler?.adapter = adapter
        adapter.submitList(list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment holds none after its view is destroyed.
        binding = null
    }
}
