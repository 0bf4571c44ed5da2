// Stand-in for a local value the pairing function keeps across a suspension.
package unnamed;

public interface SavedFrame {
}
