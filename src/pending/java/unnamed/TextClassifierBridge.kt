/*
 * Caches one TextClassification keyed by text and selection, and uses it to add classification
 * actions to a sink around a caller's callback. awaitClassification fills the cache and skips the
 * work when the key already matches. applyCachedClassification reads the cache without suspending.
 * classificationMutex guards each read and the write, while the classifier call itself runs
 * outside the lock.
 */
package unnamed

import android.content.Context
import android.os.LocaleList
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TextClassifierBridge(
    val textClassifier: ClassifierWrapper,
    val context: Context,
    val localeProvider: TimeToWin,
    val localeManager: LocaleConfig?,
) : TextActionClassifier {
    var currentClassifier: TextClassifier? = null
    val classificationMutex = Mutex()
    /**
     * Holds only the latest result; every completed classification replaces it.
     */
    val classificationCache = MutableStateFlow<CachedClassification?>(null)
    val lock = Any()

    fun applyCachedClassification(
        sink: ClassificationSink,
        text: String,
        selection: Long,
        originalAction: ClassificationCallback
    ) {
        var classificationToApply: TextClassification? = null

        // tryLock never suspends; if the lock is busy, the cache is treated as missing and only
        // the callback runs.
        if (classificationMutex.tryLock()) {
            val cachedResult = classificationCache.value
            classificationToApply = if (cachedResult != null && cachedResult.selection == selection && text == cachedResult.text) {
                cachedResult.classification
            } else {
                null
            }
            classificationMutex.unlock()
        }

        if (classificationToApply == null) {
            originalAction.invoke(sink)
            return
        }

        // The first action, index 0, is added before the callback's items. Failing that, a label
        // or icon with an intent or click listener adds one entry with index -1.
        if (classificationToApply.actions.isNotEmpty()) {
            sink.items.add(ClassificationAction(lock, classificationToApply, 0))
        } else if ((classificationToApply.icon != null || !TextUtils.isEmpty(classificationToApply.label)) &&
            (classificationToApply.intent != null || classificationToApply.onClickListener != null)
        ) {
            sink.items.add(ClassificationAction(lock, classificationToApply, -1))
        }

        originalAction.invoke(sink)

        // Remaining actions go after the callback's items; with three actions, indices 1 and 2
        // land here.
        classificationToApply.actions.forEachIndexed { index, _ ->
            if (index > 0) {
                sink.items.add(ClassificationAction(lock, classificationToApply, index))
            }
        }
    }

    /**
     * Two overlapping calls for the same key can both classify, because the lock is released
     * meanwhile; the later write wins.
     */
    suspend fun awaitClassification(
        text: CharSequence,
        selection: Long,
        classifier: TextClassifier
    ) {
        classificationMutex.withLock {
            val cachedResult = classificationCache.value
            if (cachedResult != null && cachedResult.selection == selection && text == cachedResult.text) {
                return // Use cached result
            }
        }

        // This runs unlocked, so applyCachedClassification's tryLock is not blocked while
        // classification is in progress.
        val classification = classifier.classifyText(
            TextClassification.Request.Builder(text, selection.rangeStart(), selection.rangeEnd())
                .setDefaultLocales(buildLocaleList())
                .build()
        )

        classificationMutex.withLock {
            classificationCache.value = CachedClassification(text, selection, classification)
        }
    }

    /**
     * Uses every locale from localeManager when present, otherwise only the first current system
     * locale.
     */
    fun buildLocaleList(): LocaleList {
        val localeConfig = localeManager
        if (localeConfig != null) {
            val locales = localeConfig.locales.map { it.locale }.toTypedArray()
            return LocaleList(*locales)
        }
        return LocaleList(SystemLocales.delegate.current().locales[0].locale)
    }
}
