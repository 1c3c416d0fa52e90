/*
 * Chooses a TextClassifier and then runs the warmup block with it. The target's current classifier
 * is reused unless it is null or destroyed; otherwise DispatchLambda4 supplies one through
 * delayThen with 300 ms. The chosen classifier and the block then go to ClassifierWarmupBlock with
 * 200 ms.
 */
package unnamed

import android.view.textclassifier.TextClassifier

internal class ClassifierWarmupCoroutine(
    private val initialTarget: TextClassifierBridge,
    private val block: Function2<Any?, Any?, Any?>,
) {

    suspend fun invokeSuspend(): Any? {
        val target = initialTarget
        val lock: cs6 = target.mutex
        lock.a()
        val classifier: TextClassifier = try {
            val current = target.classifier
            when {
                current != null && !current.isDestroyed -> current
                else -> {
                    // No usable classifier yet: obtain a new one
                    LazyFactory.delayThen(
                        300L,
                        DispatchLambda4(target, null, 12),
                    ).let { ResultUnwrapper.unwrap(it) } as TextClassifier
                }
            }
        } finally {
            // Sits in finally, so this call on the mutex runs even when getting a classifier
            // throws.
            lock.b(null)
        }
        return LazyFactory.delayThen(
            200L,
            ClassifierWarmupBlock(classifier, block, null),
        )
    }
}
