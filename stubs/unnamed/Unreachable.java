// Stand-in for the Kotlin iterator's exhausted-next failure: throws NoSuchElementException.
package unnamed;

import java.util.NoSuchElementException;

public final class Unreachable {
    public static void fail() {
        throw new NoSuchElementException();
    }
}
