/*
 * Dagger map key that files a source binding under one ConfigSourceTypes value.
 */
package com.lordavex.remote_config.impl

import com.lordavex.remote_config.api.ConfigSourceTypes
import dagger.MapKey

@MapKey
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class RemoteConfigSourceKey(val value: ConfigSourceTypes)
