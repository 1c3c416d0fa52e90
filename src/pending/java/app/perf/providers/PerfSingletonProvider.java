/*
 * Factory returning one process-wide singleton chosen by kind: 0 gives the ConfigManagerHolder
 * instance, 1 gives Firebase Performance's RemoteConfigManager, and any other value gives its
 * SessionManager. Each call fetches the instance again from its getInstance method and checks it
 * is non-null before returning it.
 */
package app.perf.providers;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import app.database.AppSecurityHelper;

import perfconfig.ConfigManagerHolder;

import inject.Factory;

import checks.Preconditions2;

public final class PerfSingletonProvider implements Factory {
    // Selects which singleton get() returns.
    public final int kind;

    public PerfSingletonProvider(AppSecurityHelper module, int kind) {
        this.kind = kind;
    }

    @Override public Object get() {
        switch (this.kind) {
            case 0: {
                ConfigManagerHolder holder = ConfigManagerHolder.getInstance();
                Preconditions2.checkNotNull(holder);
                return holder;
            }
            case 1: {
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                Preconditions2.checkNotNull(remoteConfigManager);
                return remoteConfigManager;
            }
            // Kinds other than 0 and 1, such as 2 or -1, all fall through to the session manager.
            default: {
                SessionManager sessionManager = SessionManager.getInstance();
                Preconditions2.checkNotNull(sessionManager);
                return sessionManager;
            }
        }
    }
}
