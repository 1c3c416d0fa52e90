/*
 * Static helpers that write a spatialization behavior into an AudioAttributes.Builder, either the
 * fixed auto value or a caller-supplied int passed through unchanged.
 */
package app.util;

import android.media.AudioAttributes;

public abstract class AudioSpatialization {
    /**
     * Sets SPATIALIZATION_BEHAVIOR_AUTO, the builder default; needs API 32.
     */
    public static void setSpatializationBehaviorAuto(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }

    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
