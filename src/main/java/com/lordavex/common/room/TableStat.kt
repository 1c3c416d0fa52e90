package com.lordavex.common.room

/**
 * One row of the stats report. sizeBytes is null when dbstat is missing or has no entry for the
 * table.
 */
data class TableStat(
    val name: String,
    val rows: Long,
    /** Размер таблицы в байтах, если доступен из dbstat; иначе null. */
    val sizeBytes: Long?
)
