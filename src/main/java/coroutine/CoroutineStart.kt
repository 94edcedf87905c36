/*
 * Starts coroutines through their dispatcher in cancellable mode. If starting throws, the failure
 * is reported to a continuation and then rethrown to the caller.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

private fun Continuation<*>.resumeWithException(
    exception: Throwable
) {
    resumeWith(Result.failure(exception))
    throw exception
}

fun Continuation<Unit>.startCoroutine(outer: Continuation<*>) {
    try {
        // This continuation is resumed, but a failure is reported to outer, not to this one.
        this.intercepted().resumeCancellableWith(
            Result.success(Unit)
        )
    } catch (e: Throwable) {
        outer.resumeWithException(e)
    }
}

fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null,
) {
    try {
        // When onCancellation is given, it is passed on to resumeCancellableWith together with the
        // start.
        this.createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}
