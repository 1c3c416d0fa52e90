/*
 * Looks up three hidden list and adapter view methods by reflection once, at class load, and
 * publishes them as static handles. A flag tells whether every lookup succeeded. Callers should
 * check reflectionAvailable before invoking any handle, because a failed lookup leaves that handle
 * and every later one null.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ListViewReflection {
    public static final Method positionSelectorMethod;
    public static final Method setNextSelectedPositionIntMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final boolean reflectionAvailable;

    static {
        // Methods found before a failed lookup stay set; the rest stay null.
        Method positionSelector = null;
        Method setSelectedPositionInt = null;
        Method setNextSelectedPositionInt = null;
        boolean available = false;
        // Parameter types for positionSelector are int, View, boolean, float, float; they must
        // match the declared signature exactly, or getDeclaredMethod throws.
        Class[] classArray1 = {Integer.TYPE, View.class, Boolean.TYPE, Float.TYPE, Float.TYPE};
        Class[] classArray2 = {Integer.TYPE};
        Class[] classArray3 = {Integer.TYPE};
        try {
            positionSelector = AbsListView.class.getDeclaredMethod("positionSelector", classArray1);
            positionSelector.setAccessible(true);
            setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", classArray2);
            setSelectedPositionInt.setAccessible(true);
            setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", classArray3);
            setNextSelectedPositionInt.setAccessible(true);
            // Reached only when all three lookups and all three setAccessible calls have
            // succeeded.
            available = true;
        } catch (NoSuchMethodException nsme) {
            // The failure is only logged, so class initialization still completes and the class
            // stays usable without the hidden methods.
            nsme.printStackTrace();
        }
        // The final fields are assigned after the try, so each is set exactly once whichever path
        // was taken.
        positionSelectorMethod = positionSelector;
        setSelectedPositionIntMethod = setSelectedPositionInt;
        setNextSelectedPositionIntMethod = setNextSelectedPositionInt;
        reflectionAvailable = available;
    }
}
