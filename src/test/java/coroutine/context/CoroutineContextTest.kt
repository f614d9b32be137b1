/*
 * Tests the coroutine context in this package: combining with plus, lookup by key, removal with
 * minusKey, fold, equality and the empty context. The fixtures are two data elements with their
 * own companion keys, a plain interceptor and a subclass with a polymorphic key. The expected
 * strings show the order the context keeps its elements in. A re-added key moves to the end, and
 * an interceptor always comes last.
 */
package coroutine.context

import coroutine.context.CoroutineContext.CoroutineKey
import coroutine.context.CoroutineContext.Element
import kotlin.coroutines.Continuation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CoroutineContextTest {

    /**
     * A data class, so equal values compare equal, which the equality tests rely on; the companion
     * object is the key, so A itself can be passed to ctx[A].
     */
    data class A(val v: Int) : Element {
        companion object Key : CoroutineKey
        override val key: CoroutineKey get() = Key
    }

    data class B(val v: Int) : Element {
        companion object Key : CoroutineKey
        override val key: CoroutineKey get() = Key
    }

    /**
     * Every instance reports ContinuationInterceptor as its key, so any two interceptors replace
     * each other in a context; toString returns the name so it appears in the context's string.
     */
    open class Interceptor(private val name: String) : ContinuationInterceptor {
        override val key: CoroutineKey get() = ContinuationInterceptor
        override fun <T> interceptContinuation(continuation: Continuation<T>) = continuation
        override fun releaseInterceptedContinuation(continuation: Continuation<*>) {}
        override fun toString() = name
    }

    class SubInterceptor : Interceptor("sub") {
        /**
         * A polymorphic key based on ContinuationInterceptor whose safe cast returns the element
         * only if it is a SubInterceptor, so lookup and removal by this key ignore a plain
         * interceptor.
         */
        companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, SubInterceptor>(
            ContinuationInterceptor, { it as? SubInterceptor })
    }

    @Test
    fun plusReplacesSameKeyAndKeepsInterceptorLast() {
        // Adding A(3) replaces A(1) and places it after B, while the interceptor ends up last
        // although it was added first.
        val ctx = Interceptor("i") + A(1) + B(2) + A(3)
        assertEquals("[B(v=2), A(v=3), i]", ctx.toString())
        assertEquals(A(3), ctx[A])
        // A second interceptor replaces the first because both share one key.
        assertEquals("[A(v=1), j]", (A(1) + Interceptor("i") + Interceptor("j")).toString())
    }

    @Test
    fun getFindsByKeyIncludingPolymorphicKey() {
        val ctx = A(1) + B(2)
        assertEquals(A(1), ctx[A])
        assertEquals(B(2), ctx[B])
        assertNull(ctx[ContinuationInterceptor])
        val sub = SubInterceptor()
        assertSame(sub, (ctx + sub)[SubInterceptor])
        // The base key finds the sub-interceptor as well.
        assertSame(sub, (ctx + sub)[ContinuationInterceptor])
        assertNull((ctx + Interceptor("i"))[SubInterceptor])
    }

    @Test
    fun minusKeyRemovesElement() {
        val i = Interceptor("i")
        val ctx = A(1) + B(2) + i
        assertEquals(A(1) + i, ctx.minusKey(B))
        assertEquals(A(1) + B(2), ctx.minusKey(ContinuationInterceptor))
        // Removing by the sub key when only a plain interceptor is present returns the same
        // instance, unchanged.
        assertSame(ctx, ctx.minusKey(SubInterceptor))
        assertEquals(A(1), (A(1) + SubInterceptor()).minusKey(SubInterceptor))
    }

    @Test
    fun foldVisitsElementsInOrder() {
        val i = Interceptor("i")
        val ctx = i + A(1) + B(2)
        // Fold follows the stored order, so the interceptor that was added first is visited last.
        assertEquals(listOf(A(1), B(2), i), ctx.fold(listOf<Element>()) { acc, e -> acc + e })
    }

    @Test
    fun equalityIgnoresOrderAndToStringLists() {
        val ab = A(1) + B(2)
        val ba = B(2) + A(1)
        // Equality and hashCode ignore element order, while toString keeps the order of insertion.
        assertEquals(ab, ba)
        assertEquals(ab.hashCode(), ba.hashCode())
        assertNotEquals(ab, A(1) + B(3))
        assertNotEquals(ab, A(1))
        assertEquals("[A(v=1), B(v=2)]", ab.toString())
        assertEquals("[B(v=2), A(v=1)]", ba.toString())
    }

    @Test
    fun emptyContextIdentities() {
        val a = A(1)
        // Adding the empty context on either side returns the element itself, not a wrapper around
        // it.
        assertSame(a, EmptyCoroutineContext + a)
        assertSame(a, a + EmptyCoroutineContext)
        assertSame(EmptyCoroutineContext, a.minusKey(A))
        // Removing the last element gives back the empty singleton.
        assertSame(EmptyCoroutineContext, (a + B(2)).minusKey(A).minusKey(B))
        assertSame(EmptyCoroutineContext, EmptyCoroutineContext.minusKey(A))
        assertNull(EmptyCoroutineContext[A])
        assertEquals(0, EmptyCoroutineContext.fold(0) { n, _ -> n + 1 })
        assertSame(a, a.minusKey(B))
    }
}
