/*
 * Random-access list base that always passes false to its MutabilityAwareList parent.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends MutabilityAwareList implements RandomAccess {
    protected AbstractRandomAccessList() {
        super(false);
    }
}
