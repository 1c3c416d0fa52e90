/*
 * Traffic snapshot whose running totals are carried forward by merging each new sample into the
 * previous one. Each reading creates a sample, and old.mergeWith(new) returns a third object: its
 * totals add the new counters to the old totals, and its connection flags and timestamps come from
 * the state change between the two. Download and upload speeds are produced through SpeedSupplier
 * objects, with bytesPerSecond doing the per-second conversion.
 */
package unnamed;

public final class ConnectionStats {
    public final ConnectionState3 state;
    public final long createdTime;
    public long disconnectedMillis;
    public final Lazy2 downloadSpeed;
    public boolean connected;
    public boolean justConnected;
    public final long receivedBytes;
    public final long sentBytes;
    public final Long remainTime;
    public long totalReceivedBytes;
    public long totalSentBytes;
    public final Lazy2 uploadSpeed;
    public long updatedTime;

    /**
     * Scales a count per j2 milliseconds to a per-second rate, or returns 0 while not connected. A
     * negative count is treated as 0 and a span below 1 as 1; for example, 5000 over 2000 gives
     * 5000000 / 2000 = 2500.
     */
    public final long bytesPerSecond(long j, long j2) {
        if (!this.connected) {
            return 0L;
        }
        long longValue = (j < 0 ? 0L : j) * 1000L;
        long longValue2 = j2 < 1 ? 1L : j2;
        Object timedValue;
        try {
            timedValue = Long.valueOf(longValue / longValue2);
        } catch (Throwable th) {
            timedValue = new FailureResult(th);
        }
        // A FailureResult from the division is reported as 0.
        return ((Number) (timedValue instanceof FailureResult ? 0L : timedValue)).longValue();
    }

    public final ConnectionStats mergeWith(ConnectionStats stats) {
        boolean z = false;
        ConnectionStats stats2 = new ConnectionStats(stats.receivedBytes, stats.sentBytes, stats.state, stats.remainTime);
        ConnectionState3 state = stats.state;
        // connected reflects only the new state, while justConnected is true only on the step from
        // any other state into connected.
        stats2.connected = state == ConnectionState3.connected;
        if (stats2.connected && this.state != ConnectionState3.connected) {
            z = true;
        }
        stats2.justConnected = z;
        // updatedTime keeps the older value while the state is unchanged, so along a chain of
        // merges it records when the current state began.
        long j = state == this.state ? this.updatedTime : stats.updatedTime;
        stats2.updatedTime = j;
        // disconnectedMillis becomes the gap between the two samples' creation times, except on
        // the connecting step, where it stays 0.
        if (!stats2.justConnected) {
            stats2.disconnectedMillis = stats2.createdTime - this.createdTime;
        }
        // Totals chain across merges: an old total received of 100 plus a new sample of 40 gives
        // 140.
        stats2.totalReceivedBytes = this.totalReceivedBytes + stats.receivedBytes;
        stats2.totalSentBytes = this.totalSentBytes + stats.sentBytes;
        return stats2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Equality uses totals, state, remaining time and justConnected but ignores the last
        // counters and timestamps; hashCode is built from the same fields.
        if (!((obj instanceof ConnectionStats)) || ((ConnectionStats) obj).totalReceivedBytes != totalReceivedBytes || ((ConnectionStats) obj).totalSentBytes != totalSentBytes || ((ConnectionStats) obj).state != state) {
            return false;
        }
        if (!ObjectUtils.areEqual(remainTime, ((ConnectionStats) obj).remainTime)) {
            return false;
        }

        return ((ConnectionStats) obj).justConnected == justConnected;
    }

    @Override
    public final int hashCode() {
        int hash = DataClassUtils.hashLong(Long.hashCode(totalReceivedBytes) * 31, 31, totalSentBytes);
        int iHashCode = (this.state.hashCode() + hash) * 31;
        Long l = this.remainTime;
        return Boolean.hashCode(this.justConnected) + ((iHashCode + (l == null ? 0 : Long.hashCode(l.longValue()))) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = DataClassUtils.builderOf(this.receivedBytes, "StatsNotificationData(lastReceivedBytes=", ", lastSentBytes=");
        builder.append(this.sentBytes);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", connectionRemainTime=");
        builder.append(this.remainTime);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Totals start at the sample's own counters, and both timestamps are taken at construction.
     */
    public ConnectionStats(long j, long j2, ConnectionState3 state, Long remainTime) {
        this.receivedBytes = j;
        this.sentBytes = j2;
        this.state = state;
        this.remainTime = remainTime;
        this.createdTime = System.currentTimeMillis();
        this.updatedTime = System.currentTimeMillis();
        this.totalReceivedBytes = j;
        this.totalSentBytes = j2;
        // Each speed is a Lazy2 over a SpeedSupplier bound to this object: kind 0 for download, 1
        // for upload.
        this.downloadSpeed = new Lazy2(new SpeedSupplier(this, (byte) 0));
        this.uploadSpeed = new Lazy2(new SpeedSupplier(this, (byte) 1));
    }

    /**
     * An empty disconnected sample with zero counters and no remaining time, usable as the first
     * value to merge into.
     */
    public ConnectionStats() {
        this(0, 0, ConnectionState3.disconnected, null);
    }
}
