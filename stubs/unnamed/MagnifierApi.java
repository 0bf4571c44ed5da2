// Stand-in for the UI toolkit's platform magnifier interface.
package unnamed;

public interface MagnifierApi {
    void show(float zoom, long sourceCenter, long magnifierSize);
}
