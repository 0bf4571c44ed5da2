// Stand-in for the media library's media load data: the data and track type of a load.
package unnamed;

public final class MediaData {
    public final int dataType;
    public final int trackType;

    public MediaData(int dataType, int trackType) {
        this.dataType = dataType;
        this.trackType = trackType;
    }
}
