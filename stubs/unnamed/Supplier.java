// Stand-in for the Kotlin no-argument function type.
package unnamed;

public interface Supplier {
    Object invoke();

    default Object run() {
        return invoke();
    }
}
