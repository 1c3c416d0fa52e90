package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/** Contains media capabilities for a given external Audio device. */
public final class AudioProfile {
  /** 16-bit PCM profile with up to 10 channels. */
  public static final AudioProfile DEFAULT;

  static {
    // On API 33 and above the default lists an explicit mask for each count from 1 to 10, so the
    // channel count comes from the masks. Older APIs keep null masks and a plain limit of 10.
    if (Build.VERSION.SDK_INT >= 33) {
      ImmutableIntSetBuilder channelMasks = new ImmutableIntSetBuilder(4);
      for (int i = 1; i <= 10; i++) {
        channelMasks.add(TimeUtil.channelMaskOf(i));
      }
      // 2 is the 16-bit PCM encoding.
      DEFAULT = new AudioProfile(channelMasks.build(), 2);
    } else {
      DEFAULT = new AudioProfile(2, 10);
    }
  }

  /** The audio encoding of this profile. */
  public final int encoding;

  /**
   * The maximum number of channels supported by this profile.
   */
  public final int maxChannelCount;

  /**
   * The supported channel masks, or null if the supported channel count is probed from the
   * device.
   */
  public final ImmutableIntSet channelMasks;

  /**
   * Create an encoding profile from a set of supported channel masks.
   *
   * @param channelMasks the set of channel masks supported.
   * @param encoding the audio encoding supported by this profile.
   */
  public AudioProfile(Set channelMasks, int encoding) {
    this.encoding = encoding;
    this.channelMasks = ImmutableIntSet.copyOf(channelMasks);
    Iterator iterator = this.channelMasks.unmodifiableIterator();
    int maxChannelCount = 0;
    while (iterator.hasNext()) {
      // The channel count of a mask is its number of set bits, so a mask with two bits set counts
      // as 2. A zero mask adds nothing, and an empty set leaves the maximum at 0.
      maxChannelCount = Math.max(maxChannelCount, Integer.bitCount((Integer) iterator.next()));
    }
    this.maxChannelCount = maxChannelCount;
  }

  /**
   * Returns the maximum channel count supported for the given sample rate. Without channel masks
   * the device is probed for direct playback, or a per-encoding default is used on older APIs.
   */
  public final int getMaxSupportedChannelCount(int sampleRate, AudioRouteConfig audioRouteConfig) {
    // With known masks the sample rate and route are ignored and the count fixed at construction
    // is returned.
    if (channelMasks != null) {
      return maxChannelCount;
    }
    if (Build.VERSION.SDK_INT >= 29) {
      // Counting down from 10 returns the highest count the route accepts for direct playback.
      // Counts that map to a zero mask are skipped, and 0 means no count was accepted.
      for (int channelCount = 10; channelCount > 0; channelCount--) {
        int channelMask = TimeUtil.channelMaskOf(channelCount);
        if (channelMask != 0
            && AudioTrack.isDirectPlaybackSupported(
                new AudioFormat.Builder()
                    .setEncoding(encoding)
                    .setSampleRate(sampleRate)
                    .setChannelMask(channelMask)
                    .build(),
                audioRouteConfig.getAttributes())) {
          return channelCount;
        }
      }
      return 0;
    } else {
      // An encoding missing from the table yields 0 rather than an exception.
      Object channelCount = AudioRouteFactory.encodingChannelCounts.get(encoding);
      return (Integer) (channelCount != null ? channelCount : 0);
    }
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AudioProfile)) {
      return false;
    }

    AudioProfile that = (AudioProfile) other;
    // A profile built from masks never equals one built from a bare count, even with the same
    // encoding and maximum, because null and non-null masks differ.
    return this.encoding == that.encoding
        && this.maxChannelCount == that.maxChannelCount
        && Objects.equals(this.channelMasks, that.channelMasks);
  }

  @Override
  public final int hashCode() {
    int result = encoding;
    result = 31 * result + maxChannelCount;
    // Null masks hash as 0, which matches the null-tolerant comparison in equals.
    result = 31 * result + (channelMasks == null ? 0 : channelMasks.hashCode());
    return result;
  }

  @Override
  public final String toString() {
    return "AudioProfile["
        + "format="
        + encoding
        + ", maxChannelCount="
        + maxChannelCount
        + ", channelMasks="
        + channelMasks
        + ']';
  }

  /**
   * Create an encoding profile with a maximum channel count.
   *
   * @param encoding the audio encoding supported by this profile.
   * @param maxChannelCount the max number of channels supported.
   */
  public AudioProfile(int encoding, int maxChannelCount) {
    this.encoding = encoding;
    this.maxChannelCount = maxChannelCount;
    this.channelMasks = null;
  }
}
