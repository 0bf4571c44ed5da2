/*
 * Builds a queue of actions: the constructor creates the controller state and an empty queue, then
 * passes itself to an initializer that fills the queue through enqueue or enqueueAt, and
 * getIntervals exposes that queue. hasTarget becomes true once any entry is added with a real
 * target rather than NO_OP.
 */
package unnamed;

/**
 * Interval content that collects queued actions and records whether any of
 * them was added with a target.
 */
public final class ActionRouter extends ComposeHelpers {

    public static final ByteTag NO_OP = new ByteTag((byte) 0x17);

    public final ControllerState state;
    public final ActionQueue queue;
    public boolean hasTarget;

    public ActionRouter(Function1 initializer) {
        this.state = new ControllerState(this);
        this.queue = new ActionQueue();
        initializer.invoke(this);
    }

    public static void enqueue(ActionRouter self, Function1 config,
                               Config content, int mask) {
        // Bit 2 of mask discards the supplied config, so the entry gets NO_OP as its target and
        // hasTarget is left as it was; for example, mask 2 with a non-null config behaves like a
        // null config.
        if ((mask & 2) != 0) config = null;

        ActionQueue queue = self.queue;
        Callback target = (config != null) ? new ForwardingCallback(config, (byte) 13) : NO_OP;
        ValueHolder responseHolder = new ValueHolder((byte) 9);
        ConfigProvider contentProvider = new ConfigProvider(content, (byte) 0);
        Config prepare = new ComposableLambda(-291643851, true, contentProvider);

        queue.add(1, new QueuedAction(null, target, responseHolder, prepare));
        if (config != null) self.hasTarget = true;
    }

    public void enqueueAt(int index, Function1 scope,
                          ActionTarget action, Function1 delayCondition,
                          Config preparation) {
        QueuedAction entry = new QueuedAction(scope,
                (action != null) ? action : NO_OP, delayCondition, preparation);
        queue.add(index, entry);
        if (action != null) hasTarget = true;
    }

    @Override
    public ActionQueue getIntervals() {
        return queue;
    }
}
