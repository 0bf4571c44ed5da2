// Stand-in for Kotlin's Lazy: a value worked out on first use.
package unnamed;

public interface Lazy {
    Object getValue();
}
