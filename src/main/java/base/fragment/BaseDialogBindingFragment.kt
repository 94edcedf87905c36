/*
 * Dialog fragment that inflates a view binding from the constructor factory and runs init hooks
 * after view creation in the order views, observers, listeners, data. Each time it starts, it
 * resizes its window to 90% of the screen width with a transparent background.
 */
package base.fragment

import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

open class BaseDialogBindingFragment<VB : ViewBinding>(
    private val onBindView: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : DialogFragment() {
    private var binding: VB? = null
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The width is 90% of the whole device display in pixels, not of any parent; a
            // 1080-pixel-wide screen gives 972, while the height wraps the content.
            val width = (Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels).width() * 0.9f).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A transparent window background lets the layout's own shape and margins show instead
            // of the default dialog frame.
            setBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(requireContext(), android.R.color.transparent))
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = onBindView.invoke(inflater, container, false) as VB
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
        initListeners()
        initData()
    }

    fun getBinding(): VB {
        return binding!!
    }

    open fun initViews() {}
    open fun initData() {}
    open fun initListeners() {}

    open fun initObservers() {
        throw NullPointerException()
    }
}
