/*
 * Adapts two ProtocolOpenVPN callbacks to Kotlin's one-argument function type, choosing the
 * callback by kind.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import kotlin.jvm.functions.Function1;

public final class ProtocolOpenVpnListener implements Function1 {
    // Selects which callback body invoke() runs.
    public final int kind;
    public final ProtocolOpenVPN vpn;

    public ProtocolOpenVpnListener(ProtocolOpenVPN protocolOpenVPN, int kind) {
        this.kind = kind;
        vpn = protocolOpenVPN;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object message) {
        switch (kind) {
            case 0:
                return ProtocolOpenVPN.onJobCompletion(vpn, (Throwable) message);
            default:
                return ProtocolOpenVPN.onLogMessage(vpn, (String) message);
        }
    }
}
