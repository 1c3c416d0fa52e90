/*
 * Dagger scope annotation retained at runtime, used to mark per-component singletons.
 */
package com.lordavex.fast.simplevpnpro.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

@Retention(RUNTIME)
@Scope
annotation class ActivityScope
