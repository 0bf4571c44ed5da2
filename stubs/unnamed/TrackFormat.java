// Stand-in for the media library's track format handed to a track output (only named by its holders).
package unnamed;

public final class TrackFormat {
}
