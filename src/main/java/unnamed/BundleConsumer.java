/*
 * Callback that receives a single result Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleConsumer {
    void accept(Bundle result);
}
