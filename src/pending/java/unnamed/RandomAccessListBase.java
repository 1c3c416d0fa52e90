/*
 * Abstract list base that marks random access and passes false to its cme base.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessListBase extends cme implements RandomAccess {
  protected RandomAccessListBase() {
    super(false);
  }
}
