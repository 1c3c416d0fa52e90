/*
 * Suspend lambda that calls one Pipeline method chosen by step: 1 and 3 call prepare, 2 and 5 call
 * update, 4 and 6 call release, and any other value calls execute. invoke runs a fresh copy, which
 * returns COROUTINE_SUSPENDED if the pipeline suspended and otherwise Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PipelineStepCoroutine(
    val pipeline: Pipeline,
    completion: ResumableCallback?,
    private val step: Byte,
) : SuspendLambda(2, completion), Function2<CoroutineScope3, ResumableCallback, Any?> {

    private var started = false

    override fun create(value: Any?, completion: ResumableCallback): ResumableCallback =
        PipelineStepCoroutine(pipeline, completion, step)

    override fun invoke(scope: CoroutineScope3, completion: ResumableCallback): Any? {
        val inst = create(scope, completion) as PipelineStepCoroutine
        return inst.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // When the coroutine resumes after suspending, started is already true, so it finishes
        // with Unit without calling the pipeline again.
        if (started) return Unit
        started = true

        return when (step.toInt()) {
            1, 3 -> pipeline.prepare(this)
            2, 5 -> pipeline.update(this)
            4, 6 -> pipeline.release(this)
            else -> pipeline.execute(this)
        }.let { if (it === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit }
    }
}
