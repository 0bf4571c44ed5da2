/*
 * A coroutine body that writes the media list's playlists to the "evnomex_playlists" preferences
 * through PlaylistStorage.save. invoke uses neither its scope nor its continuation, and does not
 * read the holder, spec or kind fields; the constructor's continuation is not stored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** A coroutine body; kind 2, the one launched, saves the media list's playlists to PlaylistStorage. */
public final class PlaylistWriter implements Callback {
    public final MediaList mediaList;
    public final ContextHolder holder;
    public final PlaylistSpec spec;
    public final byte kind;

    public PlaylistWriter(MediaList mediaList, ContextHolder holder, PlaylistSpec spec, Continuation continuation, byte kind) {
        this.mediaList = mediaList;
        this.holder = holder;
        this.spec = spec;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        PlaylistStorage.save(mediaList.context, mediaList.playlists);
        return Unit.INSTANCE;
    }
}
