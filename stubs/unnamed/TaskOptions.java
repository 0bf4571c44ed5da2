// Stand-in for the options an image task carries.
package unnamed;

public interface TaskOptions {
}
