package com.lordavex.fast.simplevpnpro.core.remoteconfig

import dagger.MapKey

@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
)
/**
 * A Dagger map key that lets source bindings share one map indexed by source type.
 */
annotation class RemoteConfigSourceKey(val value: ConfigSourceTypes)
