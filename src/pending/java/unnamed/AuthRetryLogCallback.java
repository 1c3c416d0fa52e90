/*
 * Forwards an event name and a Bundle to host.policy.log under the tag
 * "AuthenticatorWebserviceRetrier" and returns unit.
 */
package unnamed;

import android.os.Bundle;

// Lambda implementation of Function2<String, Bundle, Unit>
public final class AuthRetryLogCallback implements t14 {
    public final byte kind;
    /**
     * Supplies the policy that every call logs through.
     */
    public final RetryingApiCall host;

    public AuthRetryLogCallback(RetryingApiCall host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        byte kind = this.kind;
        uva unit = uva.a;
        RetryingApiCall host = this.host;
        String eventName = (String) arg1;
        Bundle bundle = (Bundle) arg2;

        // All three branches are identical, so kind does not change the outcome; getClass makes a
        // null name or bundle throw NullPointerException before anything is logged.
        switch (kind) {
            case 0: {
                eventName.getClass();
                bundle.getClass();
                host.policy.log("AuthenticatorWebserviceRetrier", bundle, eventName);
                return unit;
            }
            case 1: {
                eventName.getClass();
                bundle.getClass();
                host.policy.log("AuthenticatorWebserviceRetrier", bundle, eventName);
                return unit;
            }
            default: {
                eventName.getClass();
                bundle.getClass();
                host.policy.log("AuthenticatorWebserviceRetrier", bundle, eventName);
                return unit;
            }
        }
    }
}
