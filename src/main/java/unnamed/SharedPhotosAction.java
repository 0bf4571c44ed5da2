/*
 * Composable content lambda with two modes chosen by kind. Kind 0 emits one reusable layout node
 * per Callback in photos and runs each Callback as that node's content. Any other kind shows a
 * prompt asking to add the shared photos and uses only the list's size. Both modes skip their body
 * through skipToGroupEnd when shouldExecute declines.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

public final class SharedPhotosAction implements Callback {
    public final byte kind;
    public final List photos;

    public SharedPhotosAction(List list, byte b) {
        this.kind = b;
        this.photos = list;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        Composer composer = (Composer) obj;
        int changed = (Integer) changedArg;
        Unit unit = Unit.INSTANCE;
        byte b = this.kind;
        List list = this.photos;
        switch (b) {
            case 0:
                // The second argument is false only when the low two bits of changed equal 2.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        Callback content = (Callback) list.get(index);
                        Integer keyHash = Long.hashCode(composer.compoundKeyHash);
                        NodeFactory factory = UiNodeOps.CONSTRUCTOR;
                        // Each item gets its own node: one is created while inserting, otherwise
                        // the existing node is reused, and its key hash is set before the content
                        // runs inside it.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        RuntimeHelpers.applySetter(UiNodeOps.SET_COMPOSITE_KEY_HASH, composer, keyHash);
                        // Content is invoked with changed 0, and end(true) closes the node so the
                        // next item starts a new one.
                        content.invoke(composer, 0);
                        composer.end(true);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The plural "s" is dropped only for exactly one: 1 gives "Add 1 shared photo
                    // to your library?", while 3 gives "Add 3 shared photos to your library?".
                    TextComposable.text("Add " + list.size() + " shared photo" + (list.size() == 1 ? "" : "s") + " to your library?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
