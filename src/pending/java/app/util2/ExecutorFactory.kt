/*
 * Builds coroutine dispatchers from executors held in a component container. Each instance's index
 * picks one of four qualifiers. create() fetches the Executor registered under that qualifier and
 * wraps it with CoroutineBuilders.asDispatcher. The companion exposes one shared instance per
 * index.
 */
package app.util2

import java.util.concurrent.Executor

import componentcontainers.AnnotationCollector

import components.ComponentCreator
import components.QualifiedKey

import coroutinehelpers.CoroutineBuilders

import executorqualifiers.BackgroundQualifier
import executorqualifiers.BlockingQualifier
import executorqualifiers.LightweightQualifier
import executorqualifiers.UiQualifier

/**
 * index is fixed at construction and selects the qualifier on every create() call.
 */
class ExecutorFactory(@JvmField val index: Int) : ComponentCreator {
    override fun create(container: AnnotationCollector): Any {
        // Any index other than 0, 1 or 2, including negatives, falls through to the UI qualifier.
        // Each cast throws if the container returns null or something that is not an Executor.
        return when (index) {
            0 -> {
                val executor1 = container.get(QualifiedKey(BlockingQualifier::class.java, Executor::class.java))
                CoroutineBuilders.asDispatcher(executor1 as Executor)
            }

            1 -> {
                val executor2 = container.get(QualifiedKey(LightweightQualifier::class.java, Executor::class.java))
                CoroutineBuilders.asDispatcher(executor2 as Executor)
            }

            2 -> {
                val executor3 = container.get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java))
                CoroutineBuilders.asDispatcher(executor3 as Executor)
            }

            else -> {
                val executor4 = container.get(QualifiedKey(UiQualifier::class.java, Executor::class.java))
                CoroutineBuilders.asDispatcher(executor4 as Executor)
            }

        }
    }

    companion object {
        @JvmField
        val blockingExecutor = ExecutorFactory(0)
        @JvmField
        val lightweightExecutor = ExecutorFactory(1)
        @JvmField
        val backgroundExecutor = ExecutorFactory(2)
        @JvmField
        val uiExecutor = ExecutorFactory(3)
    }
}
