/*
 * Defers one lifecycle step for an ad object to whatever executor runs this Runnable. Action 0
 * runs the start handler, 1 the resume handler, and any other value the stop handler.
 */
package unnamed;

public final class DispatchRunnable5 implements Runnable {
	public final byte action;
	public final yads.AdLifecycle target;

	public DispatchRunnable5(yads.AdLifecycle target, byte action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void run() {
		byte action = this.action;
		yads.AdLifecycle target = this.target;
		switch (action) {
			case 0:
				yads.AdLifecycle.handleStart(target);
				return;
			case 1:
				yads.AdLifecycle.handleResume(target);
				return;
			default:
				yads.AdLifecycle.handleStop(target);
				return;
		}
	}
}
