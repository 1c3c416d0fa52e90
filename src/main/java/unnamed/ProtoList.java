/*
 * Declares a List that can be made immutable, viewed unmodifiable, or copied mutable.
 */
package unnamed;

import java.util.List;

public interface ProtoList extends List {

    List asUnmodifiableList();

    void makeImmutable();

    Object copyAsMutable();
}
