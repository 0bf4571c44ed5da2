/*
 * Unit tests that drive single media-pipeline pieces by setting their fields and calling their
 * package-visible methods directly. They cover the audio stretcher's period search, cross-fade,
 * interpolation, averaging and buffer growth, TrueHD sample chunking, transport-stream timestamp
 * parsing, multi-track seek points, a frame-based seek cursor, the base renderer's stream offsets
 * and reads, and two small output and timestamp holders. Each test writes internal state by hand,
 * so it depends on those fields staying reachable and on the exact numbers asserted, which the
 * comments below trace.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.PackedTimestamp.pack;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class MediaPlayerPiecesTest {
	/**
	 * Equal to Long.MIN_VALUE + 1; the code under test returns it where it can give no time or
	 * position.
	 */
	private static final long UNSET = -9223372036854775807L;

	/**
	 * Only the channel count and average count are set and every other field keeps its default,
	 * which is why the tests assign minimumPeriod, segments and the rest by hand.
	 */
	private static StretchConfig config(int channels, int averageCount) {
		StretchConfig config = new StretchConfig();
		config.channels = channels;
		config.averageCount = averageCount;
		return config;
	}

	@Test
	public void audioStretcherSearchesFadesAndGrows() {
		AudioStretcher mono = new AudioStretcher(config(1, 20));
		ByteBuffer in = ByteBuffer.allocate(40);
		// Twenty 16-bit samples repeat 0, 100, 200, 300 and 400, so the signal has a period of
		// five samples and 40 bytes are read in.
		for (int i = 0; i < 20; i++) in.putShort((short) (i % 5 * 100));
		in.flip();
		mono.readInput(40, in);
		// Periods 5 and 10 match exactly; the first exact one wins. The worst ratio is period 3: 800 / 3.
		assertEquals(5, mono.findPeriod(0, 2, 10));
		assertEquals(0, mono.periodEstimate);
		assertEquals(266, mono.energyEstimate);
		// With the defaults and the estimates left by the search above, the period is not judged
		// reliable.
		assertFalse(mono.isPeriodReliable());
		mono.config.minimumPeriod = 1;
		// previousPeriod 10 needs periodEstimate 16; energyEstimate at most 3 times it.
		mono.previousPeriod = 10;
		mono.periodEstimate = 15;
		mono.energyEstimate = 45;
		assertFalse(mono.isPeriodReliable());
		mono.periodEstimate = 16;
		assertTrue(mono.isPeriodReliable());
		mono.energyEstimate = 49;
		assertFalse(mono.isPeriodReliable());
		// After flush the same check fails again, even though the fields were just set to passing
		// values.
		mono.flush();
		assertFalse(mono.isPeriodReliable());

		// Fade from frames 0..3 (1000) to frames 4..7 (0): output starts at the second input exactly.
		Arrays.fill(mono.inputBuffer, 0, 4, (short) 1000);
		Arrays.fill(mono.inputBuffer, 4, 8, (short) 0);
		mono.crossFade(4, 1, 0, 0, 4);
		assertArrayEquals(new short[] {1000, 750, 500, 250}, Arrays.copyOf(mono.outputBuffer, 4));
		ByteBuffer out = ByteBuffer.allocate(8);
		mono.writeOutput(4, out);
		// writeOutput moves the buffer's position, so the last sample written is read back with an
		// absolute get two bytes before it, giving the final faded value 250.
		assertEquals(250, out.getShort(out.position() - 2));

		// step1 4, segments 2, segmentStep * step0 = 9: (3 * frame0 + frame1) / 4.
		mono.config.segments = 2;
		mono.config.segmentStep = 3;
		mono.rateBuffer[2] = 400;
		mono.rateBuffer[3] = 800;
		mono.config.outputFrames = 5;
		// With rateBuffer holding 400 and 800, the trace gives (3 × 400 + 800) / 4 = 500, written
		// at index 5 because outputFrames is already 5.
		mono.interpolate(2, 3, 4);
		assertEquals(500, mono.outputBuffer[5]);

		// Two channels, 8 slots, 2 frames per average: 4 averages of 4 samples each.
		AudioStretcher stereo = new AudioStretcher(config(2, 8));
		// Sample i holds i / 4 × 10 + i % 4, giving the groups 0..3, 10..13, 20..23 and 30..33.
		for (int i = 0; i < 16; i++) stereo.inputBuffer[i] = (short) (i / 4 * 10 + i % 4);
		stereo.computeAverages(0, 2);
		// Averages truncate: (0+1+2+3)/4 = 1.5 becomes 1 and (10+11+12+13)/4 = 11.5 becomes 11,
		// and the other four of the eight slots stay zero.
		assertArrayEquals(new short[] {1, 11, 21, 31, 0, 0, 0, 0}, stereo.averages);

		// 200 shorts over 2 channels = 100 frames; 90 used plus 20 needed grows to 170 frames.
		AudioStretcher grow = new AudioStretcher(config(2, 100));
		grow.outputBuffer[199] = 7;
		grow.config.outputFrames = 90;
		short[] before = grow.outputBuffer;
		grow.growOutput(10);
		// 90 used plus 10 needed is exactly the 100 frames available, so the array is not
		// replaced.
		assertSame(before, grow.outputBuffer);
		grow.growOutput(20);
		assertEquals(340, grow.outputBuffer.length);
		// Growing keeps the existing samples, so the 7 at the old last index survives.
		assertEquals(7, grow.outputBuffer[199]);
		// fillSilence takes a sample offset: one frame of two channels clears 198 and 199.
		Arrays.fill(grow.inputBuffer, 197, 200, (short) 5);
		grow.fillSilence(198, 1);
		assertArrayEquals(new short[] {5, 0, 0}, Arrays.copyOfRange(grow.inputBuffer, 197, 200));
	}

	@Test
	public void trueHdChunksOfSixteen() throws Exception {
		List<long[]> written = new ArrayList<>();
		TrackOutput output = (timeUs, flags, size, offset, data) -> written.add(new long[] {timeUs, flags, size, offset});
		TrueHdChunker chunker = new TrueHdChunker();
		chunker.appendSample(output, 0, 0, 10, 100, null);
		// Before any header has been sniffed, the chunker is not synced and the appended sample is
		// not counted.
		assertEquals(0, chunker.sampleCount);
		byte[] header = {0, 0, 0, 0, (byte) 0xF8, 0x72, 0x6F, (byte) 0xBC, 0x10, 0x10};
		chunker.sniffHeader(new ExtractorInput(header));
		assertFalse(chunker.synced);
		// Changing this one byte makes the sniff accept the header.
		header[7] = (byte) 0xBA;
		ExtractorInput sniffed = new ExtractorInput(header);
		chunker.sniffHeader(sniffed);
		// The header is peeked, so the sample still starts at its first byte.
		assertTrue(chunker.synced && sniffed.position == 0);
		// Twenty samples of 10 bytes each, at time i ms with flags i and offset 100 - i, so every
		// offset is one smaller than the one before.
		for (int i = 0; i < 20; i++) chunker.appendSample(output, i * 1000L, i, 10, 100 - i, null);
		assertEquals(1, written.size());
		// After sixteen samples one chunk is written with the first sample's time and flags, 16 ×
		// 10 = 160 bytes, and offset 85 = 100 - 15 from the sixteenth sample.
		assertArrayEquals(new long[] {0, 0, 160, 85}, written.get(0));
		chunker.flushChunk(output, null);
		// The first flush writes the four pending samples; the second finds none and writes
		// nothing.
		chunker.flushChunk(output, null);
		assertEquals(2, written.size());
		// Time 16000 and flags 16 come from sample 16; size 4 × 10 = 40 and offset 81 = 100 - 19
		// come from sample 19.
		assertArrayEquals(new long[] {16000, 16, 40, 81}, written.get(1));
		assertEquals("TrueHD chunk samples must be contiguous in the sample queue.", assertThrows(IllegalStateException.class,
				() -> chunker.appendSample(output, 0, 0, 1, 0, null)).getMessage());
		// Nine bytes are one short of the ten-byte header used above, so sniffing runs off the end
		// of the input.
		assertThrows(EOFException.class, () -> new TrueHdChunker().sniffHeader(new ExtractorInput(new byte[9])));
	}

	@Test
	public void tsPayloadTimestampsAndMarkers() {
		long value = 0x1_2345_6789L;
		// The 33-bit value is spread over bytes 1 to 5 around the fixed bits 0x44 and 4, and bytes
		// 6 to 9 follow the timestamp.
		byte[] bytes = {0, (byte) (0x44 | (value >> 30 & 7) << 3 | (value >> 28 & 3)), (byte) (value >> 20),
				(byte) ((value >> 15 & 0x1F) << 3 | 4 | (value >> 13 & 3)), (byte) (value >> 5),
				(byte) ((value & 0x1F) << 3 | 4), 1, 0, 0, 3};
		ByteReader data = new ByteReader();
		data.reset(bytes.length, bytes);
		data.setPosition(1);
		assertEquals(value, TsPayloadReader.readTimestamp(data));
		// The read leaves the position where it started.
		assertEquals(1, data.position);
		// Clearing the byte right after the timestamp makes the read report UNSET.
		bytes[6] = 0;
		assertEquals(UNSET, TsPayloadReader.readTimestamp(data));
		bytes[6] = 1;
		data.setPosition(2);
		// Starting one byte late puts the fixed bits in the wrong places, which also gives UNSET.
		assertEquals(UNSET, TsPayloadReader.readTimestamp(data));
		// Read big-endian, 0x00000102 is 258.
		assertEquals(258, TsPayloadReader.readInt(0, new byte[] {0, 0, 1, 2}));
		// Reading starts at offset 1, so the leading 9 is skipped and the bytes FF FF FF FE give
		// the signed value -2.
		assertEquals(-2, TsPayloadReader.readInt(1, new byte[] {9, -1, -1, -1, -2}));

		TsPayloadReader reader = new TsPayloadReader((byte) 0);
		reader.buffer.reset(10, bytes);
		ExtractorInput input = new ExtractorInput(bytes);
		input.peekPosition = 5;
		// Resetting the payload empties the buffer, marks the header as seen and rewinds the
		// input's peek position from 5 to 0.
		reader.resetPayload(input);
		assertEquals(0, reader.buffer.bytesLeft());
		assertTrue(reader.hasSeenHeader);
		assertEquals(0, input.peekPosition);
	}

	private static void point(SeekPoint point, long timeUs, long position) {
		assertEquals(timeUs, point.timeUs);
		assertEquals(position, point.position);
	}

	@Test
	public void seekPointsAcrossTracks() {
		// Video: sync samples at 0, 1 s and 2 s. Audio: every sample is sync.
		Track video = new Track(new SampleTable(new long[] {100, 3000, 5000, 7000, 9000},
				new long[] {0, 500000, 1000000, 1500000, 2000000}, new int[] {1, 0, 1, 0, 1}));
		Track audio = new Track(new SampleTable(new long[] {50, 2500, 4800, 6900, 8800},
				new long[] {0, 500000, 1000000, 1500000, 2000000}, new int[] {1, 1, 1, 1, 1}));
		// Track 0, the video, is primary, so seek times snap to its sync samples at 0, 1 s and 2
		// s.
		MultiTrackSeekMap map = new MultiTrackSeekMap(2500000, new Track[] {video, audio}, 0);
		SeekPoints points = map.getSeekPoints(1200000);
		// 1.2 s lies between the video sync samples at 1 s and 2 s, and each position is the
		// smaller of the two tracks' offsets at that time: 4800 is below 5000 and 8800 is below
		// 9000.
		point(points.first, 1000000, 4800);
		point(points.second, 2000000, 8800);
		points = map.getSeekPoints(1000000);
		// A time that falls exactly on a sync sample gives one point for both sides.
		assertSame(points.first, points.second);
		point(points.first, 1000000, 4800);
		// Past the last sync sample, both points are the last one at 2 s.
		points = map.getSeekPoints(3000000);
		assertSame(points.first, points.second);
		point(points.first, 2000000, 8800);

		MultiTrackSeekMap noPrimary = new MultiTrackSeekMap(2500000, new Track[] {video, audio}, -1);
		// Without a primary track the requested time is kept, and the position is the smallest
		// offset among each track's last sync sample at or before it: video 5000 at 1 s against
		// audio 6900 at 1.5 s.
		points = noPrimary.getSeekPoints(1600000);
		point(points.first, 1600000, 5000);
		assertSame(points.first, points.second);
		Track late = new Track(new SampleTable(new long[] {900}, new long[] {5000000}, new int[] {0}));
		// No track has a sync sample at or before time 0, so the position comes out as
		// Long.MAX_VALUE.
		assertEquals(Long.MAX_VALUE, new MultiTrackSeekMap(0, new Track[] {late}, -1).getSeekPoints(0).first.position);
		assertSame(SeekPoint.START, new MultiTrackSeekMap(0, new Track[0], -1).getSeekPoints(5).first);
		assertSame(SeekPoint.START, new MultiTrackSeekMap(0, new Track[] {late}, 0).getSeekPoints(5).second);
	}

	@Test
	public void seekCursorPositionAndSearch() {
		MediaPeriodInfo header = header();
		SeekCursor cursor = new SeekCursor(header, 10, 0, null, null, 576, 1000);
		// Changing the header after the cursor is built does not change the result asserted next.
		header.sampleRate = 1;
		// 11520 samples less 1576 leaves 9944: the time of sample 9943.
		assertEquals(9943L * 1000000 / 44100, cursor.getPositionUs());
		// A negative first trim turns off both trims, so all 11520 samples count and the last one
		// is sample 11519.
		assertEquals(11519L * 1000000 / 44100, new SeekCursor(header(), 10, 0, null, null, -1, 1000).getPositionUs());
		// Zero frames leave no sample to time.
		assertEquals(UNSET, new SeekCursor(header(), 0, 0, null, null, 0, 0).getPositionUs());
		// One frame of 1152 samples less 1000 + 152 leaves none.
		assertEquals(UNSET, new SeekCursor(header(), 1, 0, null, null, 1000, 152).getPositionUs());

		SeekCursor search = new SeekCursor(new Timeline(), 3, 2, 5);
		PackedTimestamp target = new PackedTimestamp(pack(10, 4));
		// With no target, the search is done at once.
		assertTrue(search.findSeekTarget(true, 1, 0, null, 0, 0, 0, false, true).done);
		assertTrue(done(search, 1, pack(20, 3), target, 0, false));
		assertFalse(done(search, 0, pack(5, 4), target, 0, false));
		assertFalse(done(search, 1, pack(20, 9), target, 0, false));
		assertTrue(done(search, 1, pack(5, 9), target, 0, true));
		// Retry: low half 9 - suffix 5 - offset 0 = 4 reaches the target's 4, so the retry is not done.
		assertFalse(done(search, 1, pack(5, 9), target, 0, false));
		// With offset 1, the low half gives 9 - 5 - 1 = 3, which is below the target's 4, so this
		// step is done.
		assertTrue(done(search, 1, pack(5, 9), target, 1, false));
		assertNull(search.checkPendingLoad(new SeekResult(true, true), false, 0, 0, 0, 0));
	}

	/**
	 * Runs one search step with the other arguments fixed at zero and true, and returns only
	 * whether the search finished.
	 */
	private static boolean done(SeekCursor cursor, int event, long mid, PackedTimestamp target, int offsetUs, boolean end) {
		return cursor.findSeekTarget(true, event, mid, target, 0, 0, offsetUs, end, true).done;
	}

	/**
	 * A header of 1152 samples per frame at 44100 Hz, from which the seek cursor tests trace their
	 * positions.
	 */
	private static MediaPeriodInfo header() {
		MediaPeriodInfo header = new MediaPeriodInfo();
		header.samplesPerFrame = 1152;
		header.sampleRate = 44100;
		return header;
	}

	private static FormatInfo format(String mimeType, long offsetUs) {
		FormatInfoBuilder builder = new FormatInfoBuilder();
		builder.mimeType = mimeType;
		builder.offsetUs = offsetUs;
		return new FormatInfo(builder);
	}

	@Test
	public void baseRendererOffsetsAndReads() {
		long[] reset = new long[3];
		FormatInfo[] none = {};
		BaseRenderer r = new BaseRenderer(5) {
			@Override public void onReset() {}
			@Override public void onPositionReset(long positionUs, boolean retain, boolean requiresReset) {
				reset[0] = positionUs;
				reset[1] = retain ? 1 : 0;
				reset[2] = requiresReset ? 1 : 0;
			}
			@Override public void render(long positionUs, long elapsedRealtimeUs) {}
			@Override public int supportsFormat(FormatInfo format) {
				// Throwing from supportsFormat for one MIME type lets the test check
				// createRendererException when the support query itself fails.
				if ("x/bad".equals(format.mimeType)) throw createRendererException(new IOException(), format, false, 1);
				return super.supportsFormat(format);
			}
		};
		// Script for the stream: result, sample time, sample flags, skip result; the last skip position.
		long[] script = {-4, 0, 0, 0, 0};
		FormatInfo[] read = {format("video/raw", 10)};
		SampleSource stream = new SampleSource() {
			@Override public int skipData(long positionUs) {
				script[4] = positionUs;
				return (int) script[3];
			}
			@Override public int readData(FormatSlot holder, SampleBuffer buffer, int flags) {
				buffer.timeUs = script[1];
				buffer.flags = (int) script[2];
				holder.format = read[0];
				return (int) script[0];
			}
		};
		// No timeline has been set yet, so the period's offset in its window is unknown.
		r.replaceStream(none, stream, 100, 1000000, new PeriodId("b", -1, -1, -1));
		assertEquals(UNSET, r.offsetInWindowUs);
		r.timeline = new TimelineInfo(new Object[] {"a", "b"}, new long[] {0, 7000});
		r.replaceStream(none, stream, 200, 1000000, new PeriodId("b", -1, -1, -1));
		// Period "b" is second in the timeline and its offset is 7000; the reading position keeps
		// the 100 from the first replacement.
		assertEquals(7000, r.offsetInWindowUs);
		assertEquals(100, r.readingPositionUs);
		// "c" is not in this timeline, so its offset is unknown.
		r.replaceStream(none, stream, 200, 1000000, new PeriodId("c", -1, -1, -1));
		assertEquals(UNSET, r.offsetInWindowUs);
		// An ad period takes its offset from its own ad state.
		AdInfo.Group ads = new AdInfo.Group();
		ads.offsetsUs = new long[] {0, 4000};
		r.timeline = new TimelineInfo(new Object[] {"c"}, new long[] {7000}, new AdInfo[] {new AdInfo(new AdInfo.Group[] {ads})});
		r.replaceStream(none, stream, 200, 1000000, new PeriodId("c", 0, 1, -1));
		// Ad group 0, ad index 1 picks 4000 from the group's offsets.
		assertEquals(4000, r.offsetInWindowUs);
		r.replaceStream(none, stream, 200, 1000000, new PeriodId("c", -1, -1, 0));
		assertEquals(0, r.offsetInWindowUs);

		FormatSlot holder = new FormatSlot((byte) 23, false);
		SampleBuffer sample = new SampleBuffer();
		script[1] = 2000000;
		assertEquals(-4, r.readSource(holder, sample, 0));
		// Sample time plus the stream offset; the reading position never moves back.
		assertEquals(3000000, sample.timeUs);
		assertEquals(3000000, r.readingPositionUs);
		script[1] = 500000;
		r.readSource(holder, sample, 0);
		// 500000 + 1000000 = 1500000, while the reading position stays at the earlier 3000000.
		assertEquals(1500000, sample.timeUs);
		assertEquals(3000000, r.readingPositionUs);
		script[2] = 4;
		// Flags 4 on the sample make the call return -3, and with read flags 1 the reading
		// position is left alone.
		assertEquals(-3, r.readSource(holder, sample, 1));
		assertEquals(3000000, r.readingPositionUs);
		assertEquals(-3, r.readSource(holder, sample, 0));
		assertTrue(r.isEnded());
		r.streamIsFinal = true;
		// Once streamIsFinal is set, the same read passes on the stream's -4, and replacing the
		// stream then throws.
		assertEquals(-4, r.readSource(holder, sample, 0));
		assertThrows(IllegalStateException.class, () -> r.replaceStream(none, stream, 0, 0, null));
		script[0] = -5;
		assertEquals(-5, r.readSource(holder, sample, 0));
		// The format's offset of 10 plus the stream offset of 1000000 gives 1000010.
		assertEquals(1000010, ((FormatInfo) holder.format).offsetUs);
		read[0] = format("video/raw", Long.MAX_VALUE);
		r.readSource(holder, sample, 0);
		// A format whose offset is Long.MAX_VALUE is handed on as the same object.
		assertSame(read[0], holder.format);

		script[3] = 1;
		r.resetPosition(5000000, true, false);
		// The stream is asked to skip to 5000000 - 1000000 = 4000000, the position less the stream
		// offset.
		assertEquals(4000000, script[4]);
		// Although false was passed, a skip result of 1 makes the reset report 1 for
		// requiresReset; the reset also clears streamIsFinal.
		assertArrayEquals(new long[] {5000000, 1, 1}, reset);
		assertFalse(r.streamIsFinal);
		assertEquals(5000000, r.readingPositionUs);
		script[3] = 0;
		r.resetPosition(6000000, false, false);
		assertArrayEquals(new long[] {6000000, 0, 0}, reset);
		r.resetPosition(7000000, false, true);
		assertEquals(1, reset[2]);

		r.index = 2;
		RendererException error = r.createRendererException(new IOException(), format("application/x-camera-motion", 0), true, 9);
		assertEquals(4, error.formatSupport);
		assertEquals("CameraMotionRenderer", error.rendererName);
		assertEquals(2, error.rendererIndex);
		assertEquals("c", error.mediaPeriodId.key);
		assertEquals(0, r.createRendererException(null, format("audio/raw", 0), false, 1).formatSupport);
		// A supportsFormat that throws still yields support 4 instead of escaping, and a null
		// format gives 4 as well.
		assertEquals(4, r.createRendererException(null, format("x/bad", 0), false, 1).formatSupport);
		assertEquals(4, r.createRendererException(null, null, false, 1).formatSupport);
		assertTrue(BaseRenderer.isSupported(132, false) && BaseRenderer.isSupported(3, true));
		assertFalse(BaseRenderer.isSupported(3, false));

		r.state = 1;
		// In state 1 the renderer reports one second until it can make progress.
		assertEquals(1000000, r.getDurationToProgressUs(0, 0));
	}

	@Test
	public void discardingTrackOutputReadsAndDrops() throws Exception {
		DiscardingTrackOutput output = new DiscardingTrackOutput();
		ByteSource input = new ByteSource(new byte[5000]);
		// Each read takes at most 4096 bytes, so 5000 bytes come as 4096 + 904.
		assertEquals(4096, output.readFromInput(input, 10000, false));
		assertEquals(904, output.readFromInput(input, 10000, false));
		// At the end of input the call returns -1 when the end is allowed, and otherwise throws
		// EOFException.
		assertEquals(-1, output.readFromInput(input, 10, true));
		assertThrows(EOFException.class, () -> output.readFromInput(input, 10, false));
		ByteReader data = new ByteReader();
		data.reset(10, new byte[10]);
		// The reader moves forward by the 4 bytes skipped.
		output.skipData(data, 4, 99);
		assertEquals(4, data.position);
	}

	@Test
	public void audioTrackTimestampKeepsOneTimestamp() {
		AudioTrackTimestamp first = new AudioTrackTimestamp(null);
		assertNotNull(first.audioTimestamp);
		// Each instance creates its own timestamp object.
		assertNotSame(first.audioTimestamp, new AudioTrackTimestamp(null).audioTimestamp);
	}
}
