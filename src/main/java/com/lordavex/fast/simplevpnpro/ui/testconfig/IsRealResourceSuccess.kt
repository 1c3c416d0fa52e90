/*
 * True only for a Success resource; every other Resourcer state yields false.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.common.boundresource.Resourcer
import com.lordavex.remote_config.api.RemoteConfig

fun isRealResourceSuccess(resourcer: Resourcer<RemoteConfig>): Boolean =
    resourcer is Resourcer.Success
