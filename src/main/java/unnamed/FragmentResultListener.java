/*
 * Callback that receives a result Bundle with the request key it was delivered under.
 */
package unnamed;

import android.os.Bundle;

public interface FragmentResultListener {
    void onFragmentResult(Bundle result, String requestKey);
}
