// Stand-in for the Kotlin two-argument function type under the name the zip reader uses.
package unnamed;

public interface BinaryFunction {
    Object apply(Object first, Object second);
}
