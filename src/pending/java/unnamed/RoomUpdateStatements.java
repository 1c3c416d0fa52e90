/*
 * Provides the UPDATE SQL and the parameter binding for five tables, selected by kind: 0 Location,
 * 1 Profile, 2 vpn_filter, 3 remote_exclusion_applied, and any other value
 * remote_exclusion_dismissed. X returns the statement text and J binds one entity to its
 * placeholders. Both methods switch on the same kind, so each placeholder position in X must match
 * the index that J uses for it.
 */
package unnamed;

public final class RoomUpdateStatements extends x2d {
    /**
     * Fixed at construction, so X and J on the same instance always choose the same table and
     * entity type.
     */
    public final byte kind;

    public RoomUpdateStatements(byte kind) {
        this.kind = kind;
    }

    @Override
    public final String X() {
        switch (this.kind) {
            case 0:
                // OR ABORT makes SQLite abort only this statement on a constraint violation and
                // undo its changes. The ninth placeholder is the WHERE id.
                return "UPDATE OR ABORT `Location` SET `id` = ?,`name` = ?,`country` = ?,`location` = ?,`active` = ?,`list` = ?,`vip` = ?,`imageUrl` = ? WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `Profile` SET `id` = ?,`name` = ?,`host` = ?,`remotePort` = ?,`password` = ?,`method` = ?,`route` = ?,`remoteDns` = ?,`proxyApps` = ?,`bypass` = ?,`udpdns` = ?,`ipv6` = ?,`metered` = ?,`individual` = ?,`plugin` = ?,`udpFallback` = ?,`subscription` = ?,`tx` = ?,`rx` = ?,`userOrder` = ? WHERE `id` = ?";
            case 2:
                // packageName is both the updated column and the row key, so J binds the same
                // string at positions 1 and 3.
                return "UPDATE `vpn_filter` SET `packageName` = ?,`isSelected` = ? WHERE `packageName` = ?";
            case 3:
                return "UPDATE `remote_exclusion_applied` SET `packageName` = ? WHERE `packageName` = ?";
            default:
                // Reached for every kind other than 0 to 3.
                return "UPDATE `remote_exclusion_dismissed` SET `packageName` = ? WHERE `packageName` = ?";
        }
    }

    @Override
    public final void J(y3a statement, Object obj) {
        Integer valueOf;
        switch (this.kind) {
            case 0:
                LocationEntity entity = (LocationEntity) obj;
                statement.D1(1, entity.id);
                String str = entity.name;
                if (str == null) {
                    statement.o2(2);
                } else {
                    statement.k(2, str);
                }
                String str2 = entity.country;
                if (str2 == null) {
                    statement.o2(3);
                } else {
                    statement.k(3, str2);
                }
                String str3 = entity.location;
                if (str3 == null) {
                    statement.o2(4);
                } else {
                    statement.k(4, str3);
                }
                // Nullable Booleans become 1, 0 or NULL. For example, active=true binds 1 at index
                // 5, and active=null binds NULL there.
                Boolean bool = entity.active;
                // num stays null unless list is set, so a null list binds NULL at index 6.
                Integer num = null;
                if (bool != null) {
                    valueOf = Integer.valueOf(bool.booleanValue() ? 1 : 0);
                } else {
                    valueOf = null;
                }
                if (valueOf == null) {
                    statement.o2(5);
                } else {
                    statement.D1(5, valueOf.intValue());
                }
                Boolean bool2 = entity.list;
                if (bool2 != null) {
                    num = Integer.valueOf(bool2.booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    statement.o2(6);
                } else {
                    statement.D1(6, num.intValue());
                }
                // valueOf is reused for vip and is reassigned on both branches, so the value left
                // over from active cannot leak into index 7.
                Boolean bool3 = entity.vip;
                if (bool3 != null) {
                    valueOf = Integer.valueOf(bool3.booleanValue() ? 1 : 0);
                } else {
                    valueOf = null;
                }
                if (valueOf == null) {
                    statement.o2(7);
                } else {
                    statement.D1(7, valueOf.intValue());
                }
                String str4 = entity.imageUrl;
                if (str4 == null) {
                    statement.o2(8);
                } else {
                    statement.k(8, str4);
                }
                // The WHERE id gets the same id as index 1, so the row is found by its key and the
                // key itself stays unchanged.
                statement.D1(9, entity.id);
                return;
            case 1:
                ProfileEntity entity2 = (ProfileEntity) obj;
                statement.D1(1, entity2.id);
                String str5 = entity2.name;
                if (str5 == null) {
                    statement.o2(2);
                } else {
                    statement.k(2, str5);
                }
                // host, password, method, route, remoteDns and individual go straight to k. Only
                // name, plugin and udpFallback have a NULL branch.
                statement.k(3, entity2.host);
                statement.D1(4, entity2.remotePort);
                statement.k(5, entity2.password);
                statement.k(6, entity2.method);
                statement.k(7, entity2.route);
                statement.k(8, entity2.remoteDns);
                // Primitive booleans are stored as 1 or 0, with no NULL case, at indexes 9 to 13.
                statement.D1(9, entity2.proxyApps ? 1 : 0);
                statement.D1(10, entity2.bypass ? 1 : 0);
                statement.D1(11, entity2.udpdns ? 1 : 0);
                statement.D1(12, entity2.ipv6 ? 1 : 0);
                statement.D1(13, entity2.metered ? 1 : 0);
                statement.k(14, entity2.individual);
                String str6 = entity2.plugin;
                if (str6 == null) {
                    statement.o2(15);
                } else {
                    statement.k(15, str6);
                }
                Long l = entity2.udpFallback;
                if (l == null) {
                    statement.o2(16);
                } else {
                    statement.D1(16, l);
                }
                // subscription is stored through its value field at index 17.
                ConfigState2 configState2 = entity2.subscription;
                ConfigState2.Companion.getClass();
                statement.D1(17, configState2.value);
                statement.D1(18, entity2.tx);
                statement.D1(19, entity2.rx);
                statement.D1(20, entity2.userOrder);
                // Index 21 is the WHERE id, repeating the id bound at index 1.
                statement.D1(21, entity2.id);
                return;
            case 2:
                VpnFilterEntity entity3 = (VpnFilterEntity) obj;
                String str7 = entity3.packageName;
                // The same packageName fills both the new value and the WHERE key, so the row is
                // matched and rewritten with its own key.
                statement.k(1, str7);
                // For example, isSelected=false binds 0 at index 2.
                statement.D1(2, entity3.isSelected ? 1 : 0);
                statement.k(3, str7);
                return;
            case 3:
                RemoteExclusionAppliedEntity remoteExclusionAppliedEntity = (RemoteExclusionAppliedEntity) obj;
                String str8 = remoteExclusionAppliedEntity.packageName;
                // Both placeholders get the same packageName, keying the row by its current name.
                statement.k(1, str8);
                statement.k(2, str8);
                return;
            default:
                // Any kind other than 0 to 3 casts obj to DismissedExclusionEntity, and the
                // binding matches kind 3.
                DismissedExclusionEntity dismissedExclusionEntity = (DismissedExclusionEntity) obj;
                String str9 = dismissedExclusionEntity.packageName;
                statement.k(1, str9);
                statement.k(2, str9);
                return;
        }
    }
}
