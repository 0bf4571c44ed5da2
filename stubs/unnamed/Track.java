// Stand-in for the media library's MP4 track: holds the track's sample table.
package unnamed;

public final class Track {
    public final SampleTable sampleTable;

    public Track(SampleTable sampleTable) {
        this.sampleTable = sampleTable;
    }
}
