/*
 * Holds one shared map from each SharedUtils converter to a float default: 1.0 for the integer,
 * rect, size and offset converters, 0.01 for the float converter, and 0.4 for both dp converters.
 */
package unnamed;

import java.util.Map;

public abstract class AnimationDefaults {
    public static final Map defaults = ListUtils.mapOf(
            new Pair2(SharedUtils.intConverter, Float.valueOf(1.0f)),
            new Pair2(SharedUtils.intSizeConverter, Float.valueOf(1.0f)),
            new Pair2(SharedUtils.intOffsetConverter, Float.valueOf(1.0f)),
            new Pair2(SharedUtils.floatConverter, Float.valueOf(0.01f)),
            new Pair2(SharedUtils.rectConverter, Float.valueOf(1.0f)),
            new Pair2(SharedUtils.sizeConverter, Float.valueOf(1.0f)),
            new Pair2(SharedUtils.offsetConverter, Float.valueOf(1.0f)),
            new Pair2(SharedUtils.dpConverter, Float.valueOf(0.4f)),
            new Pair2(SharedUtils.dpOffsetConverter, Float.valueOf(0.4f))
    );
}
