/*
 * Runtime-retained qualifier distinguishing a dispatcher binding from same-typed ones.
 */
package com.lordavex.dagger_qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher
