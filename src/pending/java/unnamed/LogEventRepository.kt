/*
 * Turns rows of the LogEvents table into LogEntry objects and launches one coroutine on the given
 * scope during construction. getLatestEvents builds the query text, runs it on the DAO's database
 * and passes the cursor to mapCursorToEvents. Every listed column must exist. additional_data is
 * the only column that may hold null, and it is decoded by a ProtoBundleCodec.
 */
package unnamed

import android.database.Cursor

internal class LogEventRepository(private val database: LogEventsDao, scope: CoroutineScope3, dispatcher: CoroutineContext2, sessionNameProvider: AppInfoProvider) {
    private val maxRows: Short = 10000
    private val retentionMillis: Long = Durations.toMillis(30)
    private val bundleCodec = ProtoBundleCodec(27)

    init {
        CoroutineUtils2.launch(
            scope,
            dispatcher,
            null,
            ConnectJobLauncher(this, null, 25),
            2,
        )
    }

    suspend fun getLatestEvents(limit: Int): List<LogEntry> {
        // Ordering by ascending id puts the lowest ids first. HashCombiner combines the limit with
        // the SQL text.
        val sql = HashCombiner.buildQuery(
            limit,
            """
        SELECT * FROM LogEvents
        ORDER BY id ASC
        LIMIT """,
        )
        val cursor = database.db.query(SimpleQuery(sql, null, 21))
        // use closes the cursor after mapping, including when mapping throws.
        cursor.use {
            val events = mapCursorToEvents(cursor, limit)
            return events
        }
    }

    private suspend fun mapCursorToEvents(cursor: Cursor, capacity: Int): ArrayList<LogEntry> {
        // Each getColumnIndexOrThrow throws IllegalArgumentException for a missing column before
        // any row is read.
        val idIndex = cursor.getColumnIndexOrThrow("id")
        val nameIndex = cursor.getColumnIndexOrThrow("name")
        val appIdIndex = cursor.getColumnIndexOrThrow("application_id")
        val descriptionIndex = cursor.getColumnIndexOrThrow("description")
        val timeIndex = cursor.getColumnIndexOrThrow("time")
        val userIdIndex = cursor.getColumnIndexOrThrow("user_id")
        val appVersionIndex = cursor.getColumnIndexOrThrow("app_version")
        val versionCodeIndex = cursor.getColumnIndexOrThrow("version_code")
        val dataIndex = cursor.getColumnIndexOrThrow("additional_data")

        val list = ArrayList<LogEntry>(capacity)
        // With no rows, the empty list is returned without entering the loop.
        if (!cursor.moveToNext()) return list
        while (true) {
            // Called once before each row is read, so a long result is processed with a suspension
            // point per row.
            NodeUtils.yieldNow()
            // A null in any string column other than additional_data throws NullPointerException
            // through !!. A null additional_data reaches the codec as null.
            list.add(
                LogEntry(
                    id = cursor.getLong(idIndex),
                    name = cursor.getString(nameIndex)!!,
                    applicationId = cursor.getString(appIdIndex)!!,
                    description = cursor.getString(descriptionIndex)!!,
                    time = cursor.getLong(timeIndex),
                    userId = cursor.getString(userIdIndex)!!,
                    appVersion = cursor.getString(appVersionIndex)!!,
                    versionCode = cursor.getLong(versionCodeIndex),
                    additionalData = bundleCodec.toBundle(
                        if (cursor.isNull(dataIndex)) null else cursor.getString(
                            dataIndex,
                        ),
                    ),
                ),
            )
            if (!cursor.moveToNext()) break
        }
        return list
    }
}
