/*
 * Immutable value pairing a user-agent string with a list of used dates, compared and hashed by
 * both fields.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {
  public final String userAgent;
  public final ArrayList usedDates;

  public HeartBeatResult(String userAgent, ArrayList usedDates) {
    // A null userAgent is reported, then throw null raises NullPointerException; usedDates is not
    // checked here, but equals and hashCode call methods on it, so it must be non-null.
    if (userAgent == null) {
      ComposeSessionUtils.reportNull("Null userAgent");
      throw null;
    }
    this.userAgent = userAgent;
    this.usedDates = usedDates;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj != this) {
      if (obj instanceof HeartBeatResult) {
        HeartBeatResult that = (HeartBeatResult) obj;
        if (this.userAgent.equals(that.userAgent) && this.usedDates.equals(that.usedDates)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return (this.userAgent.hashCode() ^ 1000003) * 1000003 ^ this.usedDates.hashCode();
  }

  @Override
  public final String toString() {
    return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
  }
}
