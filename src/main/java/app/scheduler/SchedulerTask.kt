/*
 * Wraps a Runnable as a scheduler Task carrying its submission time and context. run executes the
 * block, and a finally step runs afterwards even when the block throws.
 */
package app.scheduler

import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.scheduling.Task
import kotlinx.coroutines.scheduling.TaskContext

class SchedulerTask(
    @JvmField val block: Runnable, 
    submissionTime: Long, 
    taskContext: TaskContext
) : Task(submissionTime, taskContext) {
    
    override fun run() = try {
        block.run()
    } finally {
        h.a()
    }
    
    /**
     * Shows the block's simple class name and hex address, then the submission time and context.
     */
    override fun toString() = "Task[${block.classSimpleName}@${block.hexAddress}, $submissionTime, $taskContext]"
}
