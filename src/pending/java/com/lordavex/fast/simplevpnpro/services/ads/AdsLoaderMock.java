/*
 * Implements AdsLoader without ever yielding an ad: both getters throw InterruptedException at
 * once, setAdExtra keeps nothing, and destroy has nothing to release.
 */
package com.lordavex.fast.simplevpnpro.services.ads;

import android.os.Bundle;

import bh.l_2;

import java.util.concurrent.TimeUnit;

public final class AdsLoaderMock<T> implements AdsLoader<T> {

    @Override
    public void setAdExtra(final Bundle adExtra) {
        l_2.e(adExtra, "adExtra");
    }

    @Override
    public AdsLoader.AdInstance<T> getAdsInstance(final long timeOut, final TimeUnit timeUnit) throws InterruptedException {
        // Thrown regardless of timeOut, so callers never wait.
        throw new InterruptedException();
    }

    @Override
    public AdsLoader.AdInstance<T> getAdsInstanceNow() throws InterruptedException {
        throw new InterruptedException();
    }

    @Override
    public void destroy() {
    }
}
