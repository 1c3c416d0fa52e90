/*
 * Holds listeners and a SettingsStore built from a name and a clock, and moves the store's
 * cachedValue between the store and that clock. addListener adds under lock. updateFromState(true)
 * measures the time since clock.zzm(). If that exceeds the storedValueMaxAgeMs flag, it sets
 * cachedValue to -1; otherwise it copies clock.zzo() into cachedValue. Either way it marks the
 * holder initialized. updateFromState(false) passes the current time to clock.zzl and cachedValue
 * to clock.zzn.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;

import java.math.BigInteger;
import java.util.HashSet;

public final class SignalHolder implements SignalSource {
    public final Object lock;
    public final TimeBase timeBase;
    public final HashSet listeners;
    public final HashSet registeredSet;
    public final SettingsStore store;
    public final zzj clock;
    public boolean initialized;

    public SignalHolder(String name, zzj clock) {
        Object lock = new Object();
        this.lock = lock;
        HashSet listeners = new HashSet();
        this.listeners = listeners;
        HashSet registeredSet = new HashSet();
        this.registeredSet = registeredSet;
        this.initialized = false;
        this.store = new SettingsStore(name, clock);
        this.clock = clock;
        byte base = 25;
        TimeBase tb25 = new TimeBase((byte) base, false);
        tb25.count = BigInteger.ONE;
        tb25.countText = "0";
        this.timeBase = tb25;
    }

    public final void addListener(SignalListener listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    @Override
    public final void updateFromState(boolean restoring) {
        ((ClockHost) zzt.zzk()).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        SettingsStore store = this.store;
        zzg clock = this.clock;
        if (restoring) {
            long diffMillis = currentTimeMillis - clock.zzm();
            FlagKey maxAgeFlag = AdFlags.storedValueMaxAgeMs;
            // Example with a 60000 ms maximum: a stamp 90000 ms old resets cachedValue to -1,
            // while one 30000 ms old restores it.
            if (diffMillis > ((Long) zzba.zzc().get(maxAgeFlag)).longValue()) {
                store.cachedValue = -1;
            } else {
                store.cachedValue = clock.zzo();
            }
            initialized = true;
            return;
        }

        clock.zzl(currentTimeMillis);
        clock.zzn(store.cachedValue);
    }
}
