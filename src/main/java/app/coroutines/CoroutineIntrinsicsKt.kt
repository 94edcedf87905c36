/*
 * Starts suspend lambdas that take a receiver without dispatching them, and wraps a continuation
 * with its context's interceptor. A compiled suspend lambda builds its own continuation through
 * create. Any other function gets a hand-built two-state continuation that invokes it on the first
 * resume. The file-level suppression lets the code reach internal continuation classes of the
 * Kotlin standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Both branches build the coroutine around this probed completion, not the raw one.
    val probeCompletion = probeCoroutineCreated(completion)
    // Lambdas compiled as suspend functions already extend BaseContinuationImpl and carry their
    // own state machine.
    return if (this is BaseContinuationImpl)
        create(receiver, probeCompletion)
    else {
        val context = probeCompletion.context
        // The first resume runs the block, the second hands back its result
        if (context === EmptyCoroutineContext)
            // RestrictedContinuationImpl accepts only an empty context, so it covers this case,
            // while the other branch keeps the real context.
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            // A failure passed to the first resume is thrown before the block ever
                            // runs.
                            result.getOrThrow()
                            (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            // Label 2 marks the wrapper as finished, so any further resume reaches
                            // the else branch and throws.
                            label = 2
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
        else
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                /**
                 * This is the same state machine as the restricted branch, but it carries the
                 * context so the interceptor can be found.
                 */
                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
    }
}


/**
 * Only a ContinuationImpl is swapped for its intercepted form, which it caches. Any other
 * continuation is returned unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> {
    var result = this
    (result as? ContinuationImpl)?.let {
        it.intercepted()
    }?.let {
        result = it as Continuation<T>
    }
    return result
}
