/*
 * Auto-migration spec that removes a batch of Config columns in one step; Room needs each removal
 * declared because, when a column vanishes from the schema, it cannot tell a deletion from a
 * rename on its own.
 */
package com.lordavex.fast.simplevpnpro.services.room

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

/**
 * All twenty-five entries target Config, and data held in these columns is not carried over; among
 * them are default_connection_duration_hours, which the 19-to-20 migration in RoomMigrations fills
 * with 6, and vpn_certificate and ss_vpn_certificate, which that migration's rebuilt table
 * defines.
 */
@DeleteColumn.Entries(
    DeleteColumn(columnName = "vpn_certificate", tableName = "Config"),
    DeleteColumn(columnName = "ss_vpn_certificate", tableName = "Config"),
    DeleteColumn(columnName = "onboarding_type", tableName = "Config"),
    DeleteColumn(columnName = "default_connection_duration_hours", tableName = "Config"),
    DeleteColumn(columnName = "premium_enforcement_push_delay_minutes", tableName = "Config"),
    DeleteColumn(columnName = "configTextTimeoutInMinutes", tableName = "Config"),
    DeleteColumn(columnName = "maxRetryCountForCashedConf", tableName = "Config"),
    DeleteColumn(columnName = "useStatWgConfig", tableName = "Config"),
    DeleteColumn(columnName = "excludeByCPU", tableName = "Config"),
    DeleteColumn(columnName = "excludeByBuildProps", tableName = "Config"),
    DeleteColumn(columnName = "hsTimeoutSec", tableName = "Config"),
    DeleteColumn(columnName = "ipCheckTimeoutSec", tableName = "Config"),
    DeleteColumn(columnName = "ipFirstCheckTimeoutSec", tableName = "Config"),
    DeleteColumn(columnName = "xrFirstTrafficTimeoutSec", tableName = "Config"),
    DeleteColumn(columnName = "useOldWgService", tableName = "Config"),
    DeleteColumn(columnName = "useIpCheckBefore", tableName = "Config"),
    DeleteColumn(columnName = "useIpCheckAfter", tableName = "Config"),
    DeleteColumn(columnName = "disableXrIpCheckSam89", tableName = "Config"),
    DeleteColumn(columnName = "xrMonitorTrafficTimeoutSec", tableName = "Config"),
    DeleteColumn(columnName = "wgMonitorTrafficTimeoutSec", tableName = "Config"),
    DeleteColumn(columnName = "initialProtocol", tableName = "Config"),
    DeleteColumn(columnName = "xrIpCheckTimeoutSec", tableName = "Config"),
    DeleteColumn(columnName = "xrIpAtt", tableName = "Config"),
    DeleteColumn(columnName = "xrIpCheckRandomizeInterval", tableName = "Config"),
    DeleteColumn(columnName = "useThrottlingD", tableName = "Config"),
)
/**
 * The class carries no code; the annotation alone supplies Room with the deletions.
 */
class Migration_49_50 : AutoMigrationSpec
