// Stand-in for the map library's key type: whatever a caller keys its entries by.
package unnamed;

public interface MapKey {
}
