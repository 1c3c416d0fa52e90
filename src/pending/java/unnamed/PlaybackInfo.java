/*
 * An immutable snapshot of playback state, except for four volatile position and buffering fields
 * that can be reassigned. Each copyWith method builds a new instance that replaces one aspect and
 * passes every other field through. getCurrentPositionUs extrapolates the position from the last
 * update time while playing. createDummy gives an empty starting state that uses one shared
 * placeholder id for both the playing and the loading period.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.List;

public final class PlaybackInfo {
    /**
     * A shared placeholder period id wrapped around a fresh Object; createDummy uses it for both
     * periodId and loadingMediaPeriodId.
     */
    public static final MediaPeriodId DUMMY_MEDIA_PERIOD_ID = new MediaPeriodId(new Object());

    /**
     * Null when there is no error; copyWithPlaybackError stores its argument as is.
     */
    public final    ExoPlaybackException   playbackError;
    public final    TrackSelectorResult    trackSelectorResult;
    public final    List                   staticMetadata;
    /**
     * Can differ from periodId; only the constructor and copyWithLoadingMediaPeriodId set it.
     */
    public final    MediaPeriodId          loadingMediaPeriodId;
    public final    PlaybackParameters     playbackParameters;
    public final    MediaPeriodId          periodId;
    public final    Timeline               timeline;
    /**
     * These four fields are volatile and non-final, so they can be updated in place and read from
     * other threads. No copy method here changes totalBufferedDurationUs.
     */
    public volatile long                   totalBufferedDurationUs;
    /**
     * Only the constructor and copyWithPeriodIdAndPosition take a new value for this field; the
     * other copies pass it through.
     */
    public volatile long                   bufferedPositionUs;
    /**
     * The position in microseconds as of positionUpdateTimeMs. While playing, the live position is
     * later than this value; see getCurrentPositionUs.
     */
    public volatile long                   positionUs;
    /**
     * The SystemClock.elapsedRealtime reading, in milliseconds, at which positionUs was taken. It
     * must be read together with positionUs.
     */
    public volatile long                   positionUpdateTimeMs;
    public final    TrackGroupArray        trackGroups;
    public final    long                   discontinuityStartPositionUs;
    public final    boolean                isSleepingForOffload;
    public final    boolean                playWhenReady;
    public final    boolean                isLoading;
    public final    long                   requestedContentPositionUs;
    public final    int                    playWhenReadyChangeReason;
    /**
     * A nonzero value stops isPlaying even when playWhenReady is true.
     */
    public final    int                    playbackSuppressionReason;
    public final    int                    playbackState;

    /**
     * Takes every field, in an order unlike the field order. Several neighbouring parameters share
     * a type (two MediaPeriodIds, several ints and booleans, four trailing longs), so swapped
     * arguments still compile. Callers must keep the order exactly.
     */
    public PlaybackInfo(
            Timeline timeline, MediaPeriodId periodId, long startPositionUs, long startTimeUs, int
            playbackState, ExoPlaybackException playbackError, boolean isLoading, TrackGroupArray
            trackGroups, TrackSelectorResult trackSelectorResult, List staticMetadata, MediaPeriodId
                                        loadingMediaPeriodId, boolean playWhenReady,
                                                int playWhenReadyChangeReason, int
                                                playbackSuppressionReason, PlaybackParameters playbackParameters, long
                                                totalBufferedDurationUs, long bufferedPositionUs, long positionUs,
                                        long positionUpdateTimeMs, boolean isSleepingForOffload) {
        this.timeline = timeline;
        this.periodId = periodId;
        // The parameter startPositionUs goes into requestedContentPositionUs, and startTimeUs goes
        // into discontinuityStartPositionUs.
        requestedContentPositionUs = startPositionUs;
        discontinuityStartPositionUs = startTimeUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = staticMetadata;
        this.loadingMediaPeriodId = loadingMediaPeriodId;
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = playWhenReadyChangeReason;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.bufferedPositionUs = bufferedPositionUs;
        this.positionUs = positionUs;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.isSleepingForOffload = isSleepingForOffload;
    }

    /**
     * Builds the initial state: empty timeline, track groups and metadata, default parameters, and
     * the placeholder id for both periods. Buffering and position are zero, and the caller's track
     * selector result is used.
     */
    public static PlaybackInfo createDummy(TrackSelectorResult emptyTrackSelectorResult) {
        Timeline emptyTimeline2 = Timeline.EMPTY;
        TrackSet tracksInfo = TrackSets.EMPTY;
        StringList arrayList = StringList.EMPTY;
        PlaybackParameters playbackparameters = PlaybackParameters.DEFAULT;

        // State 1, playWhenReady false, change reason 1 and suppression reason 0, so isPlaying is
        // false from the start.
        return new PlaybackInfo(emptyTimeline2,
                                DUMMY_MEDIA_PERIOD_ID,
                                -9223372036854775807L,
                                0L,
                                1,
                                null,
                                false,
                                TrackGroupArray.EMPTY,
                                emptyTrackSelectorResult,
                                arrayList,
                                DUMMY_MEDIA_PERIOD_ID,
                                false,
                                1,
                                0,
                                playbackparameters,
                                0L,
                                0L,
                                0L,
                                0L,
                                false);
    }

    /**
     * Fixes the extrapolated position in place. The copy stores getCurrentPositionUs() as
     * positionUs and the current elapsedRealtime as its update time, so later extrapolation starts
     * from now. When not playing, the position stays the same and only the timestamp moves.
     */
    public final PlaybackInfo copyWithEstimatedPosition() {
        // The estimate and the new timestamp come from two separate clock reads, so the stored
        // time can be slightly later than the one used for the estimate.
        return new PlaybackInfo(timeline,
                                periodId,
                                requestedContentPositionUs,
                                discontinuityStartPositionUs,
                                playbackState,
                                playbackError,
                                isLoading,
                                trackGroups,
                                trackSelectorResult,
                                staticMetadata,
                                loadingMediaPeriodId,
                                playWhenReady,
                                playWhenReadyChangeReason,
                                playbackSuppressionReason,
                                playbackParameters,
                                totalBufferedDurationUs,
                                bufferedPositionUs,
                                getCurrentPositionUs(),
                                SystemClock.elapsedRealtime(),
                                isSleepingForOffload);
    }

    /**
     * Changes only the loading period; the playing periodId, the positions and the update time are
     * kept.
     */
    public final PlaybackInfo copyWithLoadingMediaPeriodId(MediaPeriodId loadingMediaPeriodId) {
        return new PlaybackInfo(timeline,
                                periodId,
                                requestedContentPositionUs,
                                discontinuityStartPositionUs,
                                playbackState,
                                playbackError,
                                isLoading,
                                trackGroups,
                                trackSelectorResult,
                                staticMetadata,
                                loadingMediaPeriodId,
                                playWhenReady,
                                playWhenReadyChangeReason,
                                playbackSuppressionReason,
                                playbackParameters,
                                totalBufferedDurationUs,
                                bufferedPositionUs,
                                positionUs,
                                positionUpdateTimeMs,
                                isSleepingForOffload);
    }

    /**
     * Moves playback to another period with new positions and tracks, and stamps the update time
     * with the current elapsedRealtime. The loading period, total buffered duration, state and
     * error are kept. The parameter order (position, requested, discontinuity, buffered) differs
     * from the constructor's, so each value is routed by name.
     */
    public final PlaybackInfo copyWithPeriodIdAndPosition(MediaPeriodId mediaPeriodId,

                                                          long positionUs,

                                                          long requestedContentPositionUs,

                                                          long discontinuityStartPositionUs,

                                                          long bufferedPositionUs,

                                                          TrackGroupArray trackGroups,

                                                          TrackSelectorResult trackSelectorResult,

                                                          List staticMetadata) {
        PlaybackInfo playbackinfo = new PlaybackInfo(timeline,

                                                     mediaPeriodId,

                                                     requestedContentPositionUs,

                                                     discontinuityStartPositionUs,

                                                     playbackState,

                                                     playbackError,

                                                     isLoading,

                                                     trackGroups,

                                                     trackSelectorResult,

                                                     staticMetadata,

                                                     loadingMediaPeriodId,

                                                     playWhenReady,

                                                     playWhenReadyChangeReason,

                                                     playbackSuppressionReason,

                                                     playbackParameters,

                                                     totalBufferedDurationUs,

                                                     bufferedPositionUs,

                                                     positionUs,

                                                     SystemClock.elapsedRealtime(),

                                                     isSleepingForOffload);
        return playbackinfo;
    }

    /**
     * Updates playWhenReady and its two reasons, which together with playbackState decide
     * isPlaying. The positions and update time are copied unchanged. playWhenReady comes last in
     * this signature but goes into its usual constructor slot.
     */
    public final PlaybackInfo copyWithPlayWhenReady(int playWhenReadyChangeReason,

                                                    int playbackSuppressionReason, boolean playWhenReady) {
        return new PlaybackInfo(timeline,

                                periodId,

                                requestedContentPositionUs,

                                discontinuityStartPositionUs,

                                playbackState,

                                playbackError,

                                isLoading,

                                trackGroups,

                                trackSelectorResult,
                                staticMetadata,
                                loadingMediaPeriodId,
                                playWhenReady,

                                playWhenReadyChangeReason,
                                playbackSuppressionReason,
                                playbackParameters,
                                totalBufferedDurationUs,

                                bufferedPositionUs,

                                positionUs,

                                positionUpdateTimeMs,

                                isSleepingForOffload);
    }

    /**
     * Replaces only the error; passing null clears it.
     */
    public final PlaybackInfo copyWithPlaybackError(ExoPlaybackException playbackError) {
        return new PlaybackInfo(timeline,
                                periodId,
                                requestedContentPositionUs,
                                discontinuityStartPositionUs,

                                playbackState,

                                playbackError,
                                isLoading,
                                trackGroups,
                                trackSelectorResult,
                                staticMetadata,
                                loadingMediaPeriodId,
                                playWhenReady,
                                playWhenReadyChangeReason,
                                playbackSuppressionReason,
                                playbackParameters,
                                totalBufferedDurationUs,
                                bufferedPositionUs,
                                positionUs,
                                positionUpdateTimeMs,
                                isSleepingForOffload);
    }

    /**
     * Replaces only the state. Any value other than 3 makes isPlaying false, so
     * getCurrentPositionUs then returns positionUs without extrapolation.
     */
    public final PlaybackInfo copyWithPlaybackState(int playbackState) {
        return new PlaybackInfo(timeline,
                                periodId,
                                requestedContentPositionUs,
                                discontinuityStartPositionUs,
                                playbackState,
                                playbackError,
                                isLoading,
                                trackGroups,
                                trackSelectorResult,
                                staticMetadata,
                                loadingMediaPeriodId,
                                playWhenReady,
                                playWhenReadyChangeReason,
                                playbackSuppressionReason,
                                playbackParameters,
                                totalBufferedDurationUs,
                                bufferedPositionUs,
                                positionUs,
                                positionUpdateTimeMs,
                                isSleepingForOffload);
    }

    /**
     * Replaces only the timeline; periodId and loadingMediaPeriodId are kept without being checked
     * against the new timeline.
     */
    public final PlaybackInfo copyWithTimeline(Timeline timeline) {
        return new PlaybackInfo(timeline,
                                periodId,
                                requestedContentPositionUs,
                                discontinuityStartPositionUs,
                                playbackState,
                                playbackError,
                                isLoading,
                                trackGroups,
                                trackSelectorResult,
                                staticMetadata,
                                loadingMediaPeriodId,
                                playWhenReady,
                                playWhenReadyChangeReason,
                                playbackSuppressionReason,
                                playbackParameters,
                                totalBufferedDurationUs,
                                bufferedPositionUs,
                                positionUs,
                                positionUpdateTimeMs,
                                isSleepingForOffload);
    }

    /**
     * Returns positionUs unchanged unless playing. Otherwise the position goes to milliseconds
     * through usToMs, the time since the last update scaled by speed is added, and msToUs converts
     * back. Example: positionUs 10,000,000, updated 500 ms ago, speed 1.5 gives 10,000 + 750 ms,
     * so 10,750,000.
     */
    public final long getCurrentPositionUs() {
        if (!isPlaying()) {
            return positionUs;
        }
        long playbackPositionUs;
        long thisPositionUpdateTimeMs;
        // Re-read until both volatile fields come from the same update.
        do {
            thisPositionUpdateTimeMs = positionUpdateTimeMs;
            playbackPositionUs = positionUs;
        } while (thisPositionUpdateTimeMs != positionUpdateTimeMs);
        // The cast to long truncates the scaled milliseconds, for example 333 ms at speed 1.5
        // gives 499, not 499.5.
        long elapsedPlaybackMs = (long) ((SystemClock.elapsedRealtime() - thisPositionUpdateTimeMs) *
                                         playbackParameters.speed);
        return StringUtils.msToUs(StringUtils.usToMs(playbackPositionUs) + elapsedPlaybackMs);
    }

    /**
     * All three conditions must hold for positions to be extrapolated: state 3, playWhenReady set,
     * and suppression reason 0.
     */
    public final boolean isPlaying() {
        return playbackState == 3 && playWhenReady && playbackSuppressionReason == 0;
    }
}
