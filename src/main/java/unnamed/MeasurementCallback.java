/*
 * Binder-style callback interface receiving error strings and events with Bundle data.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface MeasurementCallback extends IInterface {

    void onError(String str);

    void onEvent(String str, Bundle data, String eventName);
}
