/*
 * Keeps time package offers and their price grades in two Room tables. A grade belongs to the
 * offer whose product_id equals the grade's time_package_plan_product_id. Each table has its own
 * insertion adapter and delete-all statement, and the single-table methods run through
 * CoroutinesRoom.execute inside a transaction. insertAll and deleteAll run the interface's own
 * bodies inside withTransaction. loadAll reads the offers, then fetches grades for their product
 * ids through fetchRelationshipTimeGrades within the same transaction, and emits each offer paired
 * with its grades.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("ClassName", "UNCHECKED_CAST", "DEPRECATION")
class TimePackageOfferDao_Impl(
  __db: RoomDatabase,
) : TimePackageOfferDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfTimePackageOfferDbEntity: EntityInsertionAdapter<TimePackageOfferDbEntity>

  private val __insertionAdapterOfTimeGradeDbEntity: EntityInsertionAdapter<TimeGradeDbEntity>

  private val __preparedStmtOfDeleteAllTimePackageOffers: SharedSQLiteStatement

  private val __preparedStmtOfDeleteAllTimeGrades: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfTimePackageOfferDbEntity = object : EntityInsertionAdapter<TimePackageOfferDbEntity>(__db) {
      override fun createQuery(): String =
        "INSERT OR REPLACE INTO `time_package_offers` (`tag`,`product_id`,`duration_millis`,`base_zero_price`,`is_fixed`,`timestamp`) VALUES (?,?,?,?,?,?)"

      // The six placeholders follow the column order; baseZeroPrice is bound as a double and
      // isFixed as 1 or 0.
      override fun bind(statement: SupportSQLiteStatement, entity: TimePackageOfferDbEntity) {
        statement.bindString(1, entity.tag)
        statement.bindString(2, entity.productId)
        statement.bindLong(3, entity.durationMillis)
        statement.bindDouble(4, entity.baseZeroPrice)
        statement.bindLong(5, if (entity.isFixed) 1L else 0L)
        statement.bindLong(6, entity.timestamp)
      }
    }
    this.__insertionAdapterOfTimeGradeDbEntity = object : EntityInsertionAdapter<TimeGradeDbEntity>(__db) {
      override fun createQuery(): String =
        "INSERT OR REPLACE INTO `time_grades` (`time_package_plan_product_id`,`from_duration_millis`,`price`) VALUES (?,?,?)"

      // The grade's product id is bound first, then fromDurationMillis, then price, matching the
      // column list.
      override fun bind(statement: SupportSQLiteStatement, entity: TimeGradeDbEntity) {
        statement.bindString(1, entity.timePackagePlanProductId)
        statement.bindLong(2, entity.fromDurationMillis)
        statement.bindDouble(3, entity.price)
      }
    }
    this.__preparedStmtOfDeleteAllTimePackageOffers = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM time_package_offers"
    }
    this.__preparedStmtOfDeleteAllTimeGrades = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM time_grades"
    }
  }

  /**
   * Inserts the whole list in one transaction and returns no ids. One failing row rolls back the
   * rest of the list.
   */
  override suspend fun insertTimePackageOffers(timePackageOffers: List<TimePackageOfferDbEntity>): Unit =
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfTimePackageOfferDbEntity.insert(timePackageOffers)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })

  /**
   * Follows the same pattern as the offers insert, applied to the time_grades table.
   */
  override suspend fun insertTimeGrades(timeGrades: List<TimeGradeDbEntity>): Unit =
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfTimeGradeDbEntity.insert(timeGrades)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })

  // Offers and grades commit together: the interface's body runs in one transaction.
  override suspend fun insertAll(pack: List<TimePackageOfferWithGrades>) {
    __db.withTransaction { super.insertAll(pack) }
  }

  /**
   * The inherited body runs inside one suspending transaction, so its writes land together or not
   * at all.
   */
  override suspend fun deleteAll() {
    __db.withTransaction { super.deleteAll() }
  }

  /**
   * Both delete-all methods go through executeShared and differ only in which compiled statement
   * they pass.
   */
  override suspend fun deleteAllTimePackageOffers(): Unit = executeShared(__preparedStmtOfDeleteAllTimePackageOffers)

  override suspend fun deleteAllTimeGrades(): Unit = executeShared(__preparedStmtOfDeleteAllTimeGrades)

  /**
   * Acquires the given shared statement, runs it in a transaction, and releases it in finally even
   * if the delete throws.
   */
  private suspend fun executeShared(statement: SharedSQLiteStatement): Unit =
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      override fun call() {
        val _stmt: SupportSQLiteStatement = statement.acquire()
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          statement.release(_stmt)
        }
      }
    })

  override fun loadAll(): Flow<List<TimePackageOfferWithGrades>> {
    val _sql: String = "SELECT * FROM time_package_offers"
    // The query takes no arguments, so it is acquired with zero slots and reused on every flow run
    // until finalize.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // Offers and their grades are read in one transaction, and the flow re-runs on changes to
    // either table.
    return CoroutinesRoom.createFlow(__db, true, arrayOf("time_grades", "time_package_offers"),
        object : Callable<List<TimePackageOfferWithGrades>> {
      override fun call(): List<TimePackageOfferWithGrades> {
        // The explicit transaction makes the offer query and the grade query read the same
        // database state.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, true, null)
          try {
            val _cursorIndexOfTag: Int = getColumnIndexOrThrow(_cursor, "tag")
            val _cursorIndexOfProductId: Int = getColumnIndexOrThrow(_cursor, "product_id")
            val _cursorIndexOfDurationMillis: Int = getColumnIndexOrThrow(_cursor, "duration_millis")
            val _cursorIndexOfBaseZeroPrice: Int = getColumnIndexOrThrow(_cursor, "base_zero_price")
            val _cursorIndexOfIsFixed: Int = getColumnIndexOrThrow(_cursor, "is_fixed")
            val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
            // Offers are mapped first. is_fixed reads as true for any non-zero value, and the
            // other columns are taken as stored.
            val _plans: MutableList<TimePackageOfferDbEntity> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {
              _plans.add(
                TimePackageOfferDbEntity(
                  tag = _cursor.getString(_cursorIndexOfTag),
                  productId = _cursor.getString(_cursorIndexOfProductId),
                  durationMillis = _cursor.getLong(_cursorIndexOfDurationMillis),
                  baseZeroPrice = _cursor.getDouble(_cursorIndexOfBaseZeroPrice),
                  isFixed = _cursor.getInt(_cursorIndexOfIsFixed) != 0,
                  timestamp = _cursor.getLong(_cursorIndexOfTimestamp),
                )
              )
            }
            // Duplicate product ids are dropped before the grade lookup. For example, offers with
            // ids p1, p2, p1 send only p1 and p2 to the IN list.
            val _grades = fetchRelationshipTimeGrades(_plans.map { it.productId }.distinct())
            // Each offer receives the grade list for its product id, and an offer without grades
            // gets an empty list. Two offers sharing an id receive the same grades.
            val _result = _plans.map { TimePackageOfferWithGrades(it, _grades[it.productId].orEmpty()) }
            // The transaction is marked successful only after both reads and the pairing finish.
            // An exception ends it without that mark.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }

      // Released when the callable is collected, because the flow keeps re-running this query.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  // The @Relation side: the grades of the given plans, keyed by the plan's product id.
  private fun fetchRelationshipTimeGrades(productIds: List<String>): Map<String, List<TimeGradeDbEntity>> {
    // With no offers the query is skipped, which also avoids building an IN () clause with no
    // placeholders.
    if (productIds.isEmpty()) return emptyMap()
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `time_package_plan_product_id`,`from_duration_millis`,`price` FROM `time_grades` WHERE `time_package_plan_product_id` IN (")
    // Appends one ? per id, comma-separated, so two ids give IN (?,?).
    appendPlaceholders(_stringBuilder, productIds.size)
    _stringBuilder.append(")")
    val _stmt: RoomSQLiteQuery = acquire(_stringBuilder.toString(), productIds.size)
    // Placeholder numbering starts at 1, hence i + 1.
    productIds.forEachIndexed { i, id -> _stmt.bindString(i + 1, id) }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      val _result = LinkedHashMap<String, MutableList<TimeGradeDbEntity>>()
      while (_cursor.moveToNext()) {
        // Columns are read by position 0, 1 and 2, which relies on the explicit column order in
        // the SELECT above.
        val grade = TimeGradeDbEntity(
          timePackagePlanProductId = _cursor.getString(0),
          fromDurationMillis = _cursor.getLong(1),
          price = _cursor.getDouble(2),
        )
        // Grades are grouped by product id in the order the rows arrive. LinkedHashMap keeps the
        // order in which each id was first seen.
        _result.getOrPut(grade.timePackagePlanProductId) { mutableListOf() }.add(grade)
      }
      return _result
    } finally {
      _cursor.close()
      // This query is built fresh for each call, so it is released right after its cursor closes.
      _stmt.release()
    }
  }

  companion object {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
