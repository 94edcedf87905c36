package app.scheduler

import ed.g1_2
import kotlin.coroutines.CoroutineContext
import app.scheduler.a_2
import app.scheduler.i_2

open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : g1_2() {
    
    /**
     * Built once, when the dispatcher is constructed, from the constructor arguments.
     */
    private var scheduler = createScheduler()
    
    private fun createScheduler() = a_2(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)
    
    fun dispatchTask(block: Runnable, taskContext: i_2, tailDispatch: Boolean) = 
        scheduler.j(block, taskContext, tailDispatch)
    
    override fun dispatch(context: CoroutineContext, block: Runnable) = scheduler.j(block)
    /**
     * Only yields pass tailDispatch = true. Plain dispatch uses the j overload without it.
     */
    override fun dispatchYield(context: CoroutineContext, block: Runnable) = scheduler.j(block, tailDispatch = true)
}
