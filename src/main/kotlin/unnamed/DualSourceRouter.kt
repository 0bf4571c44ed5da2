/*
 * Answers numeric queries through the parent that primary resolves, or through secondary when
 * there is none, and supplies a coroutine scope from a replaceable provider.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DualSourceRouter {

    var primary: SourceNode? = null
    var secondary: SourceNode? = null
    var defaultContext: CoroutineScope? = null
    /**
     * The default lambda reads defaultContext at each call, so later assignments to defaultContext
     * are seen.
     */
    var contextHolder: () -> CoroutineScope? = { defaultContext }

    suspend fun queryPrimary(amount: Long): LongResult {
        val value = primary?.resolveParent()?.fetchSingle(amount)?.value ?: 0L
        return LongResult(value)
    }

    // The secondary source is only asked when the primary has no parent to delegate to.
    suspend fun queryWithFallback(amount: Long, points: Long): LongResult {
        val value = if (primary?.resolveParent() == null) {
            secondary?.fetchPair(amount, points)?.value ?: 0L
        } else {
            primary?.resolveParent()?.fetchPair(amount, points)?.value ?: 0L
        }
        return LongResult(value)
    }

    fun getContext(): CoroutineScope {
        return contextHolder() ?: EmptyScope.INSTANCE
    }
}
