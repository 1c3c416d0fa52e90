/*
 * Holds an integer callSite fixed in the constructor. Each verify call maps 0 to IPChecker, 1 to
 * the proxy pinger and any other value to the XRay pinger.
 */
package com.lordavex.fast.simplevpnpro.services.vpn;

import com.lordavex.fast.simplevpnpro.services.vpn.pinger.HttpsURLConnectionPingerWithProxy;
import com.lordavex.fast.simplevpnpro.services.vpn.pinger.HttpsURLConnectionPingerWithProxyXRay;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

// Delegates hostname verification to the checker chosen by call site.
public final class SelectingHostnameVerifier implements HostnameVerifier {
    public final int callSite;

    public SelectingHostnameVerifier(int callSite) {
        this.callSite = callSite;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        int callSite = this.callSite;
        if (callSite == 0) {
            return IPChecker.verifyHostname(hostname, session);
        }
        if (callSite == 1) {
            return HttpsURLConnectionPingerWithProxy.verifyHostname(hostname, session);
        }
        // Any callSite other than 0 or 1, including negative values, ends up here.
        return HttpsURLConnectionPingerWithProxyXRay.verifyHostname(hostname, session);
    }
}
