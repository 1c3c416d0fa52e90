package com.lordavex.remote_config.impl.database

import unnamed.AdsDataDao
import unnamed.BackConfigDao
import unnamed.DaoProvider
import unnamed.OpenDelegate
import unnamed.RoomSchemaDelegate
import unnamed.TableInvalidationTracker

@Suppress("ktlint:standard:class-naming", "ktlint:standard:max-line-length")
internal class ConfigDatabase_Impl : ConfigDatabase() {
    /**
     * The two providers differ only in their byte argument, which alone decides which DAO each
     * lazy yields. Each is built once on first access.
     */
    private val _adsDataDao = lazy(DaoProvider(this, 0.toByte()))

    private val _backConfigDao = lazy(DaoProvider(this, 1.toByte()))

    override fun backConfigDao(): BackConfigDao = _backConfigDao.value as BackConfigDao

    override fun adsDataDao(): AdsDataDao = _adsDataDao.value as AdsDataDao

    /**
     * Changes to AdsData and BackConfig notify observers. A table left out here would not.
     */
    public override fun createInvalidationTracker(): TableInvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return TableInvalidationTracker(this, shadowTablesMap, viewTables, "AdsData", "BackConfig")
    }

    public override fun createOpenDelegate(): OpenDelegate = RoomSchemaDelegate(this)

    public override fun createAutoMigrations(
        @Suppress("UNUSED_PARAMETER") autoMigrationSpecs: Map<Any, Any>
    ): List<Any> = mutableListOf()

    public override fun getRequiredAutoMigrationSpecClasses(): Set<Any> = mutableSetOf()

    /**
     * Neither DAO needs a type converter, hence the empty lists.
     */
    public override fun getRequiredTypeConverterClasses(): Map<Any, Any> {
        val requiredTypeConverters = mutableMapOf<Any, Any>()
        requiredTypeConverters.put(AdsDataDao::class,
                emptyList<Any>())
        requiredTypeConverters.put(BackConfigDao::class,
                emptyList<Any>())
        return requiredTypeConverters
    }
}
