/*
 * Adapts a coroutine Job into a Guava ListenableFuture backed by a SettableFuture. The result is
 * supplied through setResult, and the job's completion handler mirrors a cancellation or failure
 * onto the future. Every future method delegates to the settable future, so listeners and get see
 * whichever outcome lands there first.
 */
package app.concurrent

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

internal class JobListenableFuture<R>(
    private val job: Job,
    private val underlying: SettableFuture<R> = SettableFuture.create(),
) : ListenableFuture<R> {

    init {
        job.invokeOnCompletion { e ->
            if (e == null) {
                // A normal job completion expects setResult to have been called already.
                require(underlying.isDone)
            } else if (e is CancellationException) {
                underlying.cancel(true)
            } else {
                // Stores the exception's cause when there is one, otherwise the exception itself.
                underlying.setException(e.cause ?: e)
            }
        }
    }

    fun setResult(result: R) {
        underlying.set(result)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return underlying.cancel(mayInterruptIfRunning)
    }

    override fun isCancelled(): Boolean {
        return underlying.isCancelled
    }

    override fun isDone(): Boolean {
        return underlying.isDone
    }

    override fun get(): R {
        return underlying.get()
    }

    override fun get(timeout: Long, unit: TimeUnit): R {
        return underlying.get(timeout, unit)
    }

    override fun addListener(listener: java.lang.Runnable, executor: Executor) {
        underlying.addListener(listener, executor)
    }
}
