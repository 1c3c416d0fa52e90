/*
 * Adapts a Kotlin two-argument function to radio group check changes. At construction it captures
 * the scope, activity, VPN service, ads service and a large-native flag. On each invoke it passes
 * these, together with the group and checked id, to onProtocolChanged.
 */
package com.lordavex.fast.simplevpnpro.core.common;

import android.app.Activity;
import android.widget.RadioGroup;

import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Radio group check-change callback that forwards the selection to UtilsKt.
 */
public final class RadioChangeHandler implements Function2<RadioGroup, Integer, Object> {

    public final CoroutineScope scope;
    public final Activity activity;
    public final VPNServiceInterface vpnService;
    public final AdsService adsService;
    public final boolean isLargeNative;

    public RadioChangeHandler(
            CoroutineScope scope,
            Activity activity,
            AdsService adsService,
            VPNServiceInterface vpnService,
            boolean isLargeNative
    ) {
        this.scope = scope;
        this.activity = activity;
        this.vpnService = vpnService;
        this.adsService = adsService;
        this.isLargeNative = isLargeNative;
    }

    @Override
    public Object invoke(RadioGroup group, Integer checkedId) {
        return UtilsKt.onProtocolChanged(
                scope,
                vpnService,
                isLargeNative,
                activity,
                adsService,
                group,
                checkedId
        );
    }
}
