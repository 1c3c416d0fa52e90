/*
 * Forwards ad click callbacks to the listener set given at construction by notifying with the
 * AD_CLICKED action.
 */
package unnamed;

import java.util.Set;

public final class ClickListenerAdapter extends ListenerNotifier implements com.google.android.gms.ads.internal.client.zza {
    @Override
    public final void onAdClicked() {
        this.notifyListeners(ListenerActions.AD_CLICKED);
    }

    public ClickListenerAdapter(Set set) {
        super(set);
    }
}
