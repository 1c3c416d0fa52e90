/*
 * Read-only index over an ItemSource, built once in the constructor. Keyed items filtered through
 * keyMapper are grouped into lists by key. Value items and identified items, each filtered through
 * filter, are mapped by key. getValue, getIdentified, getGroup and identifiedKeys read these
 * snapshots. groupKeys and valueKeys query and filter the source again on every call, so they can
 * differ from the maps if the source has changed since construction. Each LinkedHashMap keeps keys
 * in first-insertion order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class KeyedItemIndex implements ItemRepository {
    /**
     * Predicate shared by value items and identified items. Its invoke result is cast to Boolean.
     */
    public final AuthCallback filter;
    /**
     * Built around this index itself, and assigned before the first pass that filters with it.
     */
    public final ItemKeyMapper keyMapper;
    public final LinkedHashMap groupedByKey;
    public final ItemSource source;
    public final LinkedHashMap valuesByKey;
    public final LinkedHashMap indexedByKey;

    public KeyedItemIndex(ItemSource source2, AuthCallback authCallback) {
        source2.getClass();
        this.source = source2;
        this.filter = authCallback;
        this.keyMapper = new ItemKeyMapper(this, (byte) 17);
        FilteredSequence filteredSequence = new FilteredSequence(new IterableSequence((Iterable) source2.getKeyedItems(), (byte) 1), true, this.keyMapper);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        SequenceIterator sequenceIterator = new SequenceIterator(filteredSequence);
        while (sequenceIterator.hasNext()) {
            Object next = sequenceIterator.next();
            InsetsParam key = ((KeyedItem) next).getKey();
            // Get-or-create the per-key list. Items that share a key keep their source order
            // inside the list.
            Object group = linkedHashMap.get(key);
            if (group == null) {
                group = new ArrayList();
                linkedHashMap.put(key, group);
            }
            ((List) group).add(next);
        }
        this.groupedByKey = linkedHashMap;
        FilteredSequence filteredSequence2 = new FilteredSequence(new IterableSequence((Iterable) this.source.getValueItems(), (byte) 1), true, this.filter);
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        SequenceIterator sequenceIterator2 = new SequenceIterator(filteredSequence2);
        while (sequenceIterator2.hasNext()) {
            Object next2 = sequenceIterator2.next();
            // A later value item with an already-seen key replaces the earlier one, while the key
            // keeps its first position in iteration order.
            linkedHashMap2.put(((ValueItem) next2).getKey(), next2);
        }
        this.valuesByKey = linkedHashMap2;
        ArrayList identifiedItems = this.source.getIdentifiedItems();
        AuthCallback authCallback2 = this.filter;
        ArrayList arrayList = new ArrayList();
        for (Object obj : identifiedItems) {
            if (((Boolean) authCallback2.invoke(obj)).booleanValue()) {
                arrayList.add(obj);
            }
        }
        // Sizes the map from the number of filtered identified items and never goes below 16.
        int mapCapacity = HashMapSizing.mapCapacity(CollectionUtils2.collectionSizeOf(arrayList, 10));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap3 = new LinkedHashMap(mapCapacity);
        for (Object obj2 : arrayList) {
            // With duplicate keys, the last identified item in the list wins.
            linkedHashMap3.put(((IdentifiedItem) obj2).getKey(), obj2);
        }
        this.indexedByKey = linkedHashMap3;
    }

    @Override
    public final Set groupKeys() {
        // Rebuilt from the source on each call rather than read from groupedByKey, so the result
        // can include keys that getGroup has no list for.
        FilteredSequence filteredSequence = new FilteredSequence(new IterableSequence((Iterable) this.source.getKeyedItems(), (byte) 1), true, this.keyMapper);
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        SequenceIterator sequenceIterator = new SequenceIterator(filteredSequence);
        while (sequenceIterator.hasNext()) {
            linkedHashSet.add(((KeyedItem) sequenceIterator.next()).getKey());
        }
        return linkedHashSet;
    }

    @Override
    public final ValueItem getValue(InsetsParam insetsParam) {
        // Returns null when no value item had this key at construction time.
        return (ValueItem) this.valuesByKey.get(insetsParam);
    }

    @Override
    public final Set identifiedKeys() {
        // Returns the map's own key view rather than a copy. Nothing here changes the map after
        // construction.
        return this.indexedByKey.keySet();
    }

    @Override
    public final Set valueKeys() {
        FilteredSequence filteredSequence = new FilteredSequence(new IterableSequence((Iterable) this.source.getValueItems(), (byte) 1), true, this.filter);
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        SequenceIterator sequenceIterator = new SequenceIterator(filteredSequence);
        while (sequenceIterator.hasNext()) {
            linkedHashSet.add(((ValueItem) sequenceIterator.next()).getKey());
        }
        return linkedHashSet;
    }

    @Override
    public final IdentifiedItem getIdentified(InsetsParam insetsParam) {
        // A null key fails here, before the lookup.
        insetsParam.getClass();
        return (IdentifiedItem) this.indexedByKey.get(insetsParam);
    }

    @Override
    public final Collection getGroup(InsetsParam insetsParam) {
        List list = (List) this.groupedByKey.get(insetsParam);
        if (list == null) {
            // A missing key yields the shared EmptyItems.EMPTY instead of null, so callers can
            // iterate without a check.
            return EmptyItems.EMPTY;
        }
        return list;
    }
}
