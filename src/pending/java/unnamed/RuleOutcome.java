/*
 * Immutable result of a rule check, made of pass and screen-lock flags, a report string and a
 * nullable DatabaseChecks value, compared field by field.
 */
package unnamed;

public final class RuleOutcome {

    public final boolean isPassed;
    public final boolean isScreenLocked;
    public final String report;
    public final DatabaseChecks networkIssue;

    public RuleOutcome(boolean isPassed, boolean isScreenLocked, String report, DatabaseChecks networkIssue) {
        this.isPassed = isPassed;
        this.isScreenLocked = isScreenLocked;
        this.report = report;
        this.networkIssue = networkIssue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RuleOutcome)) {
            return false;
        }
        RuleOutcome other = (RuleOutcome) obj;
        // The flags compare with ==, while report and networkIssue go through
        // RuntimeChecks.areEqual.
        return this.isPassed == other.isPassed && this.isScreenLocked == other.isScreenLocked && RuntimeChecks.areEqual(this.report, other.report) && RuntimeChecks.areEqual(this.networkIssue, other.networkIssue);
    }

    @Override
    public final int hashCode() {
        // Folds isPassed, isScreenLocked and report through HashCombiner, passing 31 at each step,
        // then adds the networkIssue hash, counting 0 when it is null.
        int hash = HashCombiner.addString(HashCombiner.addBoolean(Boolean.hashCode(this.isPassed) * 31, 31, this.isScreenLocked), 31, this.report);
        DatabaseChecks networkIssue = this.networkIssue;
        return hash + (networkIssue == null ? 0 : networkIssue.hashCode());
    }

    @Override
    public final String toString() {
        return "RuleOutcome(isPassed=" + this.isPassed + ", isScreenLocked=" + this.isScreenLocked + ", report=" + this.report + ", networkIssue=" + this.networkIssue + ")";
    }
}
