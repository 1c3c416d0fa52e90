/*
 * Serves a delegate's signal from one cached entry that expires after refreshIntervalMillis. With
 * the cache flag off, each call checks expiry and fetches again synchronously when the entry is
 * stale. With it on, the first call may schedule a repeating RefreshTask, the first entry is
 * fetched under a lock, and expiry is checked only while nothing is scheduled. In that case a
 * stale signal may be returned once while a fresh entry is stored.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches the delegate's signal for a fixed interval, optionally refreshing it on a background schedule.
 */
public final class CachingSignalProvider implements SignalSource {
    /**
     * Holds the current SignalEntry, or null until the first fetch; each refresh replaces the
     * entry whole rather than changing it.
     */
    public final AtomicReference cachedSignal = new AtomicReference<>();
    public final Clock clock;
    public final SignalSource delegate;
    public final long refreshIntervalMillis;
    public final TaskExecutor executor;
    public final EventLoggerFactory logger;
    /**
     * Guard that is set when scheduling first happens; nothing in this class clears it, so each
     * instance schedules at most once.
     */
    public final AtomicReference scheduled;

    public CachingSignalProvider(SignalSource delegate, long refreshIntervalMillis, Clock clock, TaskExecutor executor, EventLoggerFactory logger) {
        this.clock = clock;
        this.delegate = delegate;
        this.refreshIntervalMillis = refreshIntervalMillis;
        this.executor = executor;
        this.logger = logger;
        scheduled = new AtomicReference<>(Boolean.FALSE);
    }

    @Override
    public final WorkerResult getSignal() {
        AdFlag cacheFlag = AdFlags.CACHE_FLAG;
        SignalEntry entry;
        if (!(Boolean) zzba.zzc().get(cacheFlag)) {
            AtomicReference cachedSignal = this.cachedSignal;
            entry = (SignalEntry) cachedSignal.get();
            if (entry != null) {
                Clock entryClock = entry.clock;
                long expiresAt = entry.expiresAt;
                ((DefaultClock) entryClock).getClass();
                // An entry is still valid at exactly its expiresAt: with expiresAt 1000, an
                // elapsed time of 1000 returns the cached signal, while 1001 fetches again.
                if (expiresAt >= SystemClock.elapsedRealtime()) {
                    return entry.signal;
                }
            }
            SignalSource delegate = this.delegate;
            long refreshIntervalMillis = this.refreshIntervalMillis;
            Clock clock = this.clock;
            entry = new SignalEntry(delegate.getSignal(), refreshIntervalMillis, clock);
            cachedSignal.set(entry);
        } else {
            AdFlag scheduleFlag = AdFlags.SCHEDULE_FLAG;
            // getAndSet flips the guard and returns the old value, so among concurrent first
            // callers only one schedules the task.
            if ((Boolean) zzba.zzc().get(scheduleFlag) && !(Boolean) this.scheduled.getAndSet(Boolean.TRUE)) {
                ScheduledThreadPoolExecutor scheduler = SchedulerHolder.scheduler;
                RefreshTask refreshTask = new RefreshTask(this, (byte) 1);
                long refreshIntervalMillis = this.refreshIntervalMillis;
                scheduler.scheduleWithFixedDelay(refreshTask, refreshIntervalMillis, refreshIntervalMillis, TimeUnit.MILLISECONDS);
            }
            // The lock makes the very first fetch happen once: a second caller waiting here sees
            // the stored entry and skips the delegate.
            synchronized (this) {
                AtomicReference cachedSignal = this.cachedSignal;
                entry = (SignalEntry) cachedSignal.get();
                if (entry == null) {
                    WorkerResult fresh = this.delegate.getSignal();
                    cachedSignal.set(new SignalEntry(fresh, this.refreshIntervalMillis, this.clock));
                    return fresh;
                }
            }
            // Expiry is checked only while no schedule exists; once a schedule exists, the cached
            // entry is returned without an age check.
            if (!(Boolean) this.scheduled.get()) {
                Clock entryClock = entry.clock;
                long expiresAt = entry.expiresAt;
                ((DefaultClock) entryClock).getClass();
                if (expiresAt < SystemClock.elapsedRealtime()) {
                    // Hand out the stale signal once while the cache is refreshed
                    WorkerResult stale = entry.signal;
                    SignalSource delegate = this.delegate;
                    long refreshIntervalMillis = this.refreshIntervalMillis;
                    Clock clock = this.clock;
                    entry = new SignalEntry(delegate.getSignal(), refreshIntervalMillis, clock);
                    this.cachedSignal.set(entry);
                    AdFlag logFlag = AdFlags.LOG_FLAG;
                    // Without the log flag the stale value is dropped, and the fresh entry's
                    // signal is returned at the end instead.
                    if ((Boolean) zzba.zzc().get(logFlag)) {
                        AdFlag logDetailFlag = AdFlags.LOG_DETAIL_FLAG;
                        if ((Boolean) zzba.zzc().get(logDetailFlag)) {
                            Event event = logger.create();
                            event.addParam("action", "");
                            event.addParam("", String.valueOf(delegate.getVersion()));
                            event.log();
                        }
                        return stale;
                    }
                }
            }
        }
        return entry.signal;
    }

    @Override
    public final int getVersion() {
        return delegate.getVersion();
    }
}
