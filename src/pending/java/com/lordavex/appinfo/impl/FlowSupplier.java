package com.lordavex.appinfo.impl;

import kotlin.jvm.functions.Function0;

// Supplies the result of one of the id flows, chosen by kind.
public final class FlowSupplier implements Function0 {
    public final int kind;

    public FlowSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Holds no state besides kind. Any kind other than 0 or 1, including a negative one,
        // returns the yaClientIdFlow result.
        switch (this.kind) {
            case 0:
                return AppInfoRepositoryImpl$fbClientIdFlow$1.unitResult();
            case 1:
                return AppInfoRepositoryImpl$fbInstallationIdFlow$1.unitResult();
            default:
                return AppInfoRepositoryImpl$yaClientIdFlow$1.unitResult();
        }
    }
}
