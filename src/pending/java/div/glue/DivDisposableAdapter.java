/*
 * Closing only calls DivDisposables.initialize, which is empty; its first call loads that class.
 */
package div.glue;

import com.yandex.div.core.Disposable;

public final class DivDisposableAdapter implements Disposable {
    @Override
    public final void close() {
        DivDisposables.initialize();
    }
}
