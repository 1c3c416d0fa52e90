/*
 * Starts one coroutine per flow in the given scope, and each of them sends indexed messages into a
 * shared channel. The main loop takes messages in batches, writes each into its slot of values and
 * counts down the flows that have not yet produced anything. Once that count is zero, it calls
 * transform with the collector and the current array. Before every suspension, all locals are
 * copied into fields, and label chooses how they are read back. Any new local that lives across a
 * suspension must therefore get a matching field and be saved at each of those points.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

// Collects all flows into one channel and calls the transform with the latest values once every flow has emitted
@Suppress("UNCHECKED_CAST")
class CombineFlowsLambda(
    completion: y22?,
    @JvmField val collector: pq3,
    @JvmField val arrayProvider: d14,
    @JvmField val transform: v14,
    @JvmField val flows: Array<nq3>
) : u4a(2, completion), t14 {
    /**
     * Holds one slot per entry of flows, in the same order; every slot starts as the uninitialized
     * marker tsd.e.
     */
    @JvmField var values: Array<Any?>? = null
    @JvmField var channel: s91? = null
    /**
     * Holds a batch stamp for each slot; a slot whose stamp equals the current version has already
     * been written in this batch.
     */
    @JvmField var versions: ByteArray? = null
    @JvmField var size: Int = 0
    /**
     * Counts the flows whose slot still holds the uninitialized marker; transform is not called
     * until this count reaches 0.
     */
    @JvmField var remaining: Int = 0
    @JvmField var version: Int = 0
    /**
     * Marks where to resume: 0 at start, 1 while waiting on the channel, 2 after transform got
     * values, 3 after transform got the provider's array.
     */
    @JvmField var label: Byte = 0
    @JvmField var scope: Any? = null

    override fun create(value: Any?, completion: y22): y22 {
        val lambda = CombineFlowsLambda(completion, collector, arrayProvider, transform, flows)
        lambda.scope = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as z42, p2 as y22) as CombineFlowsLambda).invokeSuspend(uva.a)

    override fun invokeSuspend(result: Any?): Any? {
        val uninitialized = tsd.e
        val scope = this.scope as z42?
        val suspended = a52.COROUTINE_SUSPENDED
        var channel: s91
        var versions: ByteArray
        var values: Array<Any?>
        var remaining: Int
        var size: Int
        var received: Any?
        var version: Int
        if (label.toInt() == 1) {
            version = this.version
            remaining = this.remaining
            size = this.size
            versions = this.versions!!
            channel = this.channel!!
            values = this.values!!
            m7g.D(result)
            received = (result as la1).a
        } else {
            val lastVersion: Int
            when (label.toInt()) {
                0 -> {
                    m7g.D(result)
                    size = flows.size
                    // With no flows, nothing is launched and transform is never called; the lambda
                    // finishes at once.
                    if (size == 0) return uva.a
                    values = arrayOfNulls(size)
                    w20.o0(0, size, uninitialized, values)
                    val cells = dgg.b(size, 6, null)
                    val remainingElementsCount = AtomicInteger(size)
                    for (fi in 0 until size) {
                        // Each launched coroutine receives the flows, its own index fi, the shared
                        // counter and the channel cells.
                        sp6.M(scope, null, null, pz0(flows, fi, remainingElementsCount, cells, null), 3)
                    }
                    versions = ByteArray(size)
                    lastVersion = 0
                    channel = cells
                    remaining = size
                }
                2, 3 -> {
                    lastVersion = this.version
                    remaining = this.remaining
                    size = this.size
                    versions = this.versions!!
                    channel = this.channel!!
                    values = this.values!!
                    m7g.D(result)
                }
                else -> {
                    yxb.d("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // The version wraps as a signed byte, so it matches the bytes stored in versions:
            // lastVersion 0 gives 1, and 127 gives (128).toByte() = -128.
            version = (lastVersion + 1).toByte().toInt()
            this.scope = null
            this.values = values
            this.channel = channel
            this.versions = versions
            this.size = size
            this.remaining = remaining
            this.version = version
            this.label = 1
            received = channel.c(this)
            if (received === suspended) return suspended
        }
        do {
            // If the received message decodes to null, the loop stops and the lambda finishes with
            // uva.a.
            var conflatedMessage: cu4 = (la1.b(received) as cu4?) ?: return uva.a
            // Drain everything already buffered; stop when an index repeats within one version
            while (true) {
                val index = conflatedMessage.a
                val element = values[index]
                values[index] = conflatedMessage.b
                if (element === uninitialized) remaining--
                if (versions[index].toInt() == version) break
                versions[index] = version.toByte()
                // The next message is polled and the suspend marker is never checked, so the batch
                // simply ends when the poll decodes to null.
                conflatedMessage = (la1.b(channel.g()) as cu4?) ?: break
            }
            if (remaining == 0) {
                // If the provider returns an array, values is copied into it and transform gets
                // that array instead of the internal values.
                val recentResult = arrayProvider.invoke() as Array<Any?>?
                if (recentResult == null) {
                    this.scope = null
                    this.values = values
                    this.channel = channel
                    this.versions = versions
                    this.size = size
                    this.remaining = remaining
                    this.version = version
                    this.label = 2
                    // Breaking out returns the suspend marker; on resume, label 2 or 3 restores
                    // the fields and a new version begins.
                    if (transform.invoke(collector, values, this) === suspended) break
                } else {
                    w20.k0(values, 0, recentResult, 0, 14)
                    this.scope = null
                    this.values = values
                    this.channel = channel
                    this.versions = versions
                    this.size = size
                    this.remaining = remaining
                    this.version = version
                    this.label = 3
                    if (transform.invoke(collector, recentResult, this) === suspended) break
                }
            }
            // The version goes up after every batch, including batches in which transform did not
            // run, so the stamps from the previous batch no longer match.
            version = (version + 1).toByte().toInt()
            this.scope = null
            this.values = values
            this.channel = channel
            this.versions = versions
            this.size = size
            this.remaining = remaining
            this.version = version
            this.label = 1
            received = channel.c(this)
        } while (received !== suspended)
        return suspended
    }
}
