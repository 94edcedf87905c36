package app.scheduler

import jd.o_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import app.scheduler.c_2
import app.scheduler.l_2

internal object IoDispatcher : CoroutineDispatcher() {
    
    override fun dispatch(context: CoroutineContext, block: Runnable) = 
        c_2.o.dispatchTask(block, l_2.h, false)
    
    override fun dispatchYield(context: CoroutineContext, block: Runnable) = 
        c_2.o.dispatchTask(block, l_2.h, true)
    
    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        // o_2.a runs on every requested value before the comparison.
        o_2.a(parallelism)
        return when {
            // Values below l_2.d get a limited view. At or above l_2.d, the dispatcher itself is
            // returned unchanged.
            parallelism < l_2.d -> super.limitedParallelism(parallelism)
            else -> this
        }
    }
}
