package unnamed;

import kotlin.Unit;

/** A playlist row's click (kind 13): the row's playlist becomes the chosen one. */
public final class PlaylistRowClick implements tr0 {
    public final MyPlaylistItem item;
    public final fp1 chosenState;
    public final byte kind;

    public PlaylistRowClick(MyPlaylistItem item, fp1 chosenState, byte kind) {
        this.item = item;
        this.chosenState = chosenState;
        this.kind = kind;
    }

    @Override
    public Object b(Object value) {
        chosenState.setValue(item.json);
        return Unit.INSTANCE;
    }
}
