// Stand-in for the UI toolkit's state presenter: whether a value passes the check of a mode.
package unnamed;

public interface StatePresenter {
    boolean check(PresenterState value, byte mode);
}
