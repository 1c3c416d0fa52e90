/*
 * Makes many kinds of sources iterable, picking how to iterate from type. Types 1 to 5 iterate
 * arrays, and type 6 calls the source as a function and wraps the iterator it returns. Type 7
 * delegates to mk.k, while type 0 and every other type go through i.
 */
package serial.descriptor

import androidx.recyclerview.widget.SortedList
import fl.y_2
import jh.g0_2

class SwitchIterable(
    val source: Any?,
    val type: Int,
) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = when (type) {
        0 -> i(source as y_2)
        1 -> (source as Array<Any?>).iterator()
        2 -> (source as IntArray).iterator()
        3 -> (source as LongArray).iterator()
        4 -> (source as FloatArray).iterator()
        5 -> (source as DoubleArray).iterator()
        // The function is called again on each iterator() call, so repeat iteration works only if
        // it returns a new iterator each time.
        6 -> g0_2(((source as () -> Iterator<Any?>)()))
        7 -> (source as mk.k<Any?>).iterator()
        else -> i(source as SortedList<*>)
    }
}
