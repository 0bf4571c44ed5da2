// Stand-in for the UI toolkit's content node: its content, its scheduler (whose tasks are its pending changes) and its content state.
package unnamed;

public final class ContentNode implements ElementNode {
    public final RootState scheduler = new RootState();
    public final ContentState state = new ContentState();
    public Object content;
    public boolean clearScheduled;

    public ContentState contentState() {
        return state;
    }

    public boolean hasPendingChanges() {
        return !scheduler.tasks.isEmpty();
    }

    /** Schedules an update of the node; force and the default mask are not used here. */
    public static void scheduleUpdate$default(ContentNode node, boolean force, int mask) {
        node.scheduler.schedule(node);
    }

    /** Schedules a clear of the node; force and the default mask are not used here. */
    public static void scheduleClear$default(ContentNode node, boolean force, int mask) {
        node.clearScheduled = true;
    }
}
