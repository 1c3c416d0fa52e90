/*
 * Maps playback time to byte offsets, and back, for a stream taken to have a constant bitrate. The
 * constructor derives the audio size and duration from the data size, first frame offset and
 * bitrate. getSeekPoints, getTimeUs and the constructor share one rule: time = bytes × 8,000,000 /
 * bitrate, counted from firstFramePosition. A dataSize of -1 marks an unknown length, and
 * isSeekable then returns false.
 */
package unnamed;

public final class BitrateSeekMap implements SeekMap, PlaybackState {
    public final long audioDataSize;
    public final int bitrate;
    public final int blockSize;
    public final long dataSize;
    public final long durationUs;
    public final long firstFramePosition;
    public final long knownDurationUs;
    public final boolean supportsSkipping;
    public final long endPosition;

    /**
     * bitrate must be non-zero whenever dataSize is known, because it is the divisor of the
     * duration.
     */
    public BitrateSeekMap(long dataSize, long firstFramePosition, int bitrate, int blockSize,
                          boolean supportsSkipping, long knownDurationUs) {
        this.dataSize = dataSize;
        this.firstFramePosition = firstFramePosition;
        // A blockSize of -1 becomes 1, so rounding seek offsets down to a block multiple leaves
        // them unchanged.
        this.blockSize = blockSize == -1 ? 1 : blockSize;
        this.bitrate = bitrate;
        this.supportsSkipping = supportsSkipping;

        long durationUs;
        // For an unknown length the audio size stays -1 and the duration takes the unknown-time
        // sentinel, which getSeekPoints and getDurationUs also test for.
        if (dataSize == -1L) {
            this.audioDataSize = -1L;
            durationUs = -9223372036854775807L;
        } else {
            this.audioDataSize = dataSize - firstFramePosition;
            long audioDataSizeMax = Math.max(0L, audioDataSize);
            // bytes * 8 bits * 1,000,000 us divided by the bitrate in bits per second
            durationUs = (audioDataSizeMax * 8000000L) / (long) bitrate;
        }
        this.durationUs = durationUs;

        this.knownDurationUs = knownDurationUs;
        this.endPosition = dataSize == -1L ? -1L : dataSize;
    }

    @Override
    public final long getDataEnd() {
        return endPosition;
    }

    @Override
    public final int getBitrate() {
        return bitrate;
    }

    @Override
    public final boolean isSkippable() {
        return supportsSkipping;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        long knownDurationUs = this.knownDurationUs;
        int bitrate = this.bitrate;
        int blockSize = this.blockSize;
        long firstFramePosition = this.firstFramePosition;

        // A seek at or past a known duration, with a known end, goes to the last block. Its
        // position is one block before the end but not before the first frame, and its time is the
        // known duration minus one block's play time, floored at 0.
        if (knownDurationUs != -9223372036854775807L && timeUs >= knownDurationUs && endPosition != -1) {
            long position = Math.max(firstFramePosition, endPosition - blockSize);
            long lastFrameTimeUs = knownDurationUs -
                    ((Math.max(0L, blockSize + firstFramePosition - firstFramePosition) * 8000000L)
                            / (long) bitrate);
            MediaPosition lastPosition = new MediaPosition(Math.max(0L, lastFrameTimeUs), position);
            return new SeekPoints(lastPosition, lastPosition);
        }

        long audioDataSize = this.audioDataSize;
        // Without a known length, the first frame is the only point offered.
        if (audioDataSize == -1) {
            MediaPosition startPosition = new MediaPosition(0L, firstFramePosition);
            return new SeekPoints(startPosition, startPosition);
        }

        // Example at 128000 bps and timeUs 1,000,000: 16000 bytes, which blockSize 417 rounds down
        // to 15846, whose time is 990375 us.
        long approximateBytesPerFrame = (bitrate * timeUs) / 8000000L;
        long blockSizeL = blockSize;
        long position = (approximateBytesPerFrame / blockSizeL) * blockSizeL;

        if (audioDataSize != -1L) {
            // Keeps the point at the start of the last whole block, so it never lands past the
            // audio data.
            position = Math.min(position, audioDataSize - blockSizeL);
        }

        position = Math.max(position, 0L);
        position += firstFramePosition;

        long positionTimeUs = (Math.max(0L, position - firstFramePosition) * 8000000L) / bitrate;
        MediaPosition mediaPosition1 = new MediaPosition(positionTimeUs, position);
        // When rounding landed before the target, the next block is added as the second point if
        // it starts before dataSize. In the example that is 16263 bytes at 1016437 us, so the two
        // points bracket the request.
        if (audioDataSize != -1 && positionTimeUs < timeUs) {
            long secondPosition = position + blockSizeL;
            if (secondPosition < dataSize) {
                long secondTimeUs = (Math.max(0L, secondPosition - firstFramePosition) * 8000000L) / bitrate;
                return new SeekPoints(mediaPosition1, new MediaPosition(secondTimeUs, secondPosition));
            }
        }
        return new SeekPoints(mediaPosition1, mediaPosition1);
    }

    @Override
    public final long getTimeUs(long position) {
        long used = position - firstFramePosition;
        return Math.max(0L, used) * 8000000L / bitrate;
    }

    @Override
    public final long getDurationUs() {
        // A duration supplied by the caller takes precedence over the one estimated from size and
        // bitrate.
        if (knownDurationUs != -9223372036854775807L) {
            return knownDurationUs;
        }
        return durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return audioDataSize != -1;
    }
}
