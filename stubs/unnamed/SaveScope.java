// Stand-in for the UI toolkit's SaverScope handed to each saver.
package unnamed;

public interface SaveScope {
}
