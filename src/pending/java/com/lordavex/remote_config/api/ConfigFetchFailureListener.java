/*
 * Play services failure callback that passes the exception to
 * FirebaseConfigRepository.ignoreFetchFailure.
 */
package com.lordavex.remote_config.api;

import com.google.android.gms.tasks.OnFailureListener;

public final class ConfigFetchFailureListener implements OnFailureListener {
	@Override
	public final void onFailure(Exception it) {
		FirebaseConfigRepository.ignoreFetchFailure(it);
	}
}
