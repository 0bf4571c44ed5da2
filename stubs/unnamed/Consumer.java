// Stand-in for the compiled one-argument function interface.
package unnamed;

public interface Consumer {
    Object handle(Object argument);

    default Object accept(Object argument) {
        return handle(argument);
    }
}
