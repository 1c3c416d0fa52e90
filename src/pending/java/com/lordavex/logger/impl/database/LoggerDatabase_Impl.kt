package com.lordavex.logger.impl.database

import unnamed.DispatchingInvoker
import unnamed.LogEventDao
import unnamed.OpenDelegate
import unnamed.RoomSchemaDelegate
import unnamed.TableInvalidationTracker

@Suppress("ktlint:standard:class-naming", "ktlint:standard:max-line-length")
internal class LoggerDatabase_Impl : LoggerDatabase() {
    /**
     * The DAO is built once on first access. Kotlin's default lazy is synchronized, so concurrent
     * callers get the same instance.
     */
    private val _logEventDao = lazy(DispatchingInvoker(this, 29.toByte()))

    override fun logEventDao(): LogEventDao = _logEventDao.value as LogEventDao

    /**
     * Only LogEvents is tracked. A table left out here would not notify observers of its changes.
     */
    public override fun createInvalidationTracker(): TableInvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return TableInvalidationTracker(this, shadowTablesMap, viewTables, "LogEvents")
    }

    public override fun createOpenDelegate(): OpenDelegate = RoomSchemaDelegate(this)

    public override fun createAutoMigrations(
        @Suppress("UNUSED_PARAMETER") autoMigrationSpecs: Map<Any, Any>
    ): List<Any> = mutableListOf()

    public override fun getRequiredAutoMigrationSpecClasses(): Set<Any> = mutableSetOf()

    /**
     * Maps each DAO to the converters it needs. An empty list means none.
     */
    public override fun getRequiredTypeConverterClasses(): Map<Any, Any> {
        val requiredTypeConverters = mutableMapOf<Any, Any>()
        requiredTypeConverters.put(LogEventDao::class, emptyList<Any>())
        return requiredTypeConverters
    }
}
