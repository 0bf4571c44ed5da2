// Stand-in for the media library's event dispatcher entry: the owner whose listener receives forwarded load events.
package unnamed;

public final class EventForwarder {
    public final Owner owner;

    public EventForwarder(Owner owner) {
        this.owner = owner;
    }

    /** The media source's event dispatcher, holding its listener. */
    public static final class Owner {
        public final Listener listener;

        public Owner(Listener listener) {
            this.listener = listener;
        }
    }

    /** Receives a media period's load events. */
    public interface Listener {
        void onLoadStarted(Integer windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaData mediaData);

        void onLoadCompleted(Integer windowIndex, PeriodId periodId, LoadInfo loadInfo, MediaData mediaData);
    }
}
