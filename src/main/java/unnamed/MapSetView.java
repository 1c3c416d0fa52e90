/*
 * Marks a collection that can also hand back its contents as a Set through toSet.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface MapSetView extends Collection {
	Set toSet();
}
