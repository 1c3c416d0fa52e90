/*
 * Value holder for a set of transition parts (fade, change-size, a hold flag and an effects map),
 * with equals, hashCode and toString built from those fields.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TransitionData {
    public final FadeTransition fade;
    public final boolean hold;
    public final Map effectsMap;
    public final ChangeSizeTransition changeSize;

    /**
     * Bits in i replace arguments with defaults: 1 drops fade, 4 drops changeSize, 8 drops scale,
     * 32 makes hold false (otherwise true), and 64 substitutes EmptyMaps.EMPTY for the map. For
     * example, i = 65 gives a null fade, hold true and an empty map.
     */
    public TransitionData(FadeTransition fadeTransition, ChangeSizeTransition changeSizeTransition, ScaleTransition scaleTransition, LinkedHashMap linkedHashMap, int i) {
        this((i & 1) != 0 ? null : fadeTransition, (i & 4) != 0 ? null : changeSizeTransition, (i & 8) != 0 ? null : scaleTransition, (i & 32) == 0, (i & 64) != 0 ? EmptyMaps.EMPTY : linkedHashMap);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransitionData)) {
            return false;
        }
        TransitionData transitionData = (TransitionData) obj;
        return Equality.areEqual(this.fade, transitionData.fade) && Equality.areEqual(this.changeSize, transitionData.changeSize) && Equality.areEqual(null, null) && this.hold == transitionData.hold && Equality.areEqual(this.effectsMap, transitionData.effectsMap);
    }

    @Override
    public final int hashCode() {
        FadeTransition fadeTransition = this.fade;
        // The hash follows a multiply-by-31 chain over fade's data, changeSize, a fixed 0, hold
        // and the effects map, with 0 used for null parts.
        int hashCode = (fadeTransition == null ? 0 : fadeTransition.data.hashCode()) * 961;
        ChangeSizeTransition changeSizeTransition = this.changeSize;
        return this.effectsMap.hashCode() + HashCombiner.mixBoolean((((hashCode + (changeSizeTransition == null ? 0 : changeSizeTransition.hashCode())) * 31) + 0) * 961, 31, this.hold);
    }

    @Override
    public final String toString() {
        return "TransitionData(fade=" + this.fade + ", slide=null, changeSize=" + this.changeSize + ", scale=" + ((Object) null) + ", veil=null, hold=" + this.hold + ", effectsMap=" + this.effectsMap + ")";
    }

    public TransitionData(FadeTransition fadeTransition, ChangeSizeTransition changeSizeTransition, ScaleTransition scaleTransition, boolean z, Map map) {
        this.fade = fadeTransition;
        this.changeSize = changeSizeTransition;
        this.hold = z;
        this.effectsMap = map;
    }
}
