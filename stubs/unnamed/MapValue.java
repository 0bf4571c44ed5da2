// Stand-in for the map library's value type: whatever a caller stores under a key.
package unnamed;

public interface MapValue {
}
