/*
 * Wraps a single yads.sq source and exposes it as both yads.hf2 and yads.gf2.
 */
package unnamed;

public final class DataStoreBridge implements yads.hf2, yads.gf2 {
   public final yads.sq source;

   public DataStoreBridge(yads.sq source) {
      this.source = source;
   }
}
