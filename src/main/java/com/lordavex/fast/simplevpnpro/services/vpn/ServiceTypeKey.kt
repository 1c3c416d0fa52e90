/*
 * Dagger map key that lets provider functions key multibound map entries by ServiceType.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import dagger.MapKey

@MapKey
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceTypeKey(
    val value: ServiceType
)
