/*
 * Submits a CredentialQuery built from helper, awaits the task and passes the outcome to
 * onSuccess.
 */
package unnamed

import com.google.android.gms.tasks.Task

class TaskRequestContinuation(
    private val caseId: Byte,
    private val helper: CredentialInfo,
    private val taskClient: CredentialClient,
    private val onSuccess: AuthCallback,
    private val resultState: DerivedState,
    private val onError: AuthCallback
) {

    suspend fun run() {
        try {
            val task: Task<*> = taskClient.submit(CredentialQuery(helper))
            val result = CoroutineUtils2.awaitTask(task) as CredentialOutcome?
            onSuccess.invoke(result!!)
        } catch (e: Exception) {
            // A null outcome, a failed cast or an exception thrown by onSuccess all land here,
            // storing the possibly null message before onError runs.
            resultState.setValue(e.message)
            onError.invoke(e)
        }
    }
}
