/*
 * Runs one of two jobs, picked by the index that each public constructor fixes, and reuses the
 * same fields under different types for each job. Case 0 updates a vxa state from a k12 node. Case
 * 1 fetches a packed int pair for the text and key and pushes it into currentValue only while that
 * request is still current.
 */
package unnamed

class QuoteRefreshLambda private constructor(
    private val `$caseIndex`: Byte,
    private val `$context`: Any?,
    private val `$text`: Any,
    private val `$key`: Long,
    private val `$initialValue`: Any,
    private val `$currentValue`: Any,
    private val `$spec`: Any
) {
    /**
     * Case 1 stores the repository in $context, the text in $text, the iea baseline in
     * $initialValue, the zca in $currentValue and the h47 in $spec, while case 0 fills those slots
     * with state, node, request and job.
     */
    constructor(repository: is7, text: String, key: Long, initialValue: iea, currentValue: zca, spec: h47) :
        this(1, repository, text, key, initialValue, currentValue, spec)

    constructor(state: vxa, node: k12, request: rv0, key: Long, job: r65) :
        this(0, null, state, key, node, request, job)

    // Case 0 receives its scope as the argument; case 1 ignores it.
    suspend operator fun invoke(argument: Any?) {
        when (this.`$caseIndex`) {
            0.toByte() -> {
                val request = this.`$currentValue` as rv0
                val node = this.`$initialValue` as k12
                val state = this.`$text` as vxa
                val scope = argument as t59
                state.e = node.P0(request, this.`$key`)
                val job = this.`$spec` as r65
                val beforeFrame = hm0(node, state, job, scope)
                val afterFrame = s9(node, state, request, 8)
                state.a(beforeFrame, afterFrame)
            }
            else -> {
                val spec = this.`$spec` as h47
                val text = this.`$text` as String
                val currentValue = this.`$currentValue` as zca
                val repository = this.`$context` as ps7
                val key = this.`$key`
                // An empty text, or a key that iea.c accepts, skips the request, so result is null
                // and nothing is updated.
                val result = if (text.length != 0 && !iea.c(key)) {
                    val request = os7(text, key, repository, null)
                    sp6.a0(repository.a, ns7(repository, request, null))
                } else {
                    null
                }
                val size = result as iea?
                if (size != null) {
                    // For example, a packed value of 0x0000000500000003 splits into 5 and 3, and
                    // each part goes through spec.p before bic.b joins them.
                    val packed = size.a
                    // The packed value holds two ints: high 32 bits and low 32 bits.
                    val converted = bic.b(spec.p((packed shr 32).toInt()), spec.p((packed and 0xffffffffL).toInt()))
                    // The update applies only if converted differs from the baseline, the current
                    // text still equals the requested text, and currentValue.b is still this same
                    // spec object.
                    if (!iea.a(this.`$initialValue` as iea, converted) && currentValue.l().a.d == text && spec === currentValue.b) {
                        currentValue.c.invoke(zca.b(currentValue.l().a, converted))
                        currentValue.w = iea(converted)
                    }
                }
            }
        }
    }
}
