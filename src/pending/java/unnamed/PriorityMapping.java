/*
 * Maps EventPriority values to 0, 1 and 2 and back, using a HashMap for the forward direction and
 * a SparseArray filled from it at class load, so both tables start out consistent.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;

public abstract class PriorityMapping {
    public static final SparseArray<EventPriority> valueToPriority = new SparseArray<>();
    public static final HashMap<EventPriority, Integer> priorityToValue = new HashMap<>();

    static {
        priorityToValue.put(EventPriority.DEFAULT, 0);
        priorityToValue.put(EventPriority.VERY_LOW, 1);
        priorityToValue.put(EventPriority.HIGHEST, 2);
        // HashMap iteration order is unspecified, so keys may reach SparseArray.append out of
        // order; append then falls back to an ordered insert.
        for (EventPriority priority : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(priority).intValue(), priority);
        }
    }

    public static int toValue(EventPriority priority) {
        Integer integer = priorityToValue.get(priority);
        if (integer != null) {
            return integer.intValue();
        }
        MultiModeDispatcher.raiseMissing(priority, "PriorityMapping is missing known Priority value ");
        return 0;
    }

    public static EventPriority fromValue(int value) {
        EventPriority priority = valueToPriority.get(value);
        if (priority != null) {
            return priority;
        }
        // An unmapped value such as 3 is reported through ErrorSink.raise, and null is returned if
        // that call comes back.
        ErrorSink.raise(HashCombiner.concatInt(value, "Unknown Priority for value "));
        return null;
    }
}
