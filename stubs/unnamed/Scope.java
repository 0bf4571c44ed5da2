// Stand-in for the UI toolkit's scope that a modifier action runs in.
package unnamed;

public interface Scope {
}
