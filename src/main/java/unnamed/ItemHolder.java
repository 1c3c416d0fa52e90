/*
 * Wraps one list reference in a public final field set at construction.
 */
package unnamed;

import java.util.List;

public final class ItemHolder {
  public final List items;

  public ItemHolder(List items) {
    this.items = items;
  }
}
