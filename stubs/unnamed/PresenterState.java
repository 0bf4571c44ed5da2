// Stand-in for the UI toolkit's state value that a presenter checks.
package unnamed;

public class PresenterState {
}
