/*
 * Binder-style callback that reports an int result and, separately, completion.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallback extends IInterface {
    void onResult(int result);
    void onCompleted();
}
