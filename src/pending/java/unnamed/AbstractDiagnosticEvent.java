/*
 * Builds a one-line text description of a diagnostic event from the subclass's sequence rule, its
 * optional watcher timing, its screen lock state and its details. describe calls getSequenceState
 * twice and getWatcher once, so a subclass must return a non-null sequence state, while a null
 * watcher is allowed. The event label is picked from the concrete subclass type. toString simply
 * returns describe.
 */
package unnamed;

public abstract class AbstractDiagnosticEvent {
    public abstract String getDetails();

    public abstract ClockSource2 getSequenceState();

    public abstract boolean isScreenLocked();

    public OfferPolicy getWatcher() {
        return null;
    }

    public final String describe() {
        String sequenceDescription;
        String watcherDescription;
        String eventType;
        SequenceRule rule = getSequenceState().getSequenceRule();
        boolean mustMatchAll = rule.mustMatchAll;
        // The first number is rule.count when mustMatchAll is set and 1 otherwise, and the second
        // is always rule.count, so a count of 3 gives either 3 and 3 or 1 and 3.
        sequenceDescription = SchemaSqlHelper.format(mustMatchAll ? rule.count : 1, getSequenceState().getSequenceRule().count, "sequence minReq/all: ", "/", ";");
        OfferPolicy watcher = getWatcher();
        // Without a watcher this part becomes empty, but the final concatenation still puts the
        // spaces on each side of it.
        if (watcher != null) {
            int priority = watcher.getPriority();
            // Each interval bound is integer-divided by 1000 to fit the seconds label, so 2500
            // becomes 2 and the remainder is dropped.
            long secondaryFrom = watcher.secondaryState().first / 1000;
            long secondaryTo = watcher.secondaryState().second / 1000;
            long primaryFrom = watcher.primaryState().first / 1000;
            long primaryTo = watcher.primaryState().second / 1000;
            StringBuilder sb = new StringBuilder("watcher - maxAttempts: ");
            sb.append(priority);
            sb.append(", intervals(s): ");
            sb.append(secondaryFrom);
            CoroutineExceptionUtils.appendAll(sb, "/", secondaryTo, ", ");
            watcherDescription = TextJoiner.join(sb.append(primaryFrom), "/", primaryTo, ";");
        } else {
            watcherDescription = "";
        }
        String screenState = isScreenLocked() ? "screenLocked" : "screenUnlocked";
        // The first instanceof check that matches sets the label, so a type that passes several
        // checks gets the earliest label.
        if (this instanceof MyIpCheckFailed) {
            eventType = "MyIpCheckFailed";
        } else if (this instanceof ProcessedRequest) {
            eventType = "TrafficHalted";
        } else if (this instanceof SpeedTestFailed) {
            eventType = "SpeedTestFailed";
        } else if (this instanceof UrlTestFailed) {
            eventType = "UrlTestFailed";
        } else if (this instanceof RuleError) {
            eventType = "RuleError";
        } else if (this instanceof NamedToggle) {
            eventType = "MyIpCheckSuccess";
        } else if (this instanceof TrafficSuccess) {
            eventType = "TrafficSuccess";
        } else if (this instanceof SpeedTestSuccess) {
            eventType = "SpeedTestSuccess";
        } else if (this instanceof UrlTestSuccess) {
            eventType = "UrlTestSuccess";
        } else {
            // Any subclass not listed above reaches Unreachable.fail, and the null return after it
            // gives this path a return value.
            Unreachable.fail();
            return null;
        }
        String details = getDetails();
        return TextConcat.concat(StringFormatter.concat(eventType, ", ", screenState, ", ", sequenceDescription), " ", watcherDescription, " ", details);
    }

    @Override
    public String toString() {
        return describe();
    }
}
