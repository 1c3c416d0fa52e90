/*
 * Holds a static method that accepts an A0 and does nothing with it.
 */
package callbacks;

import com.dravivan.sdk.video.exo.A0;

public abstract class Noop {
    public static void ignore(A0 listener) {

    }
}
