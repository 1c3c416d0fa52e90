/*
 * List contract that adds a server config, its items and an enabled flag.
 */
package unnamed;

import java.util.List;

public interface ServerList extends ListBase {
    ServerConfig getConfig();

    List getItems();

     boolean isEnabled();
}
