/*
 * Pairs an AudioTrack with one AudioTimestamp allocated at construction, plus public mutable
 * fields for validity, last read time, last position, base and offset.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTrackTimestamp {

    public final AudioTrack audioTrack;

    public final AudioTimestamp audioTimestamp;

    public boolean timestampValid;

    public long lastReadTimeUs;

    public long lastPositionFrames;

    public long positionBase;

    public long positionOffset;

    public AudioTrackTimestamp(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
        this.audioTimestamp = new AudioTimestamp();
    }
}
