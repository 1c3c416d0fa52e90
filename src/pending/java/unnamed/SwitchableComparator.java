/*
 * One Comparator class that holds many unrelated orderings, chosen by the cs byte fixed at
 * construction. compare switches on cs and casts both arguments to the type that ordering expects,
 * so a non-null argument of another type throws ClassCastException. Six shared instances cover
 * selectors 0 to 5, and other selectors need the public constructor. The orderings cover
 * focus-target tree order through ancestor chains, bounding-box sorts in two directions,
 * declaration ranking through nodeKindRank, depth, z-order, prefetch priority, and several sorts
 * by name, key, score or timestamp.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

public final class SwitchableComparator implements Comparator {
    public static final SwitchableComparator FOCUS_ORDER = new SwitchableComparator((byte)0);
    public static final SwitchableComparator BOUNDS_LEFT_TO_RIGHT = new SwitchableComparator((byte)1);
    public static final SwitchableComparator DECLARATION_ORDER = new SwitchableComparator((byte)2);
    public static final SwitchableComparator DEPTH_DESCENDING = new SwitchableComparator((byte)3);
    public static final SwitchableComparator BOUNDS_RIGHT_TO_LEFT = new SwitchableComparator((byte)4);
    public static final SwitchableComparator VERTICAL_ORDER = new SwitchableComparator((byte)5);
    /**
     * Selector for compare: values 0 to 28 have explicit cases, and any other value falls to the
     * default ascending-timestamp comparison.
     */
    public final byte cs;
    
    public SwitchableComparator(byte cs) {
        this.cs = cs;
    }

    /**
     * Checks are made in this order and the first match wins. An extension function type ranks 8
     * and ConfigOptions ranks 7. A property ranks 6 without a dispatch receiver and 5 with one,
     * and a function ranks 4 or 3 the same way. ConfigSource ranks 2, DateFormatGroup ranks 1, and
     * anything else ranks 0.
     */
    public static int nodeKindRank(NamedNode node) {
        if (FocusUtils.extensionFunctionType(node)) {
            return 8;
        }
        if (node instanceof ConfigOptions) {
            return 7;
        }
        if (node instanceof PropertyDescriptorView) {
            if (((PropertyDescriptorView) node).getDispatchReceiverParameter() == null) {
                return 6;
            }
            return 5;
        }
        if (node instanceof FunctionDescriptorView) {
            if (((FunctionDescriptorView) node).getDispatchReceiverParameter() == null) {
                return 4;
            }
            return 3;
        }
        if (node instanceof ConfigSource) {
            return 2;
        }
        if (node instanceof DateFormatGroup) {
            return 1;
        }
        return 0;
    }
    
    @Override // java.util.Comparator
    public int compare(Object p1, Object p2) {
        byte cs = this.cs;
        switch (cs) {
            // Searchable targets sort before non-searchable ones, and two non-searchable targets
            // tie. Two searchable targets that map to the same layout node also tie.
            case 0: {
                FocusTarget first = (FocusTarget) p1;
                FocusTarget second = (FocusTarget) p2;
                if (FocusChecks.isSearchable(first) && FocusChecks.isSearchable(second)) {
                    TreeNode node = NodeUtils.requireLayoutNode(first);
                    TreeNode node1 = NodeUtils.requireLayoutNode(second);
                    if (!Intrinsics.areEqual(node, node1)) {
                        // Collect both ancestor chains root first, then order by the first differing ancestor.
                        Object[] path = new TreeNode[16];
                        int size = 0;
                        // Each ancestor is inserted at index 0 by shifting the existing entries
                        // right, so the finished array runs from the root down to the node. When
                        // full, it grows to the larger of the needed size and double the old
                        // length.
                        for (; node != null; node = node.getParent()) {
                            int newSize = size + 1;
                            if (path.length < newSize) {
                                int length = path.length;
                                Object[] grown = new Object[Math.max(newSize, length << 1)];
                                System.arraycopy(path, 0, grown, 0, length);
                                path = grown;
                            }
                            if (size != 0) {
                                System.arraycopy(path, 0, path, 1, size);
                            }
                            path[0] = node;
                            size++;
                        }
                        Object[] path1 = new TreeNode[16];
                        int size1 = 0;
                        for (; node1 != null; node1 = node1.getParent()) {
                            int newSize = size1 + 1;
                            if (path1.length < newSize) {
                                int length = path1.length;
                                Object[] grown = new Object[Math.max(newSize, length << 1)];
                                System.arraycopy(path1, 0, grown, 0, length);
                                path1 = grown;
                            }
                            if (size1 != 0) {
                                System.arraycopy(path1, 0, path1, 1, size1);
                            }
                            path1[0] = node1;
                            size1++;
                        }
                        // Walks both chains up to the last index of the shorter one. For chains
                        // [r, a, x] and [r, b], index 1 differs, so the result orders a and b by
                        // getPlaceOrder. Chains with different roots differ at index 0.
                        int min = Math.min(size - 1, size1 - 1);
                        if (min >= 0) {
                            int index = 0;
                            while (true) {
                                if (!Intrinsics.areEqual(path[index], path1[index])) {
                                    return Intrinsics.compare(((TreeNode) path[index]).getPlaceOrder(), ((TreeNode) path1[index]).getPlaceOrder());
                                }
                                if (index == min) {
                                    break;
                                }
                                index++;
                            }
                        }
                        // Reached when every compared position matches, which means one chain is a
                        // prefix of the other, for example [r, a] and [r, a, x].
                        ErrorReporter.illegalState("Could not find a common ancestor between the two FocusModifiers.");
                    }
                } else {
                    if (FocusChecks.isSearchable(first)) {
                        return -1;
                    }
                    if (FocusChecks.isSearchable(second)) {
                        return 1;
                    }
                }
                return 0;
            }
            // Sorts by left edge ascending, then by top, then by bottom, then by right.
            case 1: {
                Bounds bounds = ((BoundedNode) p1).getBounds();
                Bounds bounds1 = ((BoundedNode) p2).getBounds();
                int compare = Float.compare(bounds.left, bounds1.left);
                if (compare == 0) {
                    compare = Float.compare(bounds.top, bounds1.top);
                    if (compare == 0) {
                        compare = Float.compare(bounds.bottom, bounds1.bottom);
                        if (compare == 0) {
                            compare = Float.compare(bounds.right, bounds1.right);
                        }
                    }
                }
                return compare;
            }
            // Higher-ranked nodes come first because p1's rank is subtracted from p2's. If p1
            // ranks 8 and p2 ranks 3, the result is -5. Two extension function types tie; other
            // equal ranks fall back to comparing name text in lexicographic order.
            case 2: {
                NamedNode node = (NamedNode) p1;
                NamedNode node1 = (NamedNode) p2;
                int rankDiff = nodeKindRank(node1) - nodeKindRank(node);
                Integer result;
                if (rankDiff != 0) {
                    result = rankDiff;
                } else if (FocusUtils.extensionFunctionType(node) && FocusUtils.extensionFunctionType(node1)) {
                    result = 0;
                } else {
                    NodeName name = node.getName();
                    NodeName name1 = node1.getName();
                    int compareTo = name.text.compareTo(name1.text);
                    if (compareTo != 0) {
                        result = compareTo;
                    } else {
                        result = null;
                    }
                }
                return result != null ? result.intValue() : 0;
            }
            // Deeper nodes come first, and equal depths are ordered by hashCode.
            case 3: {
                TreeNode node = (TreeNode) p1;
                TreeNode node1 = (TreeNode) p2;
                int compare = Intrinsics.compare(node1.depth, node.depth);
                return compare == 0 ? Intrinsics.compare(node.hashCode(), node1.hashCode()) : compare;
            }
            // Sorts by right edge descending, then by top ascending, then by bottom ascending,
            // then by left edge descending.
            case 4: {
                Bounds bounds = ((BoundedNode) p1).getBounds();
                Bounds bounds1 = ((BoundedNode) p2).getBounds();
                int compare = Float.compare(bounds1.right, bounds.right);
                if (compare == 0) {
                    compare = Float.compare(bounds.top, bounds1.top);
                    if (compare == 0) {
                        compare = Float.compare(bounds.bottom, bounds1.bottom);
                        if (compare == 0) {
                            compare = Float.compare(bounds1.left, bounds.left);
                        }
                    }
                }
                return compare;
            }
            // Compares pairs by the top of their first Bounds, then by its bottom.
            case 5: {
                Pair pair = (Pair) p1;
                Pair pair1 = (Pair) p2;
                int compare = Float.compare(((Bounds) pair.first).top, ((Bounds) pair1.first).top);
                return compare == 0 ? Float.compare(((Bounds) pair.first).bottom, ((Bounds) pair1.first).bottom) : compare;
            }
            // Orders int arrays by their first element, found by subtracting one from the other.
            case 6: {
                int[] values = (int[]) p1;
                int[] values1 = (int[]) p2;
                return values[0] - values1[0];
            }
            // Selectors 7 and 8 both sort ascending by the order field.
            case 7:
                return Integer.valueOf(((OrderedItem) p1).order).compareTo(((OrderedItem) p2).order);
            case 8:
                return Integer.valueOf(((OrderedItem) p1).order).compareTo(((OrderedItem) p2).order);
            // Removes the "bbd-" prefix and compares the rest as integers, so "bbd-9" sorts before
            // "bbd-10". A remainder that is not a decimal integer makes Integer.parseInt throw
            // NumberFormatException.
            case 9:
                return Integer.valueOf(Integer.parseInt(StringHelpers.stripPrefix("bbd-", (String) p1)))
                        .compareTo(Integer.parseInt(StringHelpers.stripPrefix("bbd-", (String) p2)));
            // Compares the keys of the resolved sources in natural order; selector 20 does the
            // same.
            case 10:
                return ((Comparable) SourceUtils.resolve((ConfigSource) p1).getKey()).compareTo((Object) SourceUtils.resolve((ConfigSource) p2).getKey());
            // The view with the higher elevation (z) sorts first. Equal values tie, and so does
            // any comparison involving NaN, because both tests fail.
            case 11: {
                View view = (View) p1;
                View view1 = (View) p2;
                WeakHashMap map = ViewState.map;
                float z = view.getZ();
                float z1 = view1.getZ();
                if (z > z1) {
                    return -1;
                }
                return z < z1 ? 1 : 0;
            }
            // Shallower nodes come first, and equal depths are ordered by hashCode.
            case 12: {
                TreeNode node = (TreeNode) p1;
                TreeNode node1 = (TreeNode) p2;
                int compare = Intrinsics.compare(node.depth, node1.depth);
                return compare == 0 ? Intrinsics.compare(node.hashCode(), node1.hashCode()) : compare;
            }
            // Ascending by index, found by subtracting one index from the other.
            case 13: {
                IndexedEntry entry = (IndexedEntry) p1;
                IndexedEntry entry1 = (IndexedEntry) p2;
                return entry.index - entry1.index;
            }
            // A task with a view sorts before a task without one. Among tasks whose views are both
            // set or both null, immediate tasks come first, then higher viewVelocity, then smaller
            // distanceToItem. For velocities 5 and 2 the difference is 2 - 5 = -3, so the faster
            // task comes first.
            case 14: {
                PrefetchTask task = (PrefetchTask) p1;
                PrefetchTask task1 = (PrefetchTask) p2;
                RecyclerView view = task.view;
                if ((view == null) != (task1.view == null)) {
                    if (view != null) {
                        return -1;
                    }
                } else {
                    boolean immediate = task.immediate;
                    if (immediate == task1.immediate) {
                        int diff = task1.viewVelocity - task.viewVelocity;
                        if (diff == 0) {
                            diff = task.distanceToItem - task1.distanceToItem;
                            if (diff == 0) {
                                return 0;
                            }
                        }
                        return diff;
                    }
                    if (immediate) {
                        return -1;
                    }
                }
                return 1;
            }
            // Orders charsets by their names.
            case 15: {
                Charset charset = (Charset) p1;
                Charset charset1 = (Charset) p2;
                return charset.name().compareTo(charset1.name());
            }
            // Descending by the Float in each pair's second slot, because the arguments are
            // swapped.
            case 16:
                return Comparisons.compareValues((Float) ((Pair) p2).second, (Float) ((Pair) p1).second);
            case 17:
                // Methods are sorted by name, and selector 18 sorts NamedMember values the same
                // way.
                return Comparisons.compareValues(((Method) p1).getName(), ((Method) p2).getName());
            case 18:
                return Comparisons.compareValues(((NamedMember) p1).getName(), ((NamedMember) p2).getName());
            // A null from RankedValues.compare counts as a tie.
            case 19: {
                Integer result = RankedValues.compare((RankedValue) p1, (RankedValue) p2);
                return result != null ? result.intValue() : 0;
            }
            case 20:
                return ((Comparable) SourceUtils.resolve((ConfigSource) p1).getKey()).compareTo((Object) SourceUtils.resolve((ConfigSource) p2).getKey());
            case 21:
                // Natural ordering of the two arguments.
                return ((Comparable) p1).compareTo((Comparable) p2);
            // Newest timestamp first, because the arguments are swapped.
            case 22:
                return Long.valueOf(((TimedEntry) p2).timestamp).compareTo(((TimedEntry) p1).timestamp);
            // Ascending by the map entries' String keys.
            case 23:
                return Comparisons.compareValues((String) ((Map.Entry) p1).getKey(), (String) ((Map.Entry) p2).getKey());
            // Each candidate gets priority 8 if android.app.Application loads through
            // DefaultPlatformCandidate's class loader without initialization; any Exception leaves
            // the priority at 3. The result is the first priority minus the second.
            case 24: {
                PlatformCandidate first = (PlatformCandidate) p1;
                PlatformCandidate second = (PlatformCandidate) p2;
                ((DefaultPlatformCandidate) first).getClass();
                ClassLoader classLoader = DefaultPlatformCandidate.class.getClassLoader();
                int secondPriority = 3;
                int firstPriority = 3;
                try {
                    Class.forName("android.app.Application", false, classLoader);
                    firstPriority = 8;
                } catch (Exception e) {}
                ((DefaultPlatformCandidate) second).getClass();
                ClassLoader classLoader1 = DefaultPlatformCandidate.class.getClassLoader();
                try {
                    Class.forName("android.app.Application", false, classLoader1);
                    secondPriority = 8;
                } catch (Exception e) {}
                return firstPriority - secondPriority;
            }
            // Records with a nonzero count that are not hidden rank 1, and all others rank 0. The
            // sort is ascending, so visible non-empty records come last.
            case 25: {
                Integer zero = 0;
                Integer one = 1;
                EntryRecord record = (EntryRecord) p1;
                Integer rank = record.count != 0L && !record.hidden ? one : zero;
                EntryRecord record1 = (EntryRecord) p2;
                return rank.compareTo(record1.count != 0L && !record1.hidden ? one : zero);
            }
            // Descending by key, because the arguments are swapped.
            case 26:
                return Comparisons.compareValues(((EntryRecord) p2).key, ((EntryRecord) p1).key);
            // Ascending by the score that SortableItem.scoreOf computes for each item.
            case 27: {
                Float score = SortableItem.scoreOf((SortableItem) p1);
                Float score1 = SortableItem.scoreOf((SortableItem) p2);
                return score.compareTo(score1);
            }
            // Ascending by priority; the default branch sorts ascending by timestamp.
            case 28:
                return Integer.valueOf(((SortableItem) p1).getPriority()).compareTo(((SortableItem) p2).getPriority());
            default:
                return Long.valueOf(((SortableItem) p1).getTimestamp()).compareTo(((SortableItem) p2).getTimestamp());
        }
    }
}
