// Stand-in for the media library's renderer interface: the part BaseRenderer overrides.
package unnamed;

public interface PlaybackRenderer {
    void handleMessage(int messageType, Object payload);
}
