/*
 * Enumerates network-usage policies with UNRECOGNIZED as a catch-all; the static block pairs 0
 * through 4 with the first five constants in declaration order and -1 with UNRECOGNIZED.
 */
package unnamed;

import android.util.SparseArray;

public enum NetworkUsagePolicy {
  DEFAULT,
  UNMETERED_ONLY,
  UNMETERED_OR_DAILY,
  FAST_IF_RADIO_AWAKE,
  NEVER,
  UNRECOGNIZED;

  static {
    // Number-to-constant table, built during class initialization and not kept.
    SparseArray<NetworkUsagePolicy> byNumber = new SparseArray<>();
    byNumber.put(0, DEFAULT);
    byNumber.put(1, UNMETERED_ONLY);
    byNumber.put(2, UNMETERED_OR_DAILY);
    byNumber.put(3, FAST_IF_RADIO_AWAKE);
    byNumber.put(4, NEVER);
    byNumber.put(-1, UNRECOGNIZED);
  }
}
