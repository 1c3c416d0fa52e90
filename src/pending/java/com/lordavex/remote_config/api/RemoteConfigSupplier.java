/*
 * Function0 whose invoke returns the result of
 * FirebaseConfigRepository$remoteConfig$1.completedUnit().
 */
package com.lordavex.remote_config.api;

import kotlin.jvm.functions.Function0;

public final class RemoteConfigSupplier implements Function0 {
	@Override
	public final Object invoke() {
		return FirebaseConfigRepository$remoteConfig$1.completedUnit();
	}
}
