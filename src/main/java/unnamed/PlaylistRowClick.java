package unnamed;

import kotlin.Unit;

/** A playlist row's click (kind 13): the row's playlist becomes the chosen one. */
public final class PlaylistRowClick implements Function1 {
    public final MyPlaylistItem item;
    public final MutableState chosenState;
    public final byte kind;

    public PlaylistRowClick(MyPlaylistItem item, MutableState chosenState, byte kind) {
        this.item = item;
        this.chosenState = chosenState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        chosenState.setValue(item.json);
        return Unit.INSTANCE;
    }
}
