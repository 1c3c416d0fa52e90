package div.glue;

import com.yandex.div.core.Disposable;

public abstract class DivDisposables {
    static {
        // Touches the companion so that Disposable is initialized.
        Disposable.Companion companion = Disposable.Companion;
    }

    /**
     * Empty body; the first call runs the static initializer above, and later calls do nothing
     * more.
     */
    public static void initialize() {
    }

}
