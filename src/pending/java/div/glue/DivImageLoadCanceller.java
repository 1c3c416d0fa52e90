/*
 * A LoadReference whose cancel calls a static method and never refers to a particular load: kind 0
 * calls the DivRequestExecutor stub's a(), and every other kind calls SvgDivImageLoader.c().
 */
package div.glue;

import com.yandex.div.core.DivRequestExecutor$Companion$STUB$1;
import com.yandex.div.core.images.LoadReference;
import com.yandex.div.svg.SvgDivImageLoader;

public final class DivImageLoadCanceller implements LoadReference {
    public final int kind;

    public DivImageLoadCanceller(int kind) {
        this.kind = kind;
    }

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0: {
                DivRequestExecutor$Companion$STUB$1.a();
                return;
            }
            default: {
                SvgDivImageLoader.c();
                return;
            }
        }
    }
}
