/*
 * Reads proxy settings from two key-value stores backed by the public and private databases.
 * Loading the class opens both stores and registers an instance as a listener on the public one.
 * getPort resolves a port, falling back to a lazily computed default plus an offset.
 */
package unnamed;

import com.github.shadowsocks.database.PrivateDatabase;
import com.github.shadowsocks.database.PublicDatabase;

import java.lang.reflect.Method;
import java.util.HashSet;

public final class ProxyConfig2 {

    public static final NetworkHolder publicStorage;
    public static final NetworkHolder privateStorage;
    public static final LazyValue portDefault;

    public static boolean isDirectBootAware() {
        // A missing directBootAware value counts as false, and so does a false lazy flag.
        return ((Boolean) AppContextHolder.directBootLazy.getValue()).booleanValue() && Intrinsics.areEqual(publicStorage.getBoolean("directBootAware"), Boolean.TRUE);
    }

    static {
        ProxyConfig2 proxyConfig = new ProxyConfig2();

        publicStorage = new NetworkHolder(((PublicDatabase)PublicDatabase.a.getValue()).b());
        privateStorage = new NetworkHolder(((PrivateDatabase)PrivateDatabase.a.getValue()).b());
        ((HashSet) publicStorage.listeners).add(proxyConfig);
        ValueSupplier valueSupplier = new ValueSupplier((byte)22);
        portDefault = new LazyValue(valueSupplier);
    }

    public static int getPort(int offset, String key) {
        Integer storedPort;
        NetworkHolder publicStorage = ProxyConfig2.publicStorage;
        KeyValuePair pair = ((KeyValueSource)publicStorage.store).find(key);
        if(pair == null) {
            storedPort = null;
        }
        else {
            Long value = pair.getLong();
            storedPort = value == null ? null : ((int)value.longValue());
        }

        // A port stored as a long is rewritten in string form and returned without the range check
        // below.
        if(storedPort != null) {
            publicStorage.putString(key, String.valueOf(((int)storedPort)));
            return (int)storedPort;
        }

        String text = publicStorage.getString(key);
        // Example: the stored text 80 parses but is below 1025, so default plus offset is
        // returned; the text abc gives null and the same default.
        int defaultPort = ((Number)ProxyConfig2.portDefault.getValue()).intValue() + offset;
        Method method = ReflectionCache.METHOD;
        Integer parsed = text == null ? null : IntegerUtils.toIntOrNull(text);

        // values outside 1025..65535 fall back to the default port
        int port = parsed == null ? defaultPort : ((int)parsed);
        return 1025 <= port && port <= 0xFFFF ? port : defaultPort;
    }

    public static String getBindAddress() {
        Boolean shareOverLan = ProxyConfig2.publicStorage.getBoolean("shareOverLan");
        // A null or false shareOverLan gives the second value.
        return shareOverLan != null && shareOverLan.booleanValue() ? "0.0.0.0" : "";
    }
}
