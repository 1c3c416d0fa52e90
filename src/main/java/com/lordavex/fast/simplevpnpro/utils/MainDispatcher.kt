/*
 * A memberless marker annotation, kept in class files but not visible through reflection.
 */
package com.lordavex.fast.simplevpnpro.utils

@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
