package app.scheduler

import ed.l0_2
import app.scheduler.h_2
import app.scheduler.i_2

class SchedulerTask(
    @JvmField val block: Runnable, 
    submissionTime: Long, 
    taskContext: i_2
) : h_2(submissionTime, taskContext) {
    
    /**
     * h.a() sits in finally, so it still runs when block throws.
     */
    override fun run() = try {
        block.run()
    } finally {
        h.a()
    }
    
    override fun toString() = "Task[${l0_2.a(block)}@${l0_2.b(block)}, $g, $h]"
}
