/*
 * Declares a setup step taking a flag, context and ad config that may throw zzdoy, plus a getter
 * for a payload.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdoy;

public interface AdServiceLauncher {
    void setup(boolean flag, Context context, AdConfig adConfig) throws zzdoy;

    Payload getAdComponent();
}
