package unnamed;

import android.content.Context;

import java.util.List;

/** The display's lists that the playlist and schedule writers save, with the context of their stores. */
public final class MediaList {
    public final Context context;
    public final List<LabelSpec> playlists;
    public final List<ScheduleRule> schedules;

    public MediaList(Context context, List<LabelSpec> playlists, List<ScheduleRule> schedules) {
        this.context = context;
        this.playlists = playlists;
        this.schedules = schedules;
    }
}
