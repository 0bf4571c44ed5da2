package unnamed;

/** An action that a key hands on to, such as closing the TV's pairing panel. */
public final class ActionHandler {
    public final Supplier action;

    public ActionHandler(Supplier action) {
        this.action = action;
    }

    public static void activate(ActionHandler handler) {
        handler.action.invoke();
    }
}
