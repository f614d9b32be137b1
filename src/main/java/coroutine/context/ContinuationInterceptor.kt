/*
 * Declares an element that wraps continuations, stored under its companion Key. get and minusKey
 * match either that Key by identity or an AbstractCoroutineContextKey whose isSubKey accepts this
 * key and whose tryCast accepts this element.
 */
package coroutine.context

import kotlin.coroutines.Continuation

interface ContinuationInterceptor : CoroutineContext.Element {
    companion object Key : CoroutineContext.CoroutineKey

    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    fun releaseInterceptedContinuation(continuation: Continuation<*>)

    override fun get(key: CoroutineContext.CoroutineKey): CoroutineContext.Element? {
        if (key is AbstractCoroutineContextKey<*, *>) {
            @Suppress("UNCHECKED_CAST", "USELESS_CAST")
            return if (key.isSubKey(this.key)) key.tryCast(this) as? CoroutineContext.Element else null;
        }
        return if (ContinuationInterceptor.Key === key) this else null
    }

    override fun minusKey(key: CoroutineContext.CoroutineKey): CoroutineContext {
        if (key is AbstractCoroutineContextKey<*, *>) {
            // Removal leaves EmptyCoroutineContext, since this element is a context of one.
            return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyCoroutineContext else this
        }
        return if (ContinuationInterceptor.Key === key) return EmptyCoroutineContext else this
    }
}
