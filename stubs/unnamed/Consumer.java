// Stand-in for the one-argument function type that the app hands around.
package unnamed;

public interface Consumer {
}
