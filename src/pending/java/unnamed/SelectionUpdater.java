/*
 * Database task whose kind picks one of two steps over a list of location config entities. Kind 0
 * collects each entity's whitelist flag, removes duplicates, sorts them, and launches one
 * FlagUpdater per distinct flag on the holder's database. It then launches a kind 1 copy of itself
 * with the same list. Any other kind stores the list in the holder's cache.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SelectionUpdater implements AuthCallback {
    public final byte kind;
    public final ArrayList items;
    public final DatabaseHolder holder;

    public SelectionUpdater(DatabaseHolder databaseHolder, ArrayList arrayList, byte b) {
        this.kind = b;
        this.holder = databaseHolder;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        ArrayList arrayList = this.items;
        DatabaseHolder databaseHolder = this.holder;
        Database database = (Database) obj;
        switch (b) {
            case 0:
                // getClass works as a null check on the database argument.
                database.getClass();
                Iterable<LocationConfigEntity> iterable = arrayList;
                ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(iterable, 10));
                for (LocationConfigEntity entity : iterable) {
                    arrayList2.add(Boolean.valueOf(entity.whitelist));
                }
                // For flags true, false, true, this launches two updates, first for false and then
                // for true.
                for (boolean valueOf : (List<Boolean>) CollectionUtils.sortedList(CollectionUtils.distinct(arrayList2))) {
                    CoroutineUtils.launch(databaseHolder.database, false, true, new FlagUpdater((byte) 1, valueOf));
                }
                CoroutineUtils.launch(databaseHolder.database, false, true, new SelectionUpdater(databaseHolder, arrayList, (byte) 1));
                break;
            default:
                database.getClass();
                databaseHolder.cache.store(database, arrayList);
                break;
        }
        return unit;
    }
}
