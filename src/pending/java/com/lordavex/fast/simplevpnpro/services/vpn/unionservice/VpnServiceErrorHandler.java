/*
 * Routes a Throwable to one of three VPNCommonService completion handlers, chosen by kind, behind
 * Kotlin's one-argument function type.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import kotlin.jvm.functions.Function1;

public final class VpnServiceErrorHandler implements Function1 {
    // Selects which completion handler invoke() runs.
    public final int kind;
    public final VPNCommonService service;

    public VpnServiceErrorHandler(VPNCommonService commonService, int kind) {
        this.kind = kind;
        service = commonService;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only kinds 0 and 1 are matched exactly; 2 and any other value, negatives included, run
        // onStatsJobCompletion. A null argument passes the Throwable cast unchanged.
        switch (kind) {
            case 0:
                return VPNCommonService.onEmitConnectDurationJobCompletion(service, (Throwable) obj);
            case 1:
                return VPNCommonService.onSaveRestoreDataJobCompletion(service, (Throwable) obj);
            default:
                return VPNCommonService.onStatsJobCompletion(service, (Throwable) obj);
        }
    }
}
