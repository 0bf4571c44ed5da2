// Stand-in for the scope the pairing function keeps across a suspension.
package unnamed;

public interface SavedScope {
}
