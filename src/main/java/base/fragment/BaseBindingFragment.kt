/*
 * Inflates a view binding through the constructor-supplied factory in onCreateView and keeps it
 * only until onDestroyView. Subclasses read binding while the view exists, and bindingOrNull from
 * callbacks that may run after the view is gone.
 */
package base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

open class BaseBindingFragment<VB : ViewBinding>(
    private val onBindView: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : BaseFragment() {

    private val className by lazy { this::class.simpleName }

    private var _binding: VB? = null

    /**
     * The view's binding. Throws after onDestroyView; callbacks that can outlive the view should
     * use bindingOrNull.
     */
    val binding: VB get() = _binding!!

    private var isResumed = true

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The factory gets attachToParent false because the fragment manager adds the returned
        // root itself; the unchecked cast assumes the factory really returns a VB.
        _binding = onBindView.invoke(inflater, container, false) as VB
        return _binding?.root
    }

    val bindingOrNull: VB? get() = _binding


}
