package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A coroutine body; kind 5 saves the media list's schedules to the ScheduleStore, kind 10 imports the
 * path request's file from Dropbox into the library.
 */
public final class ScheduleWriter implements Callback {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ScheduleWriter(Object first, Object second, Continuation continuation, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (kind == 10) {
            return ((PathRequest) second).importFile((DropboxSource) first, (Continuation) continuation);
        }
        MediaList mediaList = (MediaList) first;
        new ScheduleStore(mediaList.context).saveRules(mediaList.schedules);
        return Unit.INSTANCE;
    }
}
