/*
 * Runs a suspend lambda with a receiver on the calling thread and delivers the outcome in one of
 * two ways. startCoroutine resumes a continuation obtained from the caller's completion, unless
 * the block suspended and so took over that continuation. runInScope hands the outcome to the
 * scope's j0 and returns a plain value or COROUTINE_SUSPENDED to its caller, or throws. Both use
 * the standard uninterceptedOrReturn start for blocks that are not a_2, and invoke a_2 blocks
 * directly as two-argument functions with the continuation last.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.internal.d0_2
import kotlinx.coroutines.internal.l0_2
import kotlinx.coroutines.y1_2
import kotlinx.coroutines.z_2

import q9.a_2
import q9.h_2

object CoroutineStarter {


    /**
     * Runs [block] on [receiver] in the calling thread and resumes [completion] with its outcome
     * unless the block suspended.
     */
    fun <R, T> startCoroutine(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {

        // Every outcome below, success or failure, goes to this continuation rather than to
        // completion itself.
        val intercepted = h_2.a(completion)
        val result = try {
            val context: CoroutineContext = completion.context
            // The value returned here is handed back to l0_2.a in the finally block, so the pair
            // brackets the block's run even when it throws.
            val oldValue = l0_2.c(context, null)

            try {
                if (block !is a_2) {

                    block.startCoroutineUninterceptedOrReturn(receiver, intercepted)

                } else {
                    (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, intercepted)
                }
            } finally {
                l0_2.a(context, oldValue)
            }
        } catch (thrown: Throwable) {
            // Exceptions from the block or from the finally step arrive here as a failed result,
            // and returning skips the success resume.
            intercepted.resumeWith(Result.failure(thrown))
            return
        }

        // On suspension the continuation belongs to the block, so resuming it here as well would
        // resume it twice.
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            intercepted.resumeWith(Result.success(result as T))
        }

    }


    /**
     * 调用startCoroutineUninterceptedOrReturn
     */
    fun <R, T> runInScope(
        coroutineScope: d0_2<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {

        val result = try {
            if (block !is a_2) {

                block.startCoroutineUninterceptedOrReturn(receiver, coroutineScope)

            } else {
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, coroutineScope)
            }

        } catch (thrown: Throwable) {
            // A thrown exception becomes a z_2 value, so it goes through j0 below like any other
            // result instead of escaping here.
            z_2(thrown)
        }

        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

        val result2 = coroutineScope.j0(result)

        // j0 may answer with y1_2.b, which is reported to the caller as a suspension.
        if (result2 === y1_2.b) return COROUTINE_SUSPENDED

        // A z_2 coming back from j0 is rethrown through its a field, and any other value passes
        // through y1_2.h before it is returned.
        if (result2 is z_2) throw result2.a

        return y1_2.h(result2)

    }

}
