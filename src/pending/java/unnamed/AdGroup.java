package unnamed;

import android.net.Uri;

import java.util.Arrays;

/** A group of ads with their states, media, URIs and durations. */
public final class AdGroup {

  public static final int BASE_VALUE = 0;

  static {
    // Reads a shared static so that its class is initialised together with this one.
    int ignored = SharedState.value;
  }

  public final int adGroupTimeUs;

  public final int[] states;

  public final Uri[] uris;

  public final AdMedia[] media;

  public final long[] durationsUs;

  public AdGroup(
      int adGroupTimeUs,
      int[] states,
      AdMedia[] media,
      long[] durationsUs
      ) {
    // Every ad needs one state and one media entry at the same index; uris is built from media, so
    // a length mismatch is rejected before any field is set.
    EmptyHolder.check(states.length == media.length);

    this.adGroupTimeUs = adGroupTimeUs;
    this.states = states;
    this.media = media;
    this.durationsUs = durationsUs;
    // A null media entry gives a null URI. equals and hashCode compare media, not uris, because
    // uris is derived from it.
    uris = new Uri[media.length];
    for (int i = 0; i < uris.length; i++) {
      uris[i] = media[i] == null ? null : media[i].source.uri;
    }

  }

  /**
   * Returns the first index after {@code fromIndex} whose state is 0 or 1, or the number of states
   * if there is no such index.
   */
  public int findNextPendingIndex(int fromIndex) {
    // Passing -1 scans from index 0. For example, with states {2, 0, 3}, fromIndex 0 returns 1 and
    // fromIndex 1 returns 3.
    for (int i = fromIndex + 1; i < states.length; i++) {
      int state = states[i];
      if (state == 0 || state == 1) {
        return i;
      }
    }
    return states.length;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdGroup adGroup = (AdGroup) o;
    return adGroupTimeUs == adGroup.adGroupTimeUs
        && Arrays.equals(media, adGroup.media)
        && Arrays.equals(states, adGroup.states)
        && Arrays.equals(durationsUs, adGroup.durationsUs);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal groups hash equally.
    int result = HashMix.combine(adGroupTimeUs, 31, -1, 961);
    result = 31 * (result + Arrays.hashCode(media));
    result = 31 * (result + Arrays.hashCode(states));
    return 961 * (result + Arrays.hashCode(durationsUs));
  }
}
