// Stand-in for the libraries' precondition and index checks: throw when a stated condition does not hold; and the UI toolkit's session composable, which runs its content.
package unnamed;

public final class Checks {
    public static void failIndex(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkBounds(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
    }

    public static void check(String message, boolean condition) {
        if (!condition) throw new IllegalStateException(message);
    }

    public static void checkState(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }

    /** The UI toolkit's session composable: runs its content with the composer and the changed flags. */
    public static void runSession(Scope requests, RememberedSettings settings, Store store, Clock clock, Config content, boolean useMap,
                                  RangeValue session, Listener onComplete, Notifier errors, Dispatcher pages, Consumer handler,
                                  Composer composer, int changed, int defaults) {
        ((Callback) content).invoke(composer, changed);
    }
}
