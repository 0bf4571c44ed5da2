/*
 * Builds the rows of a display panel's playlist list from the last library reply. Each call reads
 * libraryState again, so a new reply rebuilds the rows. Every row shares one locked flag and
 * writes its choice into chosenState.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import kotlin.Unit;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlinx.coroutines.CoroutineScope;

/**
 * A display panel's playlist list: one row for each playlist of the display's library reply (libraryState);
 * rows choose their playlist (into chosenState) while none is chosen, no takeover runs and nothing is busy.
 */
public final class PanelPlaylistList implements Function1 {
    public final MutableState libraryState;
    public final long takeoverSeconds;
    public final CoroutineScope scope;
    public final Context context;
    public final DiscoveredDisplay display;
    public final MutableState busyState;
    public final MutableState statusState;
    public final MutableState messageState;
    public final MutableState chosenState;

    public PanelPlaylistList(MutableState libraryState, long takeoverSeconds, CoroutineScope scope, Context context, DiscoveredDisplay display, MutableState busyState,
            MutableState statusState, MutableState messageState, MutableState chosenState) {
        this.libraryState = libraryState;
        this.takeoverSeconds = takeoverSeconds;
        this.scope = scope;
        this.context = context;
        this.display = display;
        this.busyState = busyState;
        this.statusState = statusState;
        this.messageState = messageState;
        this.chosenState = chosenState;
    }

    @Override
    public Object invoke(Object listScope) {
        JSONObject library = (JSONObject) libraryState.getValue();
        // A missing reply, or one with no "playlists" array, gives zero rows rather than failing.
        JSONArray playlists = library == null ? null : library.optJSONArray("playlists");
        ArrayList<MyPlaylistItem> rows = new ArrayList<>();
        for (int i = 0; playlists != null && i < playlists.length(); i++) rows.add(new MyPlaylistItem(playlists.optJSONObject(i)));
        // Any one condition locks every row. For example, a running takeover of 30 seconds locks
        // the list even when nothing is chosen and nothing is busy.
        boolean locked = chosenState.getValue() != null || takeoverSeconds > 0 || ScreenHelpers.isTrue(busyState);
        ((LazyListScope) listScope).items(rows.size(), new PlaylistItemList(rows, locked, chosenState));
        return Unit.INSTANCE;
    }
}
