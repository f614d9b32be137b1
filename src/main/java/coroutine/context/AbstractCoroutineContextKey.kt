/*
 * Key linked to a base key; it matches itself or that chain's root, and narrows elements by a
 * cast.
 */
package coroutine.context

import coroutine.context.CoroutineContext.CoroutineKey
import coroutine.context.CoroutineContext.Element

abstract class AbstractCoroutineContextKey<B : Element, E : B>(
    baseKey: CoroutineKey,
    private val safeCast: (element: Element) -> E?
) : CoroutineKey {
    /**
     * A base of this kind already holds its root, so one step suffices.
     */
    private val topmostKey: CoroutineKey =
        if (baseKey is AbstractCoroutineContextKey<*, *>) baseKey.topmostKey else baseKey

    fun tryCast(element: Element): E? = safeCast(element)

    fun isSubKey(key: CoroutineKey): Boolean = key === this || topmostKey === key
}
