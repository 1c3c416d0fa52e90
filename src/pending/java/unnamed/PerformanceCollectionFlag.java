/*
 * Supplies the keys for the performance-collection setting: "isEnabled" locally and the value of
 * getRemoteKey remotely.
 */
package unnamed;

public final class PerformanceCollectionFlag extends ResultUtils {
    public static PerformanceCollectionFlag INSTANCE;

    @Override
    public final String getLocalKey() {
        return "isEnabled";
    }

    @Override
    public final String getRemoteKey() {
        return "firebase_performance_collection_enabled";
    }
}
