package com.lordavex.appinfo.api;

import com.lordavex.common.boundresource.Resourcer;
import com.lordavex.premium_status.PremiumType;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The flows of AppInfoRepository. Declared as Java getters, so Kotlin callers may read them as
 * properties (appInfo.fbClientId) or call them (appInfo.getFbClientId()), as both kinds do.
 */
public interface AppInfoFlows {
  Flow<List<PremiumType>> getActivePremiums();

  Flow<String> getUserEmail();

  StateFlow<Resourcer<String>> getFbClientId();

  StateFlow<Resourcer<String>> getYaClientId();

  StateFlow<Resourcer<String>> getFbInstallId();
}
