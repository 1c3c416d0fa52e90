/*
 * Runnable that passes its stored user ID listener to one of five static TJUser methods chosen by
 * mode. Mode numbers do not follow letter order: 0 calls a, 1 calls b, 2 calls d, 3 calls e, and
 * any other value calls c.
 */
package tapjoy.bridge;

import com.tapjoy.TJSetUserIDListener;
import com.tapjoy.TJUser;

public final class TapjoyUserTask implements Runnable {

    public final int mode;
    public final TJSetUserIDListener listener;

    public TapjoyUserTask(TJSetUserIDListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:
                TJUser.a(listener);
                break;
            case 1:
                TJUser.b(listener);
                break;
            case 2:
                TJUser.d(listener);
                break;
            case 3:
                TJUser.e(listener);
                break;
            default:
                TJUser.c(listener);
        }
    }
}
