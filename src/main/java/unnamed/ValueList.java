/*
 * List with raw elements that also exposes one associated value through getValue.
 */
package unnamed;

import java.util.List;

public interface ValueList extends List {
  Object getValue();
}
