/*
 * Groups a ClientConfig, SessionData, a scheduled executor and a ConnectionState with mutable
 * fields for a pending ScheduledFuture, a scheduled flag and a time. Building an instance
 * initializes the ConnectionState at once.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class ScheduledJob {
	public final ClientConfig connection;
	public final SessionData scheduler;
	public final ScheduledExecutorService executor;
	public final ConnectionState sessionState;
	public ScheduledFuture scheduledFuture;
	public boolean isScheduled;
	public long scheduledTime;

	public ScheduledJob(ClientConfig connection, SessionData scheduler, ScheduledExecutorService executor, ConnectionState sessionState) {
		this.connection = connection;
		this.scheduler = scheduler;
		this.executor = executor;
		this.sessionState = sessionState;
		sessionState.initialize();
	}
}
