/*
 * Abstract random-access list base that always passes false to ListBase's constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableListBase2 extends ListBase implements RandomAccess, ListMarker {
    protected ImmutableListBase2() {
        super(false);
    }
}
