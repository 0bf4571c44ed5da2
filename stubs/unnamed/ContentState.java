// Stand-in for the UI toolkit's content state: the buffer of changes it holds.
package unnamed;

public final class ContentState {
    public ObjectBuffer buffer = new ObjectBuffer();
}
