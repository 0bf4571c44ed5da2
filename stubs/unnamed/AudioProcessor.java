// Stand-in for the time-stretch engine's per-sample-format backend: the buffer work it hands to a backend.
package unnamed;

import java.nio.ByteBuffer;

public interface AudioProcessor {
    void readInput(int length, ByteBuffer buffer);
    void growOutput(int capacity);
    boolean isPeriodReliable();
    void writeOutput(int frameCount, ByteBuffer buffer);
    void interpolate(int offset0, long step0, long step1);
    void fillSilence(int offset, int frameCount);
    void flush();
    Object getRateBuffer();
    void crossFade(int frameCount, int channelCount, int firstOffset, int secondOffset, int firstMask);
    void computeAverages(int middleOffset, int frameCount);
    int findPeriod(int minimumFrame, int maximumFrame, int frameCount);
    void growRateBuffer(int capacity);
    int getBytesPerSample();
    void growInputBuffer(int capacity);
    void commitPeriod();
    Object getInputBuffer();
    Object getOutputBuffer();
    int findPeriodOnAverages(int minimumFrame, int frameCount);
}
