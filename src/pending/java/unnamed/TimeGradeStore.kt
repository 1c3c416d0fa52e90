/*
 * Stores time package plans and their grades, and loads grades for a set of plan product ids.
 * insertGrades writes all plans, then all grades, as two separate perform calls. queryGrades fills
 * a caller-supplied map from product id to grade list, running one IN query per batch of at most
 * 999 keys. Each row is turned into a TimeGrade and appended to the list of its id.
 */
package unnamed

class TimeGradeStore(
    val database: AppDatabase
) {
    val adapter = EntityAdapter(16)

    val secondaryAdapter = EntityAdapter(17)

    suspend fun replaceAll() {
        CoroutineUtils.perform(database, false, true, StatementBlock(12))
        CoroutineUtils.perform(database, false, true, StatementBlock(13))
    }

    suspend fun insertGrades(items: ArrayList<PlanWithGrades>) {
        CoroutineUtils.perform(
            database, false, true,
            InsertListBlock(this, items.map {
                // Plans are inserted before their grades.
                it.plan
            }, 1)
        )
        CoroutineUtils.perform(
            database, false, true,
            InsertListBlock(this, items.flatMap {
                it.grades
            }, 0)
        )
    }

    @Throws(Exception::class)
    fun queryGrades(
        connection: Database,
        map: IndexedMap,
    ) {
        val keySet = map.keys as IndexedKeySet
        val owner = keySet.owner
        // An empty key set runs no query and leaves the map unchanged.
        if (!owner.isEmpty()) {
            // queries are split into batches of at most 999 keys
            if (map.entryCount > 999) {
                val tmpMap = IndexedMap(999)
                val frameCount: Int = map.entryCount
                var i = 0
                var batchCount = 0
                while (i < frameCount) {
                    tmpMap[map.keyAt(i)] = map.valueAt(i)
                    i++
                    if (++batchCount == 999) {
                        queryGrades(connection, tmpMap)
                        tmpMap.clear()
                        batchCount = 0
                    }
                }
                if (batchCount > 0) {
                    queryGrades(connection, tmpMap)
                }
                return
            }
            val _stmt = connection.prepare(buildString {
                append("SELECT `time_package_plan_product_id`,`from_duration_millis`,`price`")
                append(" FROM `time_grades` WHERE `time_package_plan_product_id` IN (")
                val _inputSize = owner.entryCount
                LocalKeyLookup.appendPlaceholders(_inputSize, this)
                append(")")
            })
            var _argIndex = 1
            for (_item in keySet) {
                // Keys are bound in key-set order starting at index 1, one per placeholder.
                _stmt.bindText(_argIndex, _item as String)
                _argIndex++
            }
            try {
                val _cursorIndexOfTimePackagePlanProductId = ViewFinder.getColumnIndex(_stmt, "time_package_plan_product_id")
                // If the id column is missing, the lists are left unfilled.
                if (_cursorIndexOfTimePackagePlanProductId == -1) {
                    return
                }
                while (_stmt.step()) {
                    val _tmpKey = _stmt.getText(_cursorIndexOfTimePackagePlanProductId)
                    @Suppress("UNCHECKED_CAST")
                    val _tmpMatchList = map[_tmpKey] as MutableList<TimeGrade>?
                    if (_tmpMatchList != null) {
                        val _item_1: TimeGrade
                        val _tmpTimePackagePlanProductId: String
                        _tmpTimePackagePlanProductId = _stmt.getText(0)
                        val _tmpFromDurationMillis: Long
                        _tmpFromDurationMillis = _stmt.getLong(1)
                        val _tmpPrice: Double
                        _tmpPrice = _stmt.getDouble(2)
                        _item_1 = TimeGrade(
                            _tmpTimePackagePlanProductId,
                            _tmpFromDurationMillis,
                            _tmpPrice)
                        _tmpMatchList.add(_item_1)
                    }
                }
            } finally {
                // The statement is closed even when reading a row throws.
                _stmt.close()
            }
        }
    }
}
