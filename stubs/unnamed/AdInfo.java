// Stand-in for the media library's ad playback state: ad groups by index (NONE has none), each with its offsets.
package unnamed;

public final class AdInfo {
    public static final AdInfo NONE = new AdInfo(new Group[0]);
    public final Group[] groups;

    public AdInfo(Group[] groups) {
        this.groups = groups;
    }

    public Group getGroup(int index) {
        return groups[index];
    }

    public static final class Group {
        public long[] offsetsUs;
    }
}
