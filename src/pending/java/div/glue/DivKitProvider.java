/*
 * A supplier whose get result depends on the kind fixed at construction: 0 returns
 * DivKitConfiguration.Builder.a(), 1 returns Builder.b(), and any other value, negative included,
 * returns DivKitHistogramsModule.b().
 */
package div.glue;

import com.yandex.div.core.DivKitConfiguration;
import com.yandex.div.core.dagger.DivKitHistogramsModule;

public final class DivKitProvider implements hh.a_2 {
    public final int kind;

    public DivKitProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DivKitConfiguration.Builder.a();
            case 1: {
                return DivKitConfiguration.Builder.b();
            }
        }

        return DivKitHistogramsModule.b();
    }
}
