/*
 * Defines a context as a set of elements keyed by CoroutineKey, where a lone Element is a context
 * of one. plus merges contexts one element at a time, replacing any element that has an equal key.
 */
package coroutine.context

interface CoroutineContext {
    object PlusCombiner {
        fun combine(acc: CoroutineContext, element: Element): CoroutineContext {
            val left = acc.minusKey(element.key)
            if (left === EmptyCoroutineContext) return element

            // keep the interceptor last so it is found quickly
            val interceptor = left[ContinuationInterceptor] as ContinuationInterceptor?
                ?: return CombinedContext(left, element)

            val left2 = left.minusKey(ContinuationInterceptor)
            return when {
                left2 === EmptyCoroutineContext -> CombinedContext(element, interceptor)
                else -> CombinedContext(
                    CombinedContext(left2, element),
                    interceptor
                )
            }
        }
    }

    interface Element : CoroutineContext {
        val key: CoroutineKey

        override fun get(key: CoroutineKey): Element? {
            return if (this.key == key) this else null
        }

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
            return operation(initial, this)
        }

        override fun minusKey(key: CoroutineKey): CoroutineContext {
            return if (this.key == key) EmptyCoroutineContext else this
        }
    }

    interface CoroutineKey

    operator fun get(key: CoroutineKey): Element?

    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    operator fun plus(context: CoroutineContext): CoroutineContext {
        return if (context === EmptyCoroutineContext) {
            this
        } else {
            // fold starts from this context and adds the other context's elements oldest first.
            context.fold(this, PlusCombiner::combine)
        }
    }

    fun minusKey(key: CoroutineKey): CoroutineContext
}
