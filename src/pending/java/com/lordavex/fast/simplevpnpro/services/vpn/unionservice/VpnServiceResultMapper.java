/*
 * Maps one argument to a result chosen by kind, without holding any service. Kind 0 passes a Pair
 * to getServiceType, and other kinds pass a String to formatLogLine.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class VpnServiceResultMapper implements Function1 {
    // Selects which mapping body invoke() runs.
    public final int kind;

    public VpnServiceResultMapper(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any kind other than 0 expects a String; any other argument type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return VPNCommonService$startSaveServiceRestoreDataJob$2.getServiceType((Pair) obj);
            default:
                return VPNCommonService.formatLogLine((String) obj);
        }
    }
}
