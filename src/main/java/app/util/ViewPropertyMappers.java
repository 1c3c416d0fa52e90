/*
 * Thin static wrappers, each making one platform call and adding no logic of its own. One builds
 * the exception an inspection companion reports, and two adjust a Window or an
 * AudioAttributes.Builder. The rest register a named view property with a PropertyMapper and
 * return the integer id it assigns.
 */
package app.util;

import android.media.AudioAttributes;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class ViewPropertyMappers {

    /**
     * InspectionCompanion implementations throw this when readProperties runs before mapProperties
     * has filled in the property ids.
     */
    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void disableStatusBarContrast(Window window) {
        // Passing false stops the system from adding its own contrast protection behind a
        // transparent status bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static void applyCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    /**
     * Each mapper returns the id the PropertyMapper assigns to the name, and a companion keeps
     * that id to read the value later, so the name must match the inspected attribute. Tints and
     * tint modes go through mapObject because their values are objects rather than primitives.
     */
    public static int mapCheckMarkTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("checkMarkTintMode", id);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeStepGranularity", id);
    }

    public static int mapTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("tint", id);
    }

    public static int mapBackgroundTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("backgroundTint", id);
    }

    public static int mapTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("tintMode", id);
    }

    public static int mapButtonTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("buttonTintMode", id);
    }

    public static int mapDrawableTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("drawableTintMode", id);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeMinTextSize", id);
    }

    public static int mapBackgroundTintMode(PropertyMapper mapper, int id) {
        return mapper.mapObject("backgroundTintMode", id);
    }

    /**
     * enumMapping turns each int value of the attribute into the name the inspector shows.
     */
    public static int mapAutoSizeTextType(PropertyMapper mapper, int id, IntFunction<String> enumMapping) {
        return mapper.mapIntEnum("autoSizeTextType", id, enumMapping);
    }

    public static int mapDrawableTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("drawableTint", id);
    }

    public static int mapCheckMarkTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("checkMarkTint", id);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper mapper, int id) {
        return mapper.mapInt("autoSizeMaxTextSize", id);
    }

    public static int mapButtonTint(PropertyMapper mapper, int id) {
        return mapper.mapObject("buttonTint", id);
    }
}
