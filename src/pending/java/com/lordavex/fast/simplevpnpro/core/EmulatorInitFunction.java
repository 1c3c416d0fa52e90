/*
 * Exposes EmulatorDetector$init$1.isNotLoading as a Function1, casting the argument to Resourcer
 * and returning the call's result.
 */
package com.lordavex.fast.simplevpnpro.core;

import com.lordavex.common.boundresource.Resourcer;

import kotlin.jvm.functions.Function1;

public final class EmulatorInitFunction implements Function1 {
    public final Object invoke(Object obj) {
        return EmulatorDetector$init$1.isNotLoading((Resourcer) obj);
    }
}
