// Stand-in for the state an image task carries.
package unnamed;

public interface TaskState {
}
