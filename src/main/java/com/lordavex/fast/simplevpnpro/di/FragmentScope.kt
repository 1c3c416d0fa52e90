/*
 * Dagger scope annotation retained at runtime; a binding marked with it is created once per
 * component that carries the same scope.
 */
package com.lordavex.fast.simplevpnpro.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

@Retention(RUNTIME)
@Scope
annotation class FragmentScope
