/*
 * Collects many small interface implementations in one final class, and no method shares state
 * with another between calls. Several methods give fixed answers: the subtitle factory methods
 * report no format support and throw when asked for a parser, and every File getter and f return
 * null. The rest do small real work. They build a settings object from a JSON document with
 * defaults for absent keys, look up a KeyFactory, and write and read nanosecond timeouts as a
 * number followed by a one-letter unit, where d uses the same unit letters that p parses.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.datastore.core.CorruptionException;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import java.io.File;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashlyticsFallback implements kp1, mt6, wg8, da3, mv3, dh6, dn4, bw7, f52, l42, ua8, ie9, n2a, dg {
    public static CrashlyticsFallback instance;

    public CrashlyticsFallback() {
        // Reading these static fields forces their classes to initialise; the values themselves
        // are dropped.
        final hu3 d = lr4.d;
        final nm8 g = nm8.g;
    }

    public CrashlyticsFallback(int i) {}

    @Override
	public final boolean b(Format lx) {
		return false;
	}

    @Override
	public final p2a q(Format lx) {
		throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
	}

    @Override
	public final int u(Format lx) {
		return 1;
	}

    @Override
	public final Object o(CorruptionException e) {
		// Throws the given exception back out unchanged, so this method never returns normally;
		// rethrow lets the checked exception pass without a throws clause.
		try {
			throw e;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

    @Override
	public final File a() {
		return null;
	}

    @Override
	public final File j() {
		return null;
	}

    @Override
	public final File l() {
		return null;
	}

    @Override
	public final File m() {
		return null;
	}

    @Override
	public final File n() {
		return null;
	}

    @Override
	public final File r() {
		return null;
	}

    @Override
	public final n62 f() {
		return null;
	}

    @Override
	public final ih5 getType() {
		throw new IllegalStateException("This method should not be called");
	}

    @Override
	public final Object e(String s, Provider provider) throws NoSuchAlgorithmException {
		// A null provider falls back to the default provider search; either call throws
		// NoSuchAlgorithmException when the algorithm is not available.
		return provider == null ? KeyFactory.getInstance(s) : KeyFactory.getInstance(s, provider);
	}

    
    @Override
    public final int k(m3 m, int i, Object obj, int i1) {
        return m.p();
    }

    @Override
	public final CharSequence g(Preference pref) {
		// The cast throws ClassCastException for any Preference that is not a ListPreference; the
		// text is a fixed resource looked up through its c field.
		return ((ListPreference) pref).c.getString(2132018326);
	}

    @Override
	public final de9 i(hp1 hp, JSONObject jSONObject) throws JSONException {
		// settings_version is read but its value is not kept.
		jSONObject.optInt("settings_version", 0);

		// Defaults when keys are absent: a one-hour cache, 10 uploads per minute, a backoff base
		// of 1.2 and 60-second steps.
		int optInt = jSONObject.optInt("cache_duration", 3600);
		double optDouble = jSONObject.optDouble("on_demand_upload_rate_per_minute", 10.0d);
		double optDouble2 = jSONObject.optDouble("on_demand_backoff_base", 1.2d);
		int optInt2 = jSONObject.optInt("on_demand_backoff_step_duration_seconds", 60);
		// A missing session object is read as an empty one, so max_custom_exception_events falls
		// back to 8.
		cz sessionData = jSONObject.has("session") ? new cz((byte) 6, jSONObject.getJSONObject("session").optInt("max_custom_exception_events", 8)) : new cz((byte) 6, new JSONObject().optInt("max_custom_exception_events", 8));
		// features is required, because getJSONObject throws JSONException when the key is absent.
		JSONObject jSONObject2 = jSONObject.getJSONObject("features");
		boolean optBoolean = jSONObject2.optBoolean("collect_reports", true);
		boolean optBoolean2 = jSONObject2.optBoolean("collect_anrs", false);
		boolean optBoolean3 = jSONObject2.optBoolean("collect_build_ids", false);

		// Without expires_at the expiry is now plus cache_duration in milliseconds, so the default
		// 3600 places it 3,600,000 ms ahead.
		long jCurrentTimeMillis = jSONObject.has("expires_at") ? jSONObject.optLong("expires_at") : (optInt * 1000L) + System.currentTimeMillis();
		wsc profiling = jSONObject.has("profiling") ? new wsc((byte) 4, jSONObject.getJSONObject("profiling").optBoolean("heap_dump_collection_enabled", false)) : new wsc((byte) 4, new JSONObject().optBoolean("heap_dump_collection_enabled", false));

		return new de9(jCurrentTimeMillis, sessionData, new FeatureFlags(optBoolean, optBoolean2, optBoolean3), optDouble, optDouble2, optInt2, profiling);
	}

    @Override
	public final void s(Bundle bundle) {
		// Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
		// that tag; the bundle is ignored.
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", (Throwable) null);
		}
	}

    @Override
    public final String d(Object obj) {
        // Values below 1 become 1. Each threshold keeps the quotient below 100,000,000, so the
        // number part has at most eight digits. For example, 1,500,000,000 ns fails the first test
        // and becomes 1500000 with u. Integer division drops any remainder.
        long jMax = Math.max(1L, ((Long) obj).longValue());
        if (jMax < 100000000) {
            return jMax + "n";
        }
        if (jMax < 100000000000L) {
            StringBuilder sb = new StringBuilder();
            return dy3.l(jMax / 1000, "u", sb);
        }
        if (jMax < 100000000000000L) {
            StringBuilder sb2 = new StringBuilder();
            return dy3.l(jMax / 1000000, "m", sb2);
        }
        if (jMax < 100000000000000000L) {
            StringBuilder sb3 = new StringBuilder();
            return dy3.l(jMax / 1000000000, "S", sb3);
        }
        if (jMax < 6000000000000000000L) {
            StringBuilder sb4 = new StringBuilder();
            return dy3.l(jMax / 60000000000L, "M", sb4);
        }
        StringBuilder sb5 = new StringBuilder();
        return dy3.l(jMax / 3600000000000L, "H", sb5);
    }

    @Override
    public final Object p(String timeout) {
        jve.j("empty timeout", timeout.length() > 0);
        jve.j("bad timeout format", timeout.length() <= 9);
        // Everything before the last character must be a decimal long. A one-character string
        // leaves an empty prefix, and Long.parseLong throws NumberFormatException on that or on
        // any non-digit.
        long j2 = Long.parseLong(timeout.substring(0, timeout.length() - 1));
        char lastChar = timeout.charAt(timeout.length() - 1);

        // Case matters here: M is minutes and m is milliseconds. For example, "90S" gives
        // 90,000,000,000 ns and "5m" gives 5,000,000 ns.
        switch (lastChar) {
            case 'H':
                return TimeUnit.HOURS.toNanos(j2);

            case 'M':
                return TimeUnit.MINUTES.toNanos(j2);

            case 'S':
                return TimeUnit.SECONDS.toNanos(j2);

            case 'm':
                return TimeUnit.MILLISECONDS.toNanos(j2);

            case 'n':
                return j2;

            case 'u':
                return TimeUnit.MICROSECONDS.toNanos(j2);

            default:
                z31.e(lastChar, "Invalid timeout unit: ");
                return null;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception escapes; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
