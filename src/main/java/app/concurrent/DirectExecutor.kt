/*
 * Runs each submitted command at once on the caller's own thread, without queueing.
 */
package app.concurrent

import java.util.concurrent.Executor

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }

    override fun toString() = "DirectExecutor"
}
