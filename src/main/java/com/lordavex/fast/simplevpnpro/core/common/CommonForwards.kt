/*
 * The counterparts are imported under aliases starting with common. Without the aliases, a body
 * such as currentTimeMillis() would resolve to the local function of the same name and call itself
 * forever. The file's JVM class name is fixed as CommonForwardsKt for Java callers.
 */
@file:JvmName("CommonForwardsKt")

package com.lordavex.fast.simplevpnpro.core.common

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Job
import com.lordavex.common.cancelAndJoinIfActive as commonCancelAndJoinIfActive
import com.lordavex.common.classNameTag as commonClassNameTag
import com.lordavex.common.currentTimeMillis as commonCurrentTimeMillis
import com.lordavex.common.hoursToMillis as commonHoursToMillis
import com.lordavex.common.hoursToSeconds as commonHoursToSeconds
import com.lordavex.common.isRussia as commonIsRussia
import com.lordavex.common.minutesToMillis as commonMinutesToMillis
import com.lordavex.common.secondsToMillis as commonSecondsToMillis
import com.lordavex.common.startServiceProperly as commonStartServiceProperly

/*
 * The helpers of com.lordavex.common under this package, where part of the app imports them.
 * Each one hands over to the common one.
 */

fun currentTimeMillis(): Long = commonCurrentTimeMillis()

fun Int.secondsToMillis(): Long = commonSecondsToMillis()

/**
 * The Int extension and this plain form would both compile to a static method taking one int, so
 * the JVM name keeps them apart. The other names ending in Of exist for the same reason.
 */
@JvmName("secondsToMillisOf")
fun secondsToMillis(value: Int): Long = value.commonSecondsToMillis()

fun Int.minutesToMillis(): Long = commonMinutesToMillis()

@JvmName("minutesToMillisOf")
fun minutesToMillis(value: Int): Long = value.commonMinutesToMillis()

fun Int.hoursToSeconds(): Long = commonHoursToSeconds()

fun Int.hoursToMillis(): Long = commonHoursToMillis()

@JvmName("hoursToMillisOf")
fun hoursToMillis(value: Int): Long = value.commonHoursToMillis()

fun Any.getClassNameTag(): String = commonClassNameTag

@JvmName("classNameTagOf")
fun getClassNameTag(any: Any): String = any.commonClassNameTag

suspend fun Job?.cancelAndJoinIfActive() = commonCancelAndJoinIfActive()

fun isRussia(): Boolean = commonIsRussia()

fun Context.startServiceProperly(intent: Intent) = commonStartServiceProperly(intent)
