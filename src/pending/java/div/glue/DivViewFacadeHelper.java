/*
 * switchState calls switchToState on the facade with the given id and a fixed true.
 */
package div.glue;

import com.yandex.div.core.DivViewFacade;

public abstract class DivViewFacadeHelper {
    public static void switchState(DivViewFacade facade, long stateId) {
        facade.switchToState(stateId, true);
    }
}
