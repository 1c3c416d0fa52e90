/*
 * Groups endpoints of one type; the group counts as satisfied when its awaited flag returns
 * non-null.
 */
package unnamed

internal data class EndpointGroupResult(
    val type: String,
    val checker: NetworkFlag,
    val endpoints: ArrayList<Any?>,
    val mandatory: Boolean
) {
    suspend fun isSatisfied(): Boolean {
        return checker.await() != null
    }

    override fun toString(): String {
        return "EndpointGroupResult(type='$type', endpoints=$endpoints, isMandatory=$mandatory"
    }
}
