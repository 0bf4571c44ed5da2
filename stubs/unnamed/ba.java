// Stand-in for the compiled change callback that a read observer calls for a scope.
package unnamed;

public interface ba extends Function1 {
}
