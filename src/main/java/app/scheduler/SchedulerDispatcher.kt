/*
 * Wraps one CoroutineScheduler built from the constructor's pool sizes, keep-alive time and name,
 * and exposes it as the dispatcher's executor. dispatch sends blocks straight to the scheduler,
 * while dispatchYield marks them as tail dispatches. close shuts that scheduler down.
 */
package app.scheduler

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.scheduling.CoroutineScheduler
import kotlinx.coroutines.scheduling.TaskContext

open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : ExecutorCoroutineDispatcher() {
    
    /**
     * Built during construction from the constructor values.
     */
    private var scheduler = createScheduler()
    
    private fun createScheduler() = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)
    
    /**
     * Passes a caller-supplied TaskContext through, which dispatch and dispatchYield do not.
     */
    fun dispatchTask(block: Runnable, taskContext: TaskContext, tailDispatch: Boolean) = 
        scheduler.j(block, taskContext, tailDispatch)
    
    override val executor: Executor get() = scheduler

    override fun close() = scheduler.close()

    override fun dispatch(context: CoroutineContext, block: Runnable) = scheduler.dispatch(block)
    override fun dispatchYield(context: CoroutineContext, block: Runnable) = scheduler.dispatch(block, tailDispatch = true)
}
