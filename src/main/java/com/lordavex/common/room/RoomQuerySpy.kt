/*
 * Keeps, for each thread, the last six SQL statements passed to touch, each with the table named
 * after FROM and a shortened form of its bind arguments. flushToCrashlytics writes the most recent
 * entries to a Crashlytics log line, a custom key and a recorded SQLException, then empties every
 * buffer.
 */
package com.lordavex.common.room

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.sql.SQLException
import java.util.concurrent.ConcurrentHashMap

object RoomQuerySpy {
    // регексы
    private val fromRegex = Regex("""\bfrom\s+([`"\[]?[\w.]+)""", RegexOption.IGNORE_CASE)

    // последние запросы по id потока
    private val allThreadsBuf = ConcurrentHashMap<Long, ArrayDeque<Entry>>()
    private const val MAX_PER_THREAD = 6
    data class Entry(val table: String, val sql: String, val args: String)


    private const val IGNORED_TABLE_NAME = "room_table_modification_log"

    fun touch(sql: String, bindArgs: List<Any?>?) {
        // Statements with no FROM clause are not recorded. The captured name keeps a leading quote
        // or bracket, so "from `users`" gives `users.
        val table = fromRegex.find(sql)?.groupValues?.getOrNull(1) ?: return
        if (table == IGNORED_TABLE_NAME) return
        val argsStr = (bindArgs ?: emptyList()).joinToString(prefix = "[", postfix = "]") { a ->
            when (a) {
                null -> "null"
                is ByteArray -> "byte[${a.size}]"
                is String -> if (a.length > 100) a.take(100) + "…(${a.length})" else a
                else -> a.toString()
            }
        }
        // кладём в свой тред
        val key = Thread.currentThread().id
        // The key is the calling thread's id, so each thread appends only to its own deque.
        val dq = allThreadsBuf.getOrPut(key) { ArrayDeque(MAX_PER_THREAD) }
        dq.addLast(Entry(table = table, sql = sql.replace('\n', ' '), args = argsStr))
        // Dropping the oldest entry caps the buffer at six, so a seventh query evicts the first.
        if (dq.size > MAX_PER_THREAD) dq.removeFirst()
    }

    fun flushToCrashlytics(fb: FirebaseCrashlytics, takeLast: Int = 6) {
        // Entries are joined thread by thread, so takeLast picks the tail of the last thread in
        // map order.
        val snapshot = allThreadsBuf.values.flatten()
        if (snapshot.isEmpty()) return

        val recent = snapshot.takeLast(minOf(takeLast, snapshot.size))
        val msg = recent.joinToString(separator = "\n") { e ->
            buildString {
                append("table=")
                append(e.table)
                append(" sql=")
                append(truncate(e.sql, 100))
                append(" args=")
                append(truncate(e.args, 100))
            }
        }
        val fullMsg = "room_last_table:${recent.last().table};" + "ROOM_LAST_SQL:\n$msg"

        fb.log(fullMsg)

        val sqlException = SQLException(fullMsg)

        val customKeys = hashMapOf("SQL_CRASH" to fullMsg)
        customKeys.forEach { (key, value) -> fb.setCustomKey(key, value) }
        fb.recordException(sqlException)
        allThreadsBuf.clear()
    }

    private fun truncate(s: String, max: Int): String =
        if (s.length > max) s.take(max) + "…(${s.length})" else s

}
