// Stand-in for the UI toolkit's rememberCoroutineScope: a scope on the main thread, kept by its position.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

object CoroutineScopes {
    @JvmStatic
    fun remember(composer: Composer): CoroutineScope =
        composer.remember(Supplier { MainScope() }) as CoroutineScope
}
