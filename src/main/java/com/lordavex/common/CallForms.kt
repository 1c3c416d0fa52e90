/*
 * Every function here only forwards to a Utils.kt property or extension and adds no logic of its
 * own, so a change to a result belongs there; the millis helpers keep its widening to Long.
 */
@file:JvmName("CallFormsKt")

package com.lordavex.common

import android.content.Context
import androidx.navigation.NavDestination
import com.lordavex.common.boundresource.Resulter
import java.util.Locale
import kotlin.time.Duration

/*
 * The UtilsKt properties and extensions in the call forms their callers use.
 */

fun Any.getClassNameTag(): String = classNameTag

/**
 * Without this name the function would compile to the same static getClassNameTag(Object) as the
 * extension above, which is a JVM signature clash.
 */
@JvmName("classNameTagOf")
fun getClassNameTag(any: Any): String = any.classNameTag

fun getLocaleCompat(context: Context): Locale = context.localeCompat

fun Duration.getAsClockText(): String = asClockText

fun getFragmentClassName(destination: NavDestination): Resulter<String> = destination.fragmentClassName

fun secondsToMillis(value: Int): Long = value.secondsToMillis()

fun minutesToMillis(value: Int): Long = value.minutesToMillis()

fun hoursToMillis(value: Int): Long = value.hoursToMillis()

fun daysToMillis(value: Int): Long = value.daysToMillis()
