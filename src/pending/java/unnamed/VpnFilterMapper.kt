/*
 * Acts as a flow collector that turns each incoming value into another according to mapKind and
 * hands the result to downstream, so one class serves many map and filter steps. Filter branches
 * drop values rather than forwarding them, and a value not of the type its branch casts to throws
 * ClassCastException.
 */
package unnamed

import android.net.Network
import com.lordavex.vpnfilter.EmptyVpnFilterListException

// mapKind selects which transformation is applied to each value before it is forwarded downstream
class VpnFilterMapper(val downstream: FlowCollector2, val mapKind: Byte) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        val auto = ProtocolType.auto
        val connected = ConnectionState3.connected
        when (mapKind.toInt()) {
            // The cast to ResultSuccess throws for any other Result, so only successful results
            // may reach this branch.
            0 -> { val br = value as Result; downstream.emit((br as ResultSuccess).c) }
            1 -> { val b = (value as BoolHolder).d; downstream.emit(b) }
            2 -> { val s1 = if (value as Boolean) "vip" else "list"; downstream.emit(s1) }
            3 -> { val dia1 = value as Countdown; val o3 = if (dia1.d) dia1 else null; downstream.emit(o3) }
            4 -> { if ((value as ServerInfo).type != auto) downstream.emit(value) }
            // Gives the remaining milliseconds, clamped at zero: a time 5000 ms ahead emits 5000,
            // a past time emits 0, and null stays null.
            5 -> { val l = (value as Countdown).b(); val o2: Long? = if (l != null) { val l1 = l - System.currentTimeMillis(); val l2 = if (l1 < 0L) 0L else l1; l2 } else null; downstream.emit(o2) }
            6 -> { if (value as Boolean) downstream.emit(value) }
            // Only (true, false) yields true; (true, true) or any false first value yields false.
            7 -> { val nc = value as Pair2; val booleanValue = nc.c as Boolean; val booleanValue1 = nc.d as Boolean; val b = booleanValue && !booleanValue1; downstream.emit(b) }
            8 -> { val b5b1 = value as ServerInfo; val o3 = if (b5b1.type != auto) b5b1.type.c else null; downstream.emit(o3) }
            9 -> { val b = (value as ApiResponse).i; downstream.emit(b) }
            10 -> { if ((value as ConnectionState3) == ConnectionState3.error) downstream.emit(value) }
            11 -> { val b = (value as ConnectionState3) == connected; downstream.emit(b) }
            // States other than these three, such as error, yield false.
            12 -> { val px = value as ConnectionState3; val b = px == connected || px == ConnectionState3.connecting || px == ConnectionState3.disconnecting; downstream.emit(b) }
            13 -> { val b = (value as List<*>).contains(ProductType.SUBSCRIPTION); downstream.emit(b) }
            14 -> { val b = !(value as List<*>).isEmpty(); downstream.emit(b) }
            15 -> { val b = value as Boolean?; val b1 = b ?: false; downstream.emit(b1) }
            // Output keeps the input order, one element per item.
            16 -> { val iterable = value as List<ListItem>; val list = ArrayList<Any?>(CollectionUtils2.collectionSizeOrDefault(iterable, 10)); for (sx in iterable) { list.add(sx.a) }; downstream.emit(list) }
            // An empty collection becomes a Failure carrying EmptyVpnFilterListException instead
            // of throwing, while a non-empty one wraps the whole config in Success.
            17 -> { val d1 = (value as Pair2).d as ConfigData; val cs: Result2 = if (!(d1.a as Collection<*>).isEmpty()) Success(d1) else Failure(null, EmptyVpnFilterListException()); downstream.emit(cs) }
            else -> { val network = value as Network; downstream.emit(Unit) }
        }
    }
}
