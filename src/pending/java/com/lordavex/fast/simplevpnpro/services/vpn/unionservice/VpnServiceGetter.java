/*
 * Lets one class stand in for ten no-argument VPNCommonService setup calls. Each instance holds
 * the service and a kind, and invoke() passes the service to the init method that kind selects and
 * returns its result.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import kotlin.jvm.functions.Function0;

public final class VpnServiceGetter implements Function0 {
    // Selects which service lambda body invoke() runs.
    public final int kind;
    public final VPNCommonService service;

    public VpnServiceGetter(VPNCommonService commonService, int kind) {
        this.kind = kind;
        service = commonService;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 8 each map to the matching case below; 9 and every value outside 0 to 8, such
        // as -1, fall through to initForegroundState.
        switch (kind) {
            case 0:
                return VPNCommonService.initConfigType(service);
            case 1:
                return VPNCommonService.initConnectionWatcher(service);
            case 2:
                return VPNCommonService.initNotificationChannel(service);
            case 3:
                return VPNCommonService.initStatsCollector(service);
            case 4:
                return VPNCommonService.initRestoreData(service);
            case 5:
                return VPNCommonService.initNetworkCallback(service);
            case 6:
                return VPNCommonService.initWakeLock(service);
            case 7:
                return VPNCommonService.initReconnectPolicy(service);
            case 8:
                return VPNCommonService.initBlockDetection(service);
            default:
                return VPNCommonService.initForegroundState(service);
        }
    }
}
