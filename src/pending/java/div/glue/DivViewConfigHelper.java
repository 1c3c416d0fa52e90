/*
 * getDefaultValue returns 0 for any config, null included, without reading it.
 */
package div.glue;

import com.yandex.div.core.DivViewConfig;

public abstract class DivViewConfigHelper {
    public static int getDefaultValue(DivViewConfig config) {
        return 0;
    }
}
