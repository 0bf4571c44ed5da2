// Stand-in for the UI toolkit's lazy list interval: its key function, its target, its type function and its content.
package unnamed;

public final class QueuedAction {
    public final Function1 key;
    public final Callback target;
    public final Function1 type;
    public final Config content;

    public QueuedAction(Function1 key, Callback target, Function1 type, Config content) {
        this.key = key;
        this.target = target;
        this.type = type;
        this.content = content;
    }
}
