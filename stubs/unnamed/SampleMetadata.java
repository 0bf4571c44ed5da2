// Stand-in for the media library's per-sample encryption data, passed through untouched.
package unnamed;

public final class SampleMetadata {
}
