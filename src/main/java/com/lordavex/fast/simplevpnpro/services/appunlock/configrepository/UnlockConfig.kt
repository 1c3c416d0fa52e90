/*
 * Immutable value holding the unlock threshold, unlock duration in hours and offer tag.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository

data class UnlockConfig(
  val lockAfterLaunchThreshold: Int,
  val appUnlockDurationHours: Int,
  val offerTag: String
)
