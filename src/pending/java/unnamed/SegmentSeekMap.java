/*
 * Seeks across several tracks. For a requested time it snaps to a sync sample of the primary
 * track, then lowers the byte offset to the earliest sync-sample offset that any other track needs
 * at that time. It returns a second, later point when the primary track has a distinct later sync
 * sample.
 */
package unnamed;

public final class SegmentSeekMap implements StreamInfo {
    public final long          durationUs;

    public final SegmentTrack[] tracks;

    public final int           primaryTrackIndex;

    public SegmentSeekMap(long durationUs, SegmentTrack[] tracks, int primaryTrackIndex) {
        this.durationUs = durationUs;
        this.tracks = tracks;
        this.primaryTrackIndex = primaryTrackIndex;
    }

    @Override
    public final SeekPoints getSeekPoints(long l) {
        if (tracks.length == 0) return new SeekPoints(MediaPosition.ZERO, MediaPosition.ZERO);
        // t2 keeps this initial value unless a distinct later sync sample is found, and that value
        // selects the single-point result at the end.
        long t2 = -9223372036854775807L;
        long offset1 = Long.MAX_VALUE;
        long offset2 = -1L;
        // A primary index of -1 skips snapping, so l stays at the requested time and no second
        // point is formed.
        int i = primaryTrackIndex;
        if (i != -1) {
            TrackIndex primarySegmentIndex = tracks[i].sampleTable;
            int primarySampleIndex = primarySegmentIndex.indexOfEarlierOrEqualSyncSample(l);
            if (primarySampleIndex == -1) primarySampleIndex = primarySegmentIndex.indexOfLaterOrEqualSyncSample(l);
            // A primary track with no sync sample on either side gives position zero for both
            // points.
            if (primarySampleIndex == -1) return new SeekPoints(MediaPosition.ZERO, MediaPosition.ZERO);
            long t1 = primarySegmentIndex.timestampsUs[primarySampleIndex];
            offset1 = primarySegmentIndex.offsets[primarySampleIndex];
            // A second point is looked for only when the snapped sample is earlier than the
            // request and is not the last sample.
            if (t1 < l && primarySampleIndex < primarySegmentIndex.sampleCount - 1) {
                int secondarySampleIndex = primarySegmentIndex.indexOfLaterOrEqualSyncSample(l);
                if (secondarySampleIndex != -1 && secondarySampleIndex != primarySampleIndex) {
                    t2 = primarySegmentIndex.timestampsUs[secondarySampleIndex];
                    offset2 = primarySegmentIndex.offsets[secondarySampleIndex];
                }
            }
            // The other tracks are matched against the snapped primary time, not the requested
            // one.
            l = t1;
        }
        for (int trackIndex = 0; trackIndex < this.tracks.length; trackIndex++) {
            if (trackIndex == primaryTrackIndex) continue;
            TrackIndex segmentIndex = tracks[trackIndex].sampleTable;
            int sampleIndex = segmentIndex.indexOfEarlierOrEqualSyncSample(l);
            if (sampleIndex == -1) sampleIndex = segmentIndex.indexOfLaterOrEqualSyncSample(l);
            if (sampleIndex != -1) {
                long segmentOffset2 = segmentIndex.offsets[sampleIndex];
                // Taking the minimum keeps offset1 at or before the data every track needs. For
                // example, a primary offset of 5000 and another track's offset of 4200 give 4200.
                offset1 = Math.min(segmentOffset2, offset1);
            }
            if (t2 != -9223372036854775807L) {
                sampleIndex = segmentIndex.indexOfEarlierOrEqualSyncSample(t2);
                if (sampleIndex == -1) {
                    sampleIndex = segmentIndex.indexOfLaterOrEqualSyncSample(t2);
                }
                if (sampleIndex != -1) {
                    offset2 = Math.min(segmentIndex.offsets[sampleIndex], offset2);
                }
            }
        }
        MediaPosition firstSeekPoint = new MediaPosition(l, offset1);
        return t2 == -9223372036854775807L
           ? new SeekPoints(firstSeekPoint, firstSeekPoint) :
               new SeekPoints(firstSeekPoint, new MediaPosition(t2, offset2));
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }
}
