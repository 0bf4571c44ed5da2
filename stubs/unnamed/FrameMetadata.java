// Stand-in for the media library's frame-level metadata handed to a seeker (not kept by it).
package unnamed;

public final class FrameMetadata {
}
