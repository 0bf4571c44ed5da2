// Stand-in for the coroutines library's MutableStateFlow(value) factory.
package unnamed;

public final class StateCells {
    public static StateCell create(Object initial) {
        return new StateCell(initial);
    }
}
