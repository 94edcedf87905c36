/*
 * Runs suspend blocks directly on the calling thread without dispatching, using kotlinx.coroutines
 * internal APIs that the file-level suppression makes reachable. runCoroutine passes every outcome
 * to the given completion. invokeSuspendInline instead returns the final state, or
 * COROUTINE_SUSPENDED.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume

/**
 * Runs a given suspending [block] of code inplace.
 */
public fun <R, T> runCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    // The probe lets debugger tooling track the coroutine; its returned continuation, not the raw
    // completion, receives the result.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The completion context's thread-local elements are installed only for the synchronous
        // part of the block and are restored in finally, even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A result other than COROUTINE_SUSPENDED means the block finished synchronously, so the
    // completion is resumed here; otherwise the block resumes it later.
    @Suppress("UNCHECKED_CAST")
    if (result != COROUTINE_SUSPENDED) actualCompletion.resume(result as T)
}

/**
 * Runs [block] in place with [scope] as its continuation and returns its unboxed final state,
 * or [COROUTINE_SUSPENDED] when the block or the scope's children have not completed yet.
 */
@PublishedApi
internal fun <T, R> invokeSuspendInline(scope: ScopeCoroutine<in T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, scope)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    // While child jobs are still running, the scope reports COMPLETING_WAITING_CHILDREN, which is
    // handled as suspension. A failure, including one caught above, is rethrown.
    val afterResume = scope.makeCompletingOnce(result)
    if (afterResume === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (afterResume is CompletedExceptionally) throw afterResume.cause

    return afterResume.unboxState()
}
