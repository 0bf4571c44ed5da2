// Stand-in for a resource that can be closed without a checked exception.
package unnamed;

public interface CloseableResource {
    void close();
}
