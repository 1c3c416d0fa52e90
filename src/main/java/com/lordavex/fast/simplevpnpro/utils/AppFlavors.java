/*
 * Fixed build switches returned as constants: the alternative tunnel and company info are on,
 * while test environment, premium-disabling and proxy browser stay off.
 */
package com.lordavex.fast.simplevpnpro.utils;

public class AppFlavors {

    public static boolean altTunnelEnabled() {
        return true;
    }

    public static boolean companyInfoEnabled() {
        return true;
    }

    public static boolean isTestEnv() {
        return false;
    }

    public static boolean buyPremiumDisables(){
        return false;
    }
    public static boolean proxyBrowserEnable(){
        return false;
    }

}
