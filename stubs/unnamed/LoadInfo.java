// Stand-in for the media library's load event info: which load it was and how many bytes it read.
package unnamed;

public final class LoadInfo {
    public final long loadTaskId;
    public final long bytesLoaded;

    public LoadInfo(long loadTaskId, long bytesLoaded) {
        this.loadTaskId = loadTaskId;
        this.bytesLoaded = bytesLoaded;
    }
}
