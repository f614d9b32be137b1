/*
 * The context holding no elements: lookups find nothing, folds return the start value, and adding
 * a context yields that context.
 */
package coroutine.context

import coroutine.context.CoroutineContext.CoroutineKey
import coroutine.context.CoroutineContext.Element
import java.io.Serializable

object EmptyCoroutineContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0

    /**
     * Deserialization returns the one instance, keeping identity checks valid.
     */
    private fun readResolve(): Any = EmptyCoroutineContext

    override fun get(key: CoroutineKey): Element? = null

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial

    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun minusKey(key: CoroutineKey): CoroutineContext = this

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}
