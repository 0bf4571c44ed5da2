// Stand-in for the compiled no-argument boolean predicate.
package unnamed;

public interface ql {
    boolean a();
}
