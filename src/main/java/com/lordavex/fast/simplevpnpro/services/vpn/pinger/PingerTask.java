/*
 * Wraps one blocking ping as a Callable so it can be handed to an executor. call() uses the
 * integer pingerType to choose which pinger class's static pingBlocking to run, and passes it the
 * stored pinger and timeout. The pinger's type and pingerType must agree for the cast to succeed.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.pinger;

import com.lordavex.common.ExceptionProxyIsNull;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;

public final class PingerTask implements Callable {
    public final int pingerType;
    public final Pinger pinger;
    public final long timeout;

    public PingerTask(Pinger pinger, long timeout, int pingerType) {
        this.pingerType = pingerType;
        this.pinger = pinger;
        this.timeout = timeout;
    }

    @Override
    public final Object call() throws ExceptionProxyIsNull, IOException, KeyManagementException, NoSuchAlgorithmException {
        // A value of 0 selects the plain pinger and 1 the proxy pinger. Any other value, negative
        // ones included, falls to the XRay pinger. If the stored pinger is not of the chosen
        // class, the cast throws ClassCastException.
        switch (this.pingerType) {
            case 0:
                return HttpsURLConnectionPinger.pingBlocking((HttpsURLConnectionPinger) this.pinger, this.timeout);
            case 1:
                return HttpsURLConnectionPingerWithProxy.pingBlocking((HttpsURLConnectionPingerWithProxy) this.pinger, this.timeout);
            default:
                return HttpsURLConnectionPingerWithProxyXRay.pingBlocking((HttpsURLConnectionPingerWithProxyXRay) this.pinger, this.timeout);
        }
    }
}
