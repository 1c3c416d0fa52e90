/*
 * Receives nodes one at a time and gathers items from a configuration source into a given list.
 */
package unnamed;

import java.util.ArrayList;

public interface PayloadSink {
   UtilityHelper DEFAULT_SPEC = new UtilityHelper((byte) 8);

   void accept2(Node node);

   void collect(ConfigSource source, ArrayList items);
}
