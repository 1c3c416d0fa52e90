/*
 * Binder-style callback that receives a completed ad request together with a token string.
 */
package unnamed;

import android.os.IInterface;

public interface AdResultCallback extends IInterface {
    void onResult(AdRequestData request, String token);
}
