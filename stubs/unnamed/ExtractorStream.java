// Stand-in for the media library's extractor input, the part that holds the peek position.
package unnamed;

public class ExtractorStream {
    public int peekPosition;
}
