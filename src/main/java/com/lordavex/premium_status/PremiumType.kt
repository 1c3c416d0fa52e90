/*
 * Enumerates four premium status kinds, with ordinals following declaration order.
 */
package com.lordavex.premium_status

enum class PremiumType { NONE, SUBSCRIPTION, TIME_PACKAGE, TEMPORARY }
