/*
 * Runs one of two ad-related actions chosen by the type byte. Type 0 calls handleEvent on an
 * AdEventHandler target; any other value treats target as an AdWebView and calls zza on its
 * overlay. In the second case, a null view or a null overlay makes the task do nothing.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzm;

public final class TypedTask implements AdTask {
    public final Object target;
    public final byte type;

    public TypedTask(Object target, byte type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((AdEventHandler)target).handleEvent();
                break;
            default:
                  AdWebView adWebView = (AdWebView)target;
                  if (adWebView != null) {
                      zzm overlay = adWebView.getAdOverlay();
                      if (overlay != null) {
                          overlay.zza();
                      }
                  }
                break;
        }
    }
}
