/*
 * Provides a suspending entry point that hands off to the service's IP update task.
 */
package com.lordavex.fast.simplevpnpro.services

internal suspend fun scheduledUpdateIpTask(service: WGConnectionService) {
    service.updateIPTask()
}
