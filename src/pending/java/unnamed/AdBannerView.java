/*
 * Adds no behavior of its own; passes every constructor argument unchanged to ContextComponent.
 */
package unnamed;

import android.content.Context;

public final class AdBannerView extends ContextComponent {
    public AdBannerView(Context context, ComponentApi api, Defaults defaults, ComponentSettings settings) {
        super(context, api, defaults, settings);
    }
}
