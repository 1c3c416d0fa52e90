/*
 * A preload reference whose cancel calls the static PreloadReference.Companion.a(); it holds no
 * state, so every instance cancels the same way.
 */
package div.glue;

import com.yandex.div.core.DivPreloader;

public final class DivPreloadCanceller implements DivPreloader.PreloadReference {
    @Override
    public final void cancel() {
        DivPreloader.PreloadReference.Companion.a();
    }
}
