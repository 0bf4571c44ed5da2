// Stand-in for the target an image task runs for.
package unnamed;

public interface TaskTarget {
}
