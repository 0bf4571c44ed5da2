package unnamed;

/** What a playlist write is for; the writer takes it along. */
public interface PlaylistSpec {
}
