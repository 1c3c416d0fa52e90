/*
 * Base for named flags; each instance adds itself to the static registry when constructed.
 * isEnabledForDebug looks the flag key up in FeatureRegistry.names. On eng or userdebug builds it
 * also accepts the key with ":dev" appended, so key "x" matches "x:dev".
 */
package unnamed;

import android.os.Build;

import java.util.HashSet;

public abstract class FeatureFlag {

    public static final HashSet registry = new HashSet();
    public final String name;
    public final String flagKey;

    public FeatureFlag(String name, String flagKey) {
        this.name = name;
        this.flagKey = flagKey;
        registry.add(this);
    }

    public boolean isAtLeastApi33() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public boolean isEnabledForDebug() {
        HashSet names = FeatureRegistry.names;
        String flagKey = this.flagKey;
        boolean found = names.contains(flagKey);
        if (found) {
            return true;
        }
        String type = Build.TYPE;
        // Every other build type, user builds included, ignores the ":dev" form.
        if (!"eng".equals(type) && !"userdebug".equals(type)) {
            return false;
        }
        StringBuilder flagKeyAsBuilder = new StringBuilder(flagKey);
        flagKeyAsBuilder.append(":dev");
        String combined = flagKeyAsBuilder.toString();
        return names.contains(combined);
    }
}
