/*
 * Builds name-keyed lookup maps over the members jClass exposes, keeping only those accepted by
 * filter. Each member's c() value is its key. Functions are grouped in a list per key, since
 * several may share one, while properties and fields keep one entry per key. The maps are filled
 * once in init. functionNames() and propertyNames() rescan jClass on every call, whereas
 * fieldNames() returns the keys of the prebuilt field map. LinkedHashMap and LinkedHashSet keep
 * members in the order jClass yields them.
 */
package app.members

import jh.c0_2
import jh.l0_2
import jh.w_2
import kj.f
import mk.g_2
import mk.n_2
import si.a0_2
import si.o_2
import si.u_2
import si.x_2

class ClassMemberIndex(
    val jClass: o_2<*>,
    val filter: Function1<Any?, Boolean>,
) : MemberScope {
    val memberMapper: Function1<Any?, Boolean>
    val functionsByName: LinkedHashMap<f, MutableList<x_2>>
    val propertiesByName: LinkedHashMap<f, u_2>
    val fieldsByName: LinkedHashMap<f, a0_2>

    init {
        // Wraps filter in a lambda that returns the same answer for every member.
        memberMapper = { member -> filter(member) }

        val functions = LinkedHashMap<f, MutableList<x_2>>()
        val functionIterator = g_2(n_2.y(jh.u_2.o0(jClass.d()), memberMapper))
        while (functionIterator.hasNext()) {
            val function = functionIterator.next() as x_2
            // Two accepted functions with the same c() value end up as a two-element list under
            // that one key.
            functions.getOrPut(function.c()) { ArrayList() }.add(function)
        }
        functionsByName = functions

        val properties = LinkedHashMap<f, u_2>()
        val propertyIterator = g_2(n_2.y(jh.u_2.o0(jClass.b()), filter))
        while (propertyIterator.hasNext()) {
            val property = propertyIterator.next() as u_2
            // A later property with the same key replaces the earlier one.
            properties[property.c()] = property
        }
        propertiesByName = properties

        val fields = ArrayList<Any?>()
        for (field in jClass.f()) {
            if (filter(field)) {
                fields.add(field)
            }
        }
        // Presized from the number of filtered fields, never below 16
        val capacity = l0_2.H(w_2.V(fields, 10))
        val fieldMap = LinkedHashMap<f, a0_2>(if (capacity < 16) 16 else capacity)
        for (field in fields) {
            val member = field as a0_2
            fieldMap[member.c()] = member
        }
        fieldsByName = fieldMap
    }

    override fun functionNames(): Set<f> {
        val names = LinkedHashSet<f>()
        val iterator = g_2(n_2.y(jh.u_2.o0(this.jClass.d()), this.memberMapper))
        while (iterator.hasNext()) {
            names.add((iterator.next() as x_2).c())
        }
        return names
    }

    override fun fieldNames(): Set<f> = this.fieldsByName.keys

    /**
     * An unknown name yields c0_2.b rather than null.
     */
    override fun getFunctions(name: f): Collection<x_2> = this.functionsByName.get(name) ?: c0_2.b

    override fun getProperty(name: f): u_2? = this.propertiesByName.get(name)

    override fun propertyNames(): Set<f> {
        val names = LinkedHashSet<f>()
        val iterator = g_2(n_2.y(jh.u_2.o0(this.jClass.b()), this.filter))
        while (iterator.hasNext()) {
            names.add((iterator.next() as u_2).c())
        }
        return names
    }

    override fun getField(name: f): a0_2? = this.fieldsByName.get(name)
}
