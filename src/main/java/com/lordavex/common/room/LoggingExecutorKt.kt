/*
 * Builds a text snapshot of the database's own tables for logs. Names come from sqlite_master,
 * with SQLite, Room and Android internal tables excluded. Optional byte sizes come from the dbstat
 * virtual table, and row counts from COUNT(*) on each table. The result is sorted by row count and
 * formatted by asLogString.
 */
@file:JvmName("LoggingExecutorKt")

package com.lordavex.common.room

import androidx.room.RoomDatabase

fun List<TableStat>.asLogString(): String {
    if (isEmpty()) return "No tables"
    return buildString {
        append("DB TABLE STATS:\n")
        // Tables with the most rows come first, and padEnd(20) lines the names up in a column:
        // "users" is followed by fifteen spaces.
        sortedByDescending { it.rows }.forEach { t ->
            append(t.name.padEnd(20)).append(" rows=").append(t.rows)
            t.sizeBytes?.let { append(" size=").append(it).append("B") }
            append('\n')
        }
    }
}

/** Снэпшот всех пользовательских таблиц с количеством строк (и размером, если есть dbstat). */
fun RoomDatabase.collectTableStats(): String {
    // Any failure becomes the returned message, so callers always get a string.
    return try {
        val db = openHelper.readableDatabase

        val tables = runCatching {
            db.query("""
                SELECT name FROM sqlite_master 
                WHERE type='table' 
                  AND name NOT LIKE 'sqlite_%'
                  AND name NOT LIKE 'room_%'
                  AND name NOT LIKE 'android_%'
            """.trimIndent()).use { c ->
                buildList { while (c.moveToNext()) add(c.getString(0)) }
            }
        }.getOrElse { emptyList<String>() }

        // When dbstat is not available the query throws and every size is left null.
        val pageSizes = runCatching {
            db.query("""SELECT name, SUM(pgsize) AS bytes FROM dbstat GROUP BY name""").use { c ->
                buildMap { while (c.moveToNext()) put(c.getString(0), c.getLong(1)) }
            }
        }.getOrElse { emptyMap() }

        tables.map { t ->
            val rows = db.query("SELECT COUNT(*) FROM `$t`").use { c ->
                if (c.moveToFirst()) c.getLong(0) else 0L
            }
            TableStat(name = t, rows = rows, sizeBytes = pageSizes[t])
        }.asLogString()
    } catch (t: Throwable) {
        "Failed to collect table stats: ${t::class.java.simpleName}: ${t.message}"
    }
}
