/*
 * Reads and writes rows of the ExternalLocationConfig table through Room. The writes are save,
 * delete and deleteAll; each blocks its caller, passes the suspending-transaction guard, and runs
 * one statement inside its own transaction. load returns a flow for an id and config-type ordinal
 * pair; the flow re-runs its query whenever the table changes and maps each row back into an
 * entity. One insertion adapter and two delete statements are created in init and shared by all
 * calls.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig.external

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("ClassName", "UNCHECKED_CAST", "DEPRECATION")
class ExternalLocationConfigDao_Impl(
  __db: RoomDatabase,
) : ExternalLocationConfigDao {
  private val __db: RoomDatabase

  private val __insertionAdapterOfExternalLocationConfigDbEntity: EntityInsertionAdapter<ExternalLocationConfigDbEntity>

  private val __preparedStmtOfDelete: SharedSQLiteStatement

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__insertionAdapterOfExternalLocationConfigDbEntity = object : EntityInsertionAdapter<ExternalLocationConfigDbEntity>(__db) {
      // A row with the same (id, c_type) is replaced.
      override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ExternalLocationConfig` (`id`,`c_type`,`name`,`country`,`location`,`text`,`active`,`list`,`vip`,`username`,`password`,`instance_ids`,`image_url`,`alt_tun`,`protocol`,`s`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers follow the column list in createQuery one for one. Adding or moving a
      // column means shifting every index after it. The Int id and type are widened to Long for
      // binding.
      override fun bind(statement: SupportSQLiteStatement, entity: ExternalLocationConfigDbEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.configType.toLong())
        entity.name.let { if (it == null) statement.bindNull(3) else statement.bindString(3, it) }
        entity.country.let { if (it == null) statement.bindNull(4) else statement.bindString(4, it) }
        entity.location.let { if (it == null) statement.bindNull(5) else statement.bindString(5, it) }
        entity.text.let { if (it == null) statement.bindNull(6) else statement.bindString(6, it) }
        // Each nullable flag is stored as NULL, 1 or 0. For example, active = false writes 0 and
        // active = null writes NULL, and load keeps that three-way difference.
        entity.active.let { if (it == null) statement.bindNull(7) else statement.bindLong(7, if (it) 1L else 0L) }
        entity.list.let { if (it == null) statement.bindNull(8) else statement.bindLong(8, if (it) 1L else 0L) }
        entity.vip.let { if (it == null) statement.bindNull(9) else statement.bindLong(9, if (it) 1L else 0L) }
        entity.username.let { if (it == null) statement.bindNull(10) else statement.bindString(10, it) }
        entity.password.let { if (it == null) statement.bindNull(11) else statement.bindString(11, it) }
        entity.instanceIds.let { if (it == null) statement.bindNull(12) else statement.bindString(12, it) }
        entity.imageUrl.let { if (it == null) statement.bindNull(13) else statement.bindString(13, it) }
        entity.altTun.let { if (it == null) statement.bindNull(14) else statement.bindString(14, it) }
        entity.protocol.let { if (it == null) statement.bindNull(15) else statement.bindString(15, it) }
        // isStatic is non-null, so column s receives 1 or 0 and never NULL from this binder.
        statement.bindLong(16, if (entity.isStatic) 1L else 0L)
        statement.bindLong(17, entity.timestamp)
      }
    }
    this.__preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM ExternalLocationConfig WHERE id = ? AND c_type = ?"
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE FROM ExternalLocationConfig"
    }
  }

  /**
   * Returns the id that insertAndReturnId reports. Any exception skips setTransactionSuccessful,
   * so endTransaction discards the write.
   */
  override fun save(item: ExternalLocationConfigDbEntity): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfExternalLocationConfigDbEntity.insertAndReturnId(item)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The bind order must match the placeholders: locationId fills id and configTypeOrdinal fills
   * c_type. A pair with no row deletes nothing.
   */
  override fun delete(locationId: Int, configTypeOrdinal: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
    _stmt.bindLong(1, locationId.toLong())
    _stmt.bindLong(2, configTypeOrdinal.toLong())
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // Releasing in finally hands the shared statement back even when the delete throws.
      __preparedStmtOfDelete.release(_stmt)
    }
  }

  /**
   * Removes every row in one statement, and any open load flow re-runs because the table changed.
   */
  override fun deleteAll() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  override fun load(locationId: Int, configTypeOrdinal: Int): Flow<List<ExternalLocationConfigDbEntity>> {
    val _sql: String = "SELECT * FROM ExternalLocationConfig WHERE id = ? AND c_type = ?"
    // Two arguments are bound here, once. The flow re-runs this same query object, and it is
    // released only in finalize.
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    _statement.bindLong(1, locationId.toLong())
    _statement.bindLong(2, configTypeOrdinal.toLong())
    return CoroutinesRoom.createFlow(__db, false, arrayOf("ExternalLocationConfig"), object : Callable<List<ExternalLocationConfigDbEntity>> {
      override fun call(): List<ExternalLocationConfigDbEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Looks the column up anew on each call and turns SQL NULL into null, so nullable text
          // fields stay distinct from stored strings.
          fun text(column: String): String? {
            val index = getColumnIndexOrThrow(_cursor, column)
            return if (_cursor.isNull(index)) null else _cursor.getString(index)
          }
          // Any non-zero integer reads as true, so a stored 2 gives true and 0 gives false; NULL
          // gives null.
          fun flag(column: String): Boolean? {
            val index = getColumnIndexOrThrow(_cursor, column)
            return if (_cursor.isNull(index)) null else _cursor.getInt(index) != 0
          }
          // The list is pre-sized to the row count. A pair with no matching row yields an empty
          // list, not null.
          val _result: MutableList<ExternalLocationConfigDbEntity> = ArrayList(_cursor.getCount())
          while (_cursor.moveToNext()) {
            // Columns are resolved by name for every row. id, c_type, s and timestamp are read
            // without a NULL check, matching their non-null entity fields.
            _result.add(
              ExternalLocationConfigDbEntity(
                id = _cursor.getInt(getColumnIndexOrThrow(_cursor, "id")),
                configType = _cursor.getInt(getColumnIndexOrThrow(_cursor, "c_type")),
                name = text("name"),
                country = text("country"),
                location = text("location"),
                text = text("text"),
                active = flag("active"),
                list = flag("list"),
                vip = flag("vip"),
                username = text("username"),
                password = text("password"),
                instanceIds = text("instance_ids"),
                imageUrl = text("image_url"),
                altTun = text("alt_tun"),
                protocol = text("protocol"),
                isStatic = _cursor.getInt(getColumnIndexOrThrow(_cursor, "s")) != 0,
                timestamp = _cursor.getLong(getColumnIndexOrThrow(_cursor, "timestamp")),
              )
            )
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Runs once the callable is garbage collected, since until then the flow may execute the
      // same bound query again.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  companion object {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
