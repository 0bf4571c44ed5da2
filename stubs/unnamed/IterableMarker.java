// Stand-in for kotlin's read-only collection marker interface (KMappedMarker).
package unnamed;

public interface IterableMarker {
}
