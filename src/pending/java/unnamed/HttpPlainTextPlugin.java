/*
 * Creates, at class load, a logger named for Ktor's HttpPlainText client plugin and that plugin's
 * entry node with its config factory.
 */
package unnamed;

public abstract class HttpPlainTextPlugin {
    public static final PluginLogger pluginKey;
    public static final EntryNode plugin;

    static {
        pluginKey = LoggerSupport.create("io.ktor.client.plugins.HttpPlainText");
        plugin = new EntryNode("HttpPlainText",
                PlainTextConfigFactory.INSTANCE,
                new PrefetchScope((byte) 2));
    }
}
