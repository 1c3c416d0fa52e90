/*
 * Suspending ShadowsocksService extension; calling it returns at once with no effect.
 */
package com.lordavex.fast.simplevpnpro.services

internal suspend fun ShadowsocksService.connectBlockTwo(){
}
