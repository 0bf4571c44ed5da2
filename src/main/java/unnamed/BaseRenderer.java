/*
 * Holds the shared lifecycle state of a renderer that by default accepts only the
 * "application/x-camera-motion" MIME type. replaceStream installs a SampleSource and its offset,
 * and resetPosition moves within that stream. readSource pulls samples and formats through the
 * stream, shifting their times by streamOffsetUs and tracking readingPositionUs. A
 * readingPositionUs of Long.MIN_VALUE marks the stream as read to the end. Subclasses supply
 * onReset, onPositionReset and render, and createRendererException wraps errors with this
 * renderer's name, index, period and format support.
 */
package unnamed;

public abstract class BaseRenderer implements PlaybackRenderer {

    public RendererSetup formatHolder;

    public RendererListener listener;

    public PlayerIdentity playerId;

    public int index;

    public final Object lock = new Object();

    public final byte trackType;

    public PeriodId mediaPeriodId;

    public final FormatSlot buffer;


    public TimelineInfo timeline = TimelineInfo.EMPTY;

    public SampleSource sampleStream;

    public TimeSource timeSource;

    public FormatInfo[] streamFormats;

    public byte state;

    public boolean streamIsFinal;

    public boolean formatCheckInProgress;

    public long streamPositionUs;

    /**
     * Long.MIN_VALUE means the stream has been read to its end; the field starts there, so
     * hasReadStreamToEnd is true before any stream is set.
     */
    public long readingPositionUs = Long.MIN_VALUE;

    public long streamOffsetUs;

    public long offsetInWindowUs = -9223372036854775807L;

    public BaseRenderer(int trackType) {
        this.trackType = (byte) trackType;
        this.buffer = new FormatSlot((byte) 23, false);
    }

    /**
     * ORs the four parts with 0x80 always set; for example (4, 0, 0, 0) gives 132.
     */
    public static int buildCapabilities(int formatSupport, int adaptiveSupport, int tunnelingSupport, int decoderSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport | 128 | decoderSupport; // 0x80 = 128
    }

    /**
     * Looks only at the low three bits: 132 & 7 = 4 passes, while 3 passes only when exceeding
     * capabilities is allowed.
     */
    public static boolean isSupported(int formatSupport, boolean allowExceedsCapabilities) {
        int maskedSupport = formatSupport & 7;
        return maskedSupport == 4 || (allowExceedsCapabilities && maskedSupport == 3);
    }

    /**
     * Fails unless the current stream is not yet marked final. readingPositionUs moves to
     * startPositionUs only while it is Long.MIN_VALUE, so a stream replaced before being read to
     * the end keeps its reading position. The window offset is recomputed for the new period
     * before the subclass hook runs.
     */
    public final void replaceStream(FormatInfo[] formats, SampleSource stream, long startPositionUs, long offsetUs, PeriodId mediaPeriodId) {
        Checks.checkState(!this.streamIsFinal);
        this.sampleStream = stream;
        this.mediaPeriodId = mediaPeriodId;
        this.updateOffsetInWindow();
        if (this.readingPositionUs == Long.MIN_VALUE) {
            this.readingPositionUs = startPositionUs;
        }

        this.streamFormats = formats;
        this.streamOffsetUs = offsetUs;
        this.onStreamChanged(formats, startPositionUs, offsetUs, mediaPeriodId);
    }

    public final void resetPosition(long positionUs, boolean retainPosition, boolean getSampleStream) {
        this.streamIsFinal = false;
        this.streamPositionUs = positionUs;
        this.readingPositionUs = positionUs;

        boolean requiresReset;
        // The existing stream skips to positionUs minus streamOffsetUs, its own time base; for
        // example 5_000_000 with offset 1_000_000 skips to 4_000_000. A reset is required only
        // when skipData returns nonzero, and getClass throws NullPointerException if no stream is
        // set.
        if (!getSampleStream) {
            SampleSource sampleStream = this.sampleStream;
            sampleStream.getClass();
            requiresReset = sampleStream.skipData(positionUs - this.streamOffsetUs) != 0;
        } else {
            requiresReset = true;
        }

        this.onPositionReset(positionUs, retainPosition, requiresReset);
    }

    public void setPlaybackSpeed(float currentSpeed, float targetSpeed) {
    }

    public int supportsFormat(FormatInfo format) {
        if ("application/x-camera-motion".equals(format.mimeType)) {
            return buildCapabilities(4, 0, 0, 0);
        }
        return buildCapabilities(0, 0, 0, 0);
    }

    public int getAdaptiveSupport() {
        return 0;
    }

    public boolean isSourceReady(long positionUs) {
        return false;
    }

    /**
     * Falls back to Long.MIN_VALUE + 1, the field's starting value, when the timeline is empty, no
     * period id is set or the key is not found. Otherwise it starts from positionInWindowUs, then
     * takes adInfo group groupIndex's offsetsUs[itemIndex] when groupIndex is not -1, or 0 when
     * only nextGroupIndex is not -1.
     */
    public final void updateOffsetInWindow() {
        if (!this.timeline.isEmpty()) {
            PeriodId periodId = this.mediaPeriodId;
            if (periodId != null) {
                int periodIndex = this.timeline.indexOf(periodId.key);
                if (periodIndex == -1) {
                    this.offsetInWindowUs = -9223372036854775807L;
                    return;
                }

                PeriodInfo period = this.timeline.getPeriod(periodIndex, new PeriodInfo(), false);
                this.offsetInWindowUs = period.positionInWindowUs;
                int groupIndex = periodId.groupIndex;
                if (groupIndex != -1) {
                    this.offsetInWindowUs = period.adInfo.getGroup(groupIndex).offsetsUs[periodId.itemIndex];
                    return;
                }
                int nextGroupIndex = periodId.nextGroupIndex;
                if (nextGroupIndex != -1) {
                    period.adInfo.getGroup(nextGroupIndex);
                    this.offsetInWindowUs = 0L;
                }
                return;
            }
        }
        this.offsetInWindowUs = -9223372036854775807L;
    }

    @Override
    public void handleMessage(int messageType, Object payload) {
    }

    public abstract void onReset();

    public void onReleased() {
    }

    public void onEnabled(boolean joining, boolean startOfStream) {
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public void onDisabled() {
    }

    /**
     * formatCheckInProgress stops reentry when supportsFormat itself builds an exception, and that
     * case reports 4. A RendererException from supportsFormat also yields 4, while other
     * exceptions propagate. Only the low three bits of the support value are kept, and a null
     * format always reports 4.
     */
    public final RendererException createRendererException(Exception error, FormatInfo format, boolean isRecoverable, int errorCode) {
        int formatSupport;
        if (format != null && !this.formatCheckInProgress) {
            this.formatCheckInProgress = true;
            try {
                formatSupport = this.supportsFormat(format) & 7;
            } catch (Exception e) {
                if (!(e instanceof RendererException)) {
                    throw e;
                }
                formatSupport = 4;
            } finally {
                this.formatCheckInProgress = false;
            }
        } else {
            formatSupport = 4;
        }

        String name = this.getName();
        int rendererIndex = this.index;
        PeriodId periodId = this.mediaPeriodId;
        RendererException exception = new RendererException(1, error, errorCode, name, rendererIndex, format,
                format == null ? 4 : formatSupport, periodId, isRecoverable);
        return exception;
    }

    public abstract void onPositionReset(long positionUs, boolean retainPosition, boolean requiresReset);

    public void onReady() {
    }

    public boolean isReady() {
        return true;
    }

    public boolean isEnded() {
        return this.hasReadStreamToEnd();
    }

    public void onEnded() {
    }

    public final boolean hasReadStreamToEnd() {
        return this.readingPositionUs == Long.MIN_VALUE;
    }

    public MediaClockSource getMediaClock() {
        return null;
    }

    /**
     * Asks to be polled again after 1_000_000 µs when state is 1 and the renderer is ready or
     * ended, and otherwise after 10_000 µs.
     */
    public long getDurationToProgressUs(long positionUs, long elapsedRealtimeUs) {
        long durationUs;
        if (this.state == 1 && (this.isReady() || this.isEnded())) {
            durationUs = 1000000L;
        } else {
            durationUs = 10000L;
        }

        return durationUs;
    }

    public void onStreamChanged(FormatInfo[] formats, long startPositionUs, long offsetUs, PeriodId periodId) {
    }

    public final int readSource(FormatSlot buffer, SampleBuffer sample, int readFlags) {
        // When bit 0 is set, the reading position is left untouched
        boolean keepReadingPosition = (readFlags & 1) != 0;
        SampleSource sampleStream = this.sampleStream;
        sampleStream.getClass();
        int result = sampleStream.readData(buffer, sample, readFlags);
        // A sample with flag 4 sets readingPositionUs to Long.MIN_VALUE, which hasReadStreamToEnd
        // reports as the end, unless bit 0 keeps the position; the caller gets -4 only for a final
        // stream and -3 otherwise.
        if (result == -4) {
            if (sample.hasFlag(4)) {
                if (!keepReadingPosition) {
                    this.readingPositionUs = Long.MIN_VALUE;
                }
                return this.streamIsFinal ? -4 : -3;
            }
            // Shifts the sample time in place into renderer time, so 200_000 with offset 1_000_000
            // becomes 1_200_000; readingPositionUs keeps the largest time seen.
            long timeUs = sample.timeUs += this.streamOffsetUs;
            if (!keepReadingPosition) {
                this.readingPositionUs = Math.max(this.readingPositionUs, timeUs);
            }
        } else if (result == -5) {
            // On -5 the format's offsetUs is shifted by streamOffsetUs through a rebuilt
            // FormatInfo, except Long.MAX_VALUE, which stays unchanged because adding to it would
            // overflow.
            FormatInfo format = (FormatInfo) buffer.format;
            format.getClass();
            long offsetUs = format.offsetUs;
            if (offsetUs != Long.MAX_VALUE) {
                FormatInfoBuilder builder = format.buildUpon();
                builder.offsetUs = offsetUs + this.streamOffsetUs;
                buffer.format = new FormatInfo(builder);
            }
        }
        return result;
    }

    public String getName() {
        return "CameraMotionRenderer";
    }

    public abstract void render(long positionUs, long elapsedRealtimeUs);
}
