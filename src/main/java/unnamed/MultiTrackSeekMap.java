/*
 * Answers seek requests across several tracks by picking a sync sample in each track and keeping
 * the smallest byte offset among them. When a primary track is set, its sync samples fix the seek
 * times and the other tracks can only lower the offsets. Without one, the requested time is used
 * as is and only the first point is filled in. The result pairs a first point at or before the
 * target with an optional later point.
 */
package unnamed;

public final class MultiTrackSeekMap implements SeekMap {

    public final Track[] tracks;
    public final long durationUs;
    /**
     * Index into tracks of the track whose sync samples choose the seek times, or -1 when there is
     * none.
     */
    public final int primaryTrack;

    public MultiTrackSeekMap(long durationUs, Track[] tracks, int primaryTrack) {
        this.durationUs = durationUs;
        this.tracks = tracks;
        this.primaryTrack = primaryTrack;
    }

    @Override
    public final boolean isSeekable() {
        // Reported seekable even with no tracks, in which case getSeekPoints returns the start
        // point twice.
        return true;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        if (tracks.length == 0) {
            return new SeekPoints(SeekPoint.START, SeekPoint.START);
        }

        long firstTimeUs;
        long firstOffset;
        long secondTimeUs;
        long secondOffset = -1;

        if (primaryTrack != -1) {
            SampleTable sampleTable = tracks[primaryTrack].sampleTable;

            // Takes the last sync sample at or before timeUs, and falls back to the first one
            // after it when the target precedes every sync sample.
            int sampleIndex = sampleTable.earlierOrEqualSyncIndex(timeUs);
            if (sampleIndex == -1) {
                sampleIndex = sampleTable.laterOrEqualSyncIndex(timeUs);
            }

            long[] offsets = sampleTable.offsets;
            long[] timesUs = sampleTable.timestampsUs;

            if (sampleIndex == -1) {
                return new SeekPoints(SeekPoint.START, SeekPoint.START);
            }

            firstOffset = offsets[sampleIndex];
            firstTimeUs = timesUs[sampleIndex];

            // No later point is needed when the chosen sample already reaches the target or is the
            // track's final sample.
            if (firstTimeUs >= timeUs || sampleIndex >= sampleTable.sampleCount - 1) {
                // Long.MIN_VALUE + 1 marks an absent second time; it is checked again before the
                // second point is built.
                secondTimeUs = -9223372036854775807L;
                secondOffset = -1;
            } else {
                int secondSampleIndex = sampleTable.laterOrEqualSyncIndex(timeUs);
                if (secondSampleIndex != -1 && secondSampleIndex != sampleIndex) {
                    secondOffset = offsets[secondSampleIndex];
                    secondTimeUs = timesUs[secondSampleIndex];
                } else {
                    secondTimeUs = -9223372036854775807L;
                }
            }
        } else {
            // Long.MAX_VALUE lets the first sync offset found in any track replace it; it stays at
            // that value if no track has a sync sample.
            firstOffset = Long.MAX_VALUE;
            firstTimeUs = timeUs;
            secondTimeUs = -9223372036854775807L;
        }

        for (int i = 0; i < tracks.length; i++) {
            // The primary track's offsets were already taken above.
            if (i != primaryTrack) {
                SampleTable sampleTable = tracks[i].sampleTable;
                long[] offsets = sampleTable.offsets;
                // Uses the same at-or-before, then after fallback as for the primary track, but at
                // the primary's chosen time.
                int sampleIndex = sampleTable.earlierOrEqualSyncIndex(firstTimeUs);
                if (sampleIndex == -1) {
                    sampleIndex = sampleTable.laterOrEqualSyncIndex(firstTimeUs);
                }
                if (sampleIndex != -1) {
                    long offset = offsets[sampleIndex];
                    // Keeps the earliest offset, so 5000 from the primary and 3200 here leave
                    // 3200.
                    if (offset < firstOffset) {
                        firstOffset = offset;
                    }
                }
                if (secondTimeUs != -9223372036854775807L) {
                    int secondSampleIndex = sampleTable.earlierOrEqualSyncIndex(secondTimeUs);
                    if (secondSampleIndex == -1) {
                        secondSampleIndex = sampleTable.laterOrEqualSyncIndex(secondTimeUs);
                    }

                    if (secondSampleIndex != -1) {
                        long offset = offsets[secondSampleIndex];
                        if (offset < secondOffset) {
                            secondOffset = offset;
                        }
                    }
                }
            }
        }

        SeekPoint first = new SeekPoint(firstTimeUs, firstOffset);

        if (secondTimeUs == -9223372036854775807L) {
            // With no later point, both halves of the pair are the same point.
            return new SeekPoints(first, first);
        }

        SeekPoint second = new SeekPoint(secondTimeUs, secondOffset);
        return new SeekPoints(first, second);
    }

}
