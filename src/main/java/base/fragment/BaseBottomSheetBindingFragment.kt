/*
 * Bottom-sheet dialog fragment that inflates its view binding from the constructor factory and
 * applies a fixed sheet theme. After the view is created it calls four overridable hooks in the
 * order view, data, observers, listeners. The binding exists only from onCreateView until
 * onDestroyView, so getBinding throws outside that window.
 */
package base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mobile.icall.callios.dialer.R
import kotlinx.coroutines.launch

open class BaseBottomSheetBindingFragment<VB : ViewBinding>(
    private val onBindView: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : BottomSheetDialogFragment() {

    private var binding: VB? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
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
        initView()
        initData()
        initObservers()
        initListeners()
    }

    open fun initView(){}
    open fun initObservers(){}
    open fun initData(){}
    open fun initListeners() {}

    fun getBinding(): VB {
        return binding!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun runRepeatWhenStarted(
        action: suspend () -> Unit
    ) {
        // The action restarts each time the view lifecycle reaches STARTED and is cancelled when
        // it drops below. viewLifecycleOwner is read when this coroutine starts, so call it while
        // the view exists, for example from the init hooks.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                action()
            }
        }
    }
}
