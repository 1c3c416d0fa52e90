/*
 * Suspends until the first value from the tracked work's flow, wrapped in CatchFlow and
 * FilteringFlow, arrives and returns that value's code.
 */
package unnamed

val TAG: String = LogTags.create("ConstraintTrkngWrkr")

suspend fun observeConstraints(workManagerHelper: WorkManagerHelper, work: TrackedWork): Int {
    val result = CoroutineUtils2.awaitFirst(
        FilteringFlow(
            CatchFlow(
                workManagerHelper.track(work),
                UploadLogsContinuation(work, null, 6),
                2,
            ),
            0,
        ),
    ) as ConstraintResult
    return result.code
}
