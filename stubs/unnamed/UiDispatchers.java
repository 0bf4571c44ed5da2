// Stand-in for kotlinx-coroutines' Dispatchers.Main under the name the code uses; hands on to it (kotlinx-coroutines-android's main-looper dispatcher).
package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class UiDispatchers {
    public static final MainCoroutineDispatcher MAIN = Dispatchers.getMain();
}
