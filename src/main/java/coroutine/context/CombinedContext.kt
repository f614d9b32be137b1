/*
 * Stores a context of two or more elements as a left-leaning chain: each node holds the newest
 * element and keeps the rest on its left, ending in a single Element. get and minusKey walk from
 * newest to oldest, fold visits oldest first, and equals ignores order.
 */
package coroutine.context

import coroutine.context.CoroutineContext.CoroutineKey
import coroutine.context.CoroutineContext.Element
import java.io.Serializable

class CombinedContext(
    private val left: CoroutineContext,
    private val element: Element
) : CoroutineContext, Serializable {

    private fun containsElement(element: Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!containsElement(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // This cast holds because minusKey and PlusCombiner.combine never build a node
                // over EmptyCoroutineContext; they return the bare element instead.
                return containsElement(next as Element)
            }
        }
    }

    /**
     * Starts at 2 since every node has its own element plus at least one on its left; ((a, b), c)
     * counts 2, steps to (a, b) for 3, then stops at a.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private object ElementJoiner {
        fun append(acc: String, element: Element): String {
            return if (acc.isEmpty()) {
                element.toString()
            } else {
                acc + ", " + element
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R {
        return operation(left.fold(initial, operation), element)
    }

    override fun minusKey(key: CoroutineKey): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing was removed keeps identity for callers.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun get(key: CoroutineKey): Element? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element -> ElementJoiner.append(acc, element) } + "]"

}
