/*
 * At class load, checks whether the build fingerprint is exactly robolectric, ignoring case.
 * ROBOLECTRIC is non-null only in that case.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class RobolectricDetector {
    public static final RobolectricEnvironment ROBOLECTRIC;

    static {
        String fingerprint = Build.FINGERPRINT;
        RobolectricEnvironment robolectricEnvironment = null;
        if (fingerprint != null) {
            // Locale.ROOT keeps the lowercasing independent of the device locale.
            String lowerCase = fingerprint.toLowerCase(Locale.ROOT);
            if (lowerCase.equals("robolectric")) {
                robolectricEnvironment = new RobolectricEnvironment();
            }
        }
        ROBOLECTRIC = robolectricEnvironment;
    }
}
