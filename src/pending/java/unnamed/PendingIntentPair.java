/*
 * Holds a request code, optional flags and two pending intents. It chooses between them according
 * to whether a request was granted.
 */
package unnamed;

import android.app.PendingIntent;

public final class PendingIntentPair {
    public final int requestCode;
    public final Integer flags;
    public final PendingIntent grantedIntent;
    public final PendingIntent deniedIntent;
    public boolean consumed;

    public PendingIntentPair(int requestCode, Integer flags, long primaryLong, long secondaryLong, PendingIntent grantedIntent, PendingIntent deniedIntent, PendingIntent extraIntent, PendingIntent secondExtraIntent) {
        this.consumed = false;
        this.requestCode = requestCode;
        this.flags = flags;
        this.grantedIntent = grantedIntent;
        this.deniedIntent = deniedIntent;
    }

    /**
     * Not granted returns the denied intent, and granted returns the granted intent. Null comes
     * back when the intent for that outcome is missing.
     */
    public PendingIntent getIntentFor(IntentRequest payload) {
        if(!payload.granted) {
            if(this.deniedIntent != null) {
                return this.deniedIntent;
            }
        }
        else if(payload.granted && this.grantedIntent != null) {
            return this.grantedIntent;
        }

        return null;
    }
}
