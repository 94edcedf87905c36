/*
 * Shows a titled list of DisplayStyleItem rows, each with a radio button. It checks the row whose
 * value equals selectedValue and reports the tapped item through onItemSelected. The title comes
 * from the arguments set by Factory.create, while the list, selection and callback come through
 * the constructor. The binding is inflated in onCreateView, filled in onViewCreated and cleared in
 * onDestroyView.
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
import app.binding.RadioListDialogBinding
import app.binding.RowGroupRadioBinding
import model.DisplayStyleItem

/**
 * The defaults let the system recreate the dialog (after a rotation, say); the list and the
 * callback are not kept, so a recreated dialog dismisses itself.
 */
class RadioListDialogFragment(
    private val list: List<DisplayStyleItem> = emptyList(),
    private val selectedValue: Int = -1,
    private val onItemSelected: ((DisplayStyleItem) -> Unit)? = null
) : DialogFragment() {
    /**
     * Valid only between onCreateView and onDestroyView, hence the safe calls.
     */
    private var binding: RadioListDialogBinding? = null
    /**
     * Built lazily on first use in onViewCreated, capturing selectedValue and onItemSelected for
     * every row it binds.
     */
    val adapter by lazy {
        BindingListAdapter<DisplayStyleItem>(
            listOf(RowGroupRadioBinding::inflate),
            { oldItem, newItem -> oldItem.label == newItem.label },
            { vb, item, _ ->
                val rowBinding = vb as RowGroupRadioBinding
                // Tapping a row dismisses the dialog before reporting the item. The dialog keeps
                // no new selection itself; a different check appears only when it is reopened with
                // a new selectedValue.
                rowBinding.row.setOnClickListener {
                    dialog?.dismiss()
                    onItemSelected?.invoke(item)
                }
                rowBinding.label.text = item.label
                // For example, with selectedValue 2 only rows whose value is 2 are checked, and
                // the default of -1 checks none unless an item has that value.
                rowBinding.radio.isChecked = selectedValue == item.value
            },
        )
    }

    companion object Factory {
        fun create(
            title: String,
            list: List<DisplayStyleItem>,
            selectedValue: Int,
            onItemSelected: ((DisplayStyleItem) -> Unit)?
        ) = RadioListDialogFragment(list, selectedValue, onItemSelected).apply {
            arguments = Bundle().apply {
                putString("KEY_TITLE", title)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()

        // Both dimensions wrap the content, and the transparent background leaves the shape to the
        // layout.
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
        binding = RadioListDialogBinding.inflate(inflater)
        // The !! cannot fail, because binding was just assigned.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            it.getString("KEY_TITLE")?.let { title ->
                binding?.title?.text = title
            }
        }

        // The close view dismisses without calling onItemSelected, so closing reports nothing to
        // the caller.
        binding?.closeView?.setOnClickListener(::onCloseClick)
        binding?.recycler?.adapter = adapter
        adapter.submitList(list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be released.
        binding = null
    }

    private fun onCloseClick(view: View?) {
        dialog?.dismiss()
    }
}
