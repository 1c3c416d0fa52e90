package com.lordavex.retrofit_fabric.database

import unnamed.AdRandomizerDao
import unnamed.DaoFactory
import unnamed.OpenDelegate
import unnamed.RoomSchemaDelegate
import unnamed.TableInvalidationTracker

@Suppress(names = ["ktlint:standard:class-naming", "ktlint:standard:max-line-length"])
internal class RetrofitDatabase_Impl : RetrofitDatabase() {
    /**
     * Built once on first access and then reused. The cast below fails if the factory yields
     * another type.
     */
    private val _adRandomizerDao = lazy(DaoFactory(this, 22.toByte()))

    override fun adRandomizerDao(): AdRandomizerDao = _adRandomizerDao.value as AdRandomizerDao

    public override fun createInvalidationTracker(): TableInvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        // ad_randomizer is the only table listed, so it is the only one whose changes reach
        // observers.
        return TableInvalidationTracker(this, shadowTablesMap, viewTables, "ad_randomizer")
    }

    public override fun createOpenDelegate(): OpenDelegate = RoomSchemaDelegate(this)

    public override fun createAutoMigrations(autoMigrationSpecs: Map<Any, Any>): List<Any> = mutableListOf()

    public override
    fun getRequiredAutoMigrationSpecClasses(): Set<Any> = mutableSetOf()

    public override
    /**
     * Returns a fresh mutable map on each call, so callers never share or alter one another's
     * result.
     */
    fun getRequiredTypeConverterClasses(): MutableMap<Any, Any> {
        val _typeConvertersMap = mutableMapOf<Any, Any>()
        _typeConvertersMap.put(AdRandomizerDao::class, emptyList<Any>())
        return _typeConvertersMap
    }
}
