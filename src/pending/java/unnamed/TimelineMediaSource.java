/*
 * Media source for a single progressive stream. prepareSourceInternal stores the transfer listener
 * and publishes a first timeline. createPeriod builds a ProgressiveMediaPeriod for each request
 * from a fresh data source, a DRM-aware extractors factory and event dispatchers scoped to that
 * period. The period is given this source, and updateWindow republishes the timeline only when the
 * position, live flag or dynamic flag changes. mediaItem is read and replaced through synchronized
 * accessors.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;

public final class TimelineMediaSource extends BaseMediaSource {
	public final DataSourceProvider dataSourceFactory;
	public final DrmSessionManagerProvider drmProvider;
	public final int minLoadRetryCount;
	public boolean isDynamic;
	public long positionUs;
	public boolean isLive;
	public boolean isFirstRefresh;
	public boolean wasEmpty;
	public PlaybackItem mediaItem;
	public TransferListener transferListener;

	public TimelineMediaSource(PlaybackItem mediaItem, DataSourceProvider dataSourceFactory, DrmSessionManagerProvider drmProvider, ProgressListener progressListener, int minLoadRetryCount) {
		this.mediaItem = mediaItem;
		this.dataSourceFactory = dataSourceFactory;
		this.drmProvider = drmProvider;
		this.minLoadRetryCount = minLoadRetryCount;
		this.isFirstRefresh = true;
		// This is the same sentinel that updateWindow treats as "no new position", so the stored
		// position starts out unset.
		this.positionUs = -9223372036854775807L;
	}

	@Override
	public final synchronized void setMediaItem(PlaybackItem mediaItem) {
		this.mediaItem = mediaItem;
	}

	@Override
	public final MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, Allocator allocator, long startPositionUs) {
		DataSource dataSource = dataSourceFactory.createDataSource();
		TransferListener transferListener = this.transferListener;
		// The listener stays null until prepareSourceInternal stores one; after that, each new
		// data source reports its transfers to it.
		if (transferListener != null) {
			dataSource.addTransferListener(transferListener);
		}
		Uri uri = getMediaItem().localConfig.uri;
		Object obj = ProgressiveMediaPeriod.DEFAULTS;
		// Fails fast with NullPointerException if no player id has been assigned.
		playerId.getClass();
		DrmSessionManager drmSessionManager = (DrmSessionManager) drmProvider.sessionManager;
		ExtractorsFactory extractorsFactory = new ExtractorsFactory(0);
		extractorsFactory.drmSessionManager = drmSessionManager;
		// Each period gets its own dispatchers that share the source's listener lists but are
		// tagged with this mediaPeriodId.
		MediaSourceEventDispatcher periodDrmDispatcher = new MediaSourceEventDispatcher(this.drmEventDispatcher.listeners, mediaPeriodId);
		MediaSourceEventDispatcher periodEventDispatcher = new MediaSourceEventDispatcher(this.eventDispatcher.listeners, mediaPeriodId);
		long defaultUs = TimeUtil.msToUs(-9223372036854775807L);
		int loadRetryCount = this.minLoadRetryCount;
		ProgressiveMediaPeriod progressiveMediaPeriod = new ProgressiveMediaPeriod(uri, dataSource, extractorsFactory, periodDrmDispatcher, periodEventDispatcher, this, allocator, loadRetryCount, defaultUs);
		return progressiveMediaPeriod;
	}

	@Override
	public final synchronized PlaybackItem getMediaItem() {
		return this.mediaItem;
	}

	@Override
	public final void prepareSourceInternal(TransferListener transferListener) {
		this.transferListener = transferListener;
		// Throws if the calling thread has no Looper, so preparation must run on a Looper thread.
		Looper.myLooper().getClass();
		playerId.getClass();
		// isFirstRefresh is still true here unless updateWindow has already run, so this timeline
		// is wrapped in ForwardingTimeline.
		refreshTimeline();
	}

	public final void updateWindow(long positionUs, StreamInfo streamInfo, boolean isDynamic) {
		// After an update with no content, a later update that has content returns here and
		// changes no state.
		if (this.wasEmpty) {
			if (streamInfo.hasContent()) {
				return;
			}
		}
		boolean isEmpty = streamInfo.hasContent() ^ true;
		this.wasEmpty = isEmpty;
		// Passing the sentinel keeps the stored position. For example, with 5000000 stored, a
		// sentinel argument leaves 5000000.
		long resolvedPositionUs = positionUs == -9223372036854775807L ? this.positionUs : positionUs;
		boolean isLive = streamInfo.isLive();
		// After the first refresh, an update that matches the stored position, live flag and
		// dynamic flag does nothing.
		if (!this.isFirstRefresh) {
			if (this.positionUs == resolvedPositionUs) {
				if (this.isLive == isLive) {
					if (this.isDynamic == isDynamic) {
						return;
					}
				}
			}
		}
		this.positionUs = resolvedPositionUs;
		this.isLive = isLive;
		this.isDynamic = isDynamic;
		// Clearing the flag makes later timelines plain PlaceholderTimeline instances instead of
		// wrapped ones.
		this.isFirstRefresh = false;
		refreshTimeline();
	}

	public final void refreshTimeline() {
		Object uid = PlaceholderTimeline.UID;
		PlaybackItem currentItem = getMediaItem();
		// The media item's live configuration is passed only when the window is dynamic; otherwise
		// null is passed.
		PlaceholderTimeline placeholderTimeline = new PlaceholderTimeline(this.positionUs, this.positionUs, this.isLive, currentItem, this.isDynamic ? currentItem.liveConfig : null);
		refreshSourceInfo(this.isFirstRefresh ? new ForwardingTimeline(placeholderTimeline) : placeholderTimeline);
	}
}
