package app.scheduler

import kotlinx.coroutines.internal.checkParallelism
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.scheduling.DefaultScheduler
import kotlinx.coroutines.scheduling.BlockingContext
import kotlinx.coroutines.scheduling.MAX_POOL_SIZE

internal object IoDispatcher : CoroutineDispatcher() {
    
    override fun dispatch(context: CoroutineContext, block: Runnable) = 
        DefaultScheduler.dispatchWithContext(block, BlockingContext, false)
    
    override fun dispatchYield(context: CoroutineContext, block: Runnable) = 
        DefaultScheduler.dispatchWithContext(block, BlockingContext, true)
    
    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        // checkParallelism runs on every requested value before the comparison.
        parallelism.checkParallelism()
        return when {
            // Values below MAX_POOL_SIZE get a limited view. At or above MAX_POOL_SIZE, the dispatcher itself is
            // returned unchanged.
            parallelism < MAX_POOL_SIZE -> super.limitedParallelism(parallelism)
            else -> this
        }
    }
}
