/*
 * Binds one stored Location value, named by keyPrefix and keyIndex, to the owner's DAO, Room
 * database and key tracker. Loads come from the DAO, change notifications from the Location table,
 * and saves run inside a database transaction. The tracker key is keyPrefix followed by keyIndex,
 * so prefix "loc" with index 3 gives "loc3".
 */
package unnamed;

public final class KeyedValueStore extends KeyedStore {
    public final String keyPrefix;
    public final int keyIndex;
    public final CacheOwner owner;
    
    public KeyedValueStore(CacheOwner owner, String str, int i, IncludedLayoutBinding includedLayoutBinding) {
        super(includedLayoutBinding);
        this.owner = owner;
        this.keyPrefix = str;
        this.keyIndex = i;
    }
    
    @Override // unnamed.KeyedStore
    public MediatorLiveData loadValue() {
        return (MediatorLiveData)this.owner.dao.get(this.keyIndex, this.keyPrefix);
    }
    
    @Override // unnamed.KeyedStore
    public SessionHolder observeChanges() {
        DatabaseHolder holder = this.owner.database;
        long index = this.keyIndex;
        // keyIndex is widened to long and given to Search with selector 4, which is the callback
        // registered for the Location table.
        return holder.roomDatabase.getInvalidationTracker().observe(new String[]{"Location"}, new Search((byte) 4, index));
    }
    
    @Override // unnamed.KeyedStore
    public void invalidateKey() {
        StringBuilder sb = new StringBuilder(this.keyPrefix);
        sb.append(this.keyIndex);
        final String keyName = sb.toString();
        this.owner.keyTracker.reset(keyName);
    }
    
    @Override // unnamed.KeyedStore
    public void saveValue(Object value) {
        Location location = (Location)value;
        DatabaseHolder holder = this.owner.database;
        // The transaction result is unboxed to long and then dropped, so saveValue returns nothing
        // to its caller.
        SaveAction action = new SaveAction(holder, location, (byte) 11);
        ((Number)CoroutineUtils.runInTransaction(holder.roomDatabase, false, true, action)).longValue();
    }
    
    @Override // unnamed.KeyedStore
    public boolean deleteIfPresent(Object value) {
        // A null value always counts as needing a refresh. Otherwise the key tracker decides,
        // using the same prefix-plus-index key that invalidateKey resets.
        return (Location)value == null || this.owner.keyTracker.shouldRefresh(new StringBuilder(this.keyPrefix).append(this.keyIndex).toString());
    }
}
