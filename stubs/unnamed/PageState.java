// Stand-in for the UI toolkit's page state: the flag value last set.
package unnamed;

public final class PageState {
    public boolean value;
}
