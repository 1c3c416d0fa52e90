/*
 * Static helpers that pass font-variation and auto-size settings straight to the matching TextView
 * platform methods, adding no checks of their own.
 */
package unnamed;

import android.widget.TextView;

public abstract class TextViewCompat {
    public static boolean setFontVariation(TextView textView, String settings) {
        return textView.setFontVariationSettings(settings);
    }

    public static int getAutoSizeStepGranularity(TextView textView) {
        return textView.getAutoSizeStepGranularity();
    }

    public static void setAutoSizeUniform(TextView textView, int minTextSize, int maxTextSize, int granularity, int unit) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize, granularity, unit);
    }

    /**
     * The sizes are read in the given unit, and the view switches to uniform auto-size that uses
     * only these preset sizes.
     */
    public static void setAutoSizePresetSizes(TextView textView, int[] sizesInPx, int unit) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(sizesInPx, unit);
    }
}
