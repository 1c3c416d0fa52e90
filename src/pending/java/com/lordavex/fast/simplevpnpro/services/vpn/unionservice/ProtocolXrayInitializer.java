/*
 * Wraps ProtocolXray.access$InitXrayProtocol$lambda$1 as a no-argument Kotlin function and returns
 * its result.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import kotlin.jvm.functions.Function0;

public final class ProtocolXrayInitializer implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ProtocolXray.access$InitXrayProtocol$lambda$1();
    }
}
