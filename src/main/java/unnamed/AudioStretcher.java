/*
 * Handles 16-bit PCM audio held as interleaved shorts, one value per channel per frame. Bytes
 * enter inputBuffer through readInput. Callers then cross-fade input spans into outputBuffer or
 * interpolate rateBuffer frames into it, and writeOutput turns output frames back into bytes.
 * Period search over raw input or over downsampled averages leaves periodEstimate and
 * energyEstimate behind. isPeriodReliable checks those against previousPeriod, which commitPeriod
 * sets and flush clears.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;

public final class AudioStretcher implements AudioProcessor {
	/**
	 * The frame counters inputFrames, outputFrames and rateFrames in config mark where new frames
	 * go in each buffer. This class reads them but never changes them.
	 */
	public final StretchConfig config;
	public short[] inputBuffer;
	public short[] outputBuffer;
	public short[] rateBuffer;
	public final short[] averages;
	/**
	 * periodEstimate is the mean absolute difference at the best period, energyEstimate the same
	 * at the worst, and previousPeriod the periodEstimate saved by the last commitPeriod.
	 */
	public int previousPeriod;
	public int periodEstimate;
	public int energyEstimate;

	public AudioStretcher(StretchConfig config)
	{
		this.config = config;
		averages = new short[config.averageCount];
		// The three work buffers start at averageCount frames and grow only through growBuffer.
		int frameCount = config.averageCount * config.channels;
		inputBuffer = new short[frameCount];
		outputBuffer = new short[frameCount];
		rateBuffer = new short[frameCount];
	}

	@Override
	public void readInput(int length, ByteBuffer buffer)
	{
		// Samples land at sample index inputFrames*channels. The short view does not move the byte
		// buffer, so the next line advances it by length bytes itself.
		buffer.asShortBuffer().get(inputBuffer, config.inputFrames * config.channels, length / 2);
		((Buffer) buffer).position(buffer.position() + length);
	}

	@Override
	public void growOutput(int capacity)
	{
		outputBuffer = growBuffer(outputBuffer, config.outputFrames, capacity);
	}

	@Override
	public boolean isPeriodReliable()
	{
	       // Example: estimate 4, energy 12 and previous 2 pass, since 12 <= 12 and 8 > 6. Energy
	       // 13 fails.
	       return periodEstimate != 0 && config.minimumPeriod != 0 && energyEstimate <= periodEstimate * 3 && periodEstimate * 2 > previousPeriod * 3;
	}

	@Override
	public void writeOutput(int frameCount, ByteBuffer buffer)
	{
		buffer.asShortBuffer().put(outputBuffer, 0, frameCount * config.channels);
		((Buffer) buffer).position(buffer.position() + frameCount * 2 * config.channels);
	}

	@Override
	public void interpolate(int offset0, long step0, long step1)
	{
		for (int index = 0; index < config.channels; index++)
		{
			// Writes one frame at the current output end, taking one sample per channel from
			// rateBuffer frames offset0 and offset0+1.
			int output = config.outputFrames * config.channels + index;
			int advance = offset0 * config.channels + index;
			int offset1 = advance + config.channels;
			short frame0 = rateBuffer[advance];
			short frame1 = rateBuffer[offset1];
			long offset = config.segmentStep * step0;
			long segmentStart = step1 * config.segments;
			long segmentEnd = step1 * (config.segments + 1);
			long segmentStretch = segmentEnd - offset;
			long lengthStretch = segmentEnd - segmentStart;
			// The weight of frame0 is segmentStretch/step1. With step1=4, segments=2 and
			// offset=10, segmentStretch is 2, so frames 100 and 200 give (2*200+2*100)/4 = 150.
			outputBuffer[output] = (short) (((lengthStretch - segmentStretch) * frame1 + frame0 * segmentStretch) / lengthStretch);
		}
	}

	@Override
	public void fillSilence(int offset, int frameCount)
	{
		for (int index = 0; index < frameCount * config.channels; index++)
		{
			// offset is a sample index, not a frame index.
			inputBuffer[offset + index] = 0;
		}
	}

	@Override
	public void flush()
	{
		previousPeriod = 0;
		periodEstimate = 0;
		energyEstimate = 0;
	}

	@Override
	public Object getRateBuffer()
	{
		return rateBuffer;
	}

	@Override
	public void crossFade(int frameCount, int channelCount, int firstOffset, int secondOffset, int firstMask)
	{
		short[] outputBuffer = this.outputBuffer;
		short[] inputBuffer = this.inputBuffer;
		for (int channelIndex = 0; channelIndex < channelCount; ++channelIndex)
		{
			int outputOffset = firstOffset * channelCount + channelIndex;
			int firstInputOffset = firstMask * channelCount + channelIndex;
			int secondInputOffset = secondOffset * channelCount + channelIndex;
			for (int frameIndex = 0; frameIndex < frameCount; ++frameIndex)
			{
				// The second input fades out with weight (frameCount-frameIndex) while the first
				// fades in with weight frameIndex. With frameCount 4 and frameIndex 1, the result
				// is (3*second+first)/4.
				int previousDifference = inputBuffer[secondInputOffset] * (frameCount - frameIndex);
				secondInputOffset += channelCount;
				int nextDifference = inputBuffer[firstInputOffset] * frameIndex;
				firstInputOffset += channelCount;
				outputBuffer[outputOffset] = (short) ((nextDifference + previousDifference) / frameCount);
				outputOffset += channelCount;
			}
		}
	}

	@Override
	public void computeAverages(int middleOffset, int frameCount)
	{
		short[] inputBuffer = this.inputBuffer;
		// Fills only config.averageCount/frameCount entries, each the mean of frameCount*channels
		// consecutive samples. With 100 and 4 that makes 25 averages.
		int averageCount = config.averageCount / frameCount;
		int channelCount = config.channels;
		int frameOffset = frameCount * channelCount;
		int startSample = middleOffset * channelCount;
		for (int averageIndex = 0; averageIndex < averageCount; ++averageIndex)
		{
			int sum = 0;
			for (int sampleIndex = 0; sampleIndex < frameOffset; ++sampleIndex)
			{
				sum += inputBuffer[startSample + averageIndex * frameOffset + sampleIndex];
			}
			sum /= frameOffset;
			averages[averageIndex] = (short) sum;
		}
	}

	@Override
	public int findPeriod(int minimumFrame, int maximumFrame, int frameCount)
	{
		// The first argument is the start frame, the second the shortest period tried and the
		// third the longest.
		return searchPeriod(inputBuffer, minimumFrame, maximumFrame, frameCount);
	}

	@Override
	public void growRateBuffer(int capacity)
	{
		rateBuffer = growBuffer(rateBuffer, config.rateFrames, capacity);
	}

	@Override
	public int getBytesPerSample()
	{
		return 2;
	}

	@Override
	public void growInputBuffer(int capacity)
	{
		inputBuffer = growBuffer(inputBuffer, config.inputFrames, capacity);
	}

	@Override
	public void commitPeriod()
	{
		previousPeriod = periodEstimate;
	}

	@Override
	public Object getInputBuffer()
	{
		return inputBuffer;
	}

	@Override
	public Object getOutputBuffer()
	{
		return outputBuffer;
	}

	@Override
	public int findPeriodOnAverages(int minimumFrame, int frameCount)
	{
		return searchPeriod(averages, 0, minimumFrame, frameCount);
	}

	public short[] growBuffer(short[] buffer, int frameCount1, int offset)
	{
		int frameCount0 = buffer.length;
		int channelCount = config.channels;
		int frameCount = frameCount0 / channelCount;
		if (frameCount1 + offset > frameCount)
		{
			// New length is (offset + 1.5 × old frames) × channels. For 100 frames in stereo,
			// offset 20 and 90 frames in use, the length goes from 200 to 340. copyOf keeps the
			// old samples.
			int adjustedFrameCount = (frameCount * 3) / 2;
			int length = (int) (offset + adjustedFrameCount) * channelCount;
			buffer = Arrays.copyOf(buffer, length);
		}
		return buffer;
	}

	public int searchPeriod(short[] buffer, int offset, int minimumFrame, int frameCount)
	{
		// Only the start is scaled by channels. index and periodFrames step over samples.
		offset *= config.channels;
		int maximumPeriod = 255;
		int minimumDifference = 1;
		int minimumPeriod = 0;
		int totalMaximumDifference = 0;
		for (int periodFrames = minimumFrame; periodFrames <= frameCount; ++periodFrames)
		{
			int totalDifference = 0;
			for (int index = 0; index < periodFrames; ++index)
			{
				totalDifference += Math.abs(buffer[offset + index] - buffer[offset + index + periodFrames]);
			}
			// Compares totalDifference/periodFrames with the best ratio by cross-multiplying. The
			// starting values 1 and 0 make the first candidate always win. Period 12 with sum 48
			// beats period 10 with sum 50, since 480 < 600.
			if (totalDifference * minimumPeriod < minimumDifference * periodFrames)
			{
				minimumPeriod = periodFrames;
				minimumDifference = totalDifference;
			}
			// Starting at 0/255, any nonzero sum wins. If every sum is 0, maximumPeriod stays 255
			// and energyEstimate becomes 0.
			if (totalDifference * maximumPeriod > totalMaximumDifference * periodFrames)
			{
				maximumPeriod = periodFrames;
				totalMaximumDifference = totalDifference;
			}
		}
		periodEstimate = minimumDifference / minimumPeriod;
		energyEstimate = totalMaximumDifference / maximumPeriod;
		return minimumPeriod;
	}
}
