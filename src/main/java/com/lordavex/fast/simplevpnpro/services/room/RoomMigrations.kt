/*
 * Holds hand-written Room migrations for schema steps done in raw SQL. migrations exposes them as
 * a list; each object carries its start and end version, and its migrate body runs statements on
 * the supplied database in the order written. The 19-to-20 step rebuilds Config through a
 * temporary table, while the 37-to-38 step replaces LogEvents with an empty table of a new shape.
 */
package com.lordavex.fast.simplevpnpro.services.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class RoomMigrations {

    /**
     * Built per instance; order in the list does not matter since each Migration names its own
     * versions.
     */
    val migrations: List<Migration> = listOf(
        from19to20(),
        from37to38()
    )

    // Rebuilds the Config table, filling default_connection_duration_hours with 6
    private fun changeConfigTableFrom19to20(db: SupportSQLiteDatabase) {
        // ss_vpn_certificate is not in the copy list below, so every copied row receives its
        // declared default.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS _new_Config (\n" +
                    "                            id INTEGER NOT NULL, \n" +
                    "                            rate_dialog_counter INTEGER NOT NULL, \n" +
                    "                            vpn_certificate TEXT NOT NULL, \n" +
                    "                            ss_vpn_certificate TEXT NOT NULL DEFAULT '', \n" +
                    "                            onboarding_type INTEGER NOT NULL, \n" +
                    "                            ads_server_unlock_duration_minutes INTEGER NOT NULL DEFAULT 0, \n" +
                    "                            default_connection_duration_hours INTEGER NOT NULL DEFAULT 0, \n" +
                    "                            PRIMARY KEY(id))"
        )
        // Columns are matched by position, not by name, so the SELECT list must stay in the same
        // order as the INSERT list.
        db.execSQL(
            "INSERT INTO _new_Config (\n" +
                    "                        ads_server_unlock_duration_minutes,\n" +
                    "                        id,\n" +
                    "                        onboarding_type,\n" +
                    "                        rate_dialog_counter,\n" +
                    "                        default_connection_duration_hours,\n" +
                    "                        vpn_certificate) \n" +
                    "                        SELECT \n" +
                    "                        ads_server_unlock_duration_minutes,\n" +
                    "                        id,\n" +
                    "                        onboarding_type,\n" +
                    "                        rate_dialog_counter,\n" +
                    "                        6,\n" +
                    "                        vpn_certificate \n" +
                    "                        FROM Config"
        )
        // Dropping only after the copy keeps the old rows until they exist in the new table; the
        // rename then gives that table the name Config.
        db.execSQL("DROP TABLE Config")
        db.execSQL("ALTER TABLE _new_Config RENAME TO Config")
    }

    private fun from19to20(): Migration = object : Migration(19, 20) {
        override fun migrate(db: SupportSQLiteDatabase) {
            changeConfigTableFrom19to20(db)
        }
    }

    private fun from37to38() = object : Migration(37, 38) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Without IF EXISTS this throws if LogEvents is missing; any stored events are
            // discarded, not copied.
            db.execSQL("DROP TABLE LogEvents")

            db.execSQL(
                """
            CREATE TABLE LogEvents (
                id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
                name TEXT NOT NULL,
                application_id TEXT NOT NULL,
                description TEXT NOT NULL,
                time INTEGER NOT NULL,
                user_id TEXT NOT NULL,
                app_version TEXT NOT NULL,
                version_code INTEGER NOT NULL,
                additional_data TEXT,
                timestamp INTEGER NOT NULL
            )
        """
            )
        }
    }
}
