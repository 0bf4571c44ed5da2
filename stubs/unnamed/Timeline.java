// Stand-in for the media library's timeline, which SeekCursor only needs to be present.
package unnamed;

public class Timeline {
}
