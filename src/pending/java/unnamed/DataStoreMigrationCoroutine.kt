/*
 * Runs one of two DataStore steps chosen by caseId: case 0 loads the initial data and version into
 * the given holders, and any other case applies a suspend transform to the current state in a
 * given coroutine context, writing the result only if it differs.
 */
package unnamed

import androidx.datastore.core.CorruptionException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

private suspend fun DataStoreMigrationCoroutine(
    caseId: Byte,
    dataStoreMigration: DataStoreMigration,
    firstArgument: Any,
    secondArgument: Any
): Any? {
    val boxedBoolean = true
    return if (caseId == 0.toByte()) {
        val versionHolder = secondArgument as Counter
        val dataHolder = firstArgument as ConnectConfigHolder
        try {
            val initialData =
                dataStoreMigration.dataReader.value.readData(ErrorHandler(3, null, 7))
            dataHolder.value = initialData
            versionHolder.count = dataStoreMigration.versionProvider().getVersion()
        } catch (exception: CorruptionException) {
            // After a corrupted read, the holder's current data is written back, and the number
            // returned by writeData becomes the version.
            versionHolder.count = (dataStoreMigration.writeData(dataHolder.value, boxedBoolean) as Number).toInt()
        }
        Unit
    } else {
        val current =
            dataStoreMigration.readState(boxedBoolean)
        val context = firstArgument as CoroutineContext
        val newData =
            withContext(
                context,
                SuspendLambdaTask2(
                    secondArgument as suspend (Any?) -> Any?,
                    current,
                    null,
                    9
                )
            )
        val currentData = current.data
        // The stored hash must still match the data's hash, with 0 for null; a mismatch means the
        // data was changed in place after it was read, so error throws IllegalStateException.
        if ((currentData?.hashCode() ?: 0) == current.hash) {
            if (currentData != newData) {
                dataStoreMigration.writeData(newData, boxedBoolean)
            }
            newData
        } else {
            error("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
        }
    }
}
