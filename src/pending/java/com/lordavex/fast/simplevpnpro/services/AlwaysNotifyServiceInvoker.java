/*
 * Acts as a no-argument function whose behavior is chosen by an integer selector fixed at
 * construction. invoke() passes the stored AlwaysNotifyService to one of seven static provideValue
 * methods on that class and returns its result, so one class stands in for several different
 * callbacks.
 */
package com.lordavex.fast.simplevpnpro.services;

import kotlin.jvm.functions.Function0;

public final class AlwaysNotifyServiceInvoker implements Function0 {
    public final int selector;
    public final AlwaysNotifyService service;

    public AlwaysNotifyServiceInvoker(AlwaysNotifyService alwaysNotifyService, int selector) {
        this.selector = selector;
        this.service = alwaysNotifyService;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 to 5 map to provideValue0 through provideValue5. Any other value, including
        // 6, negative numbers or 9, falls to the default and calls provideValue6.
        switch (this.selector) {
            case 0:
                return AlwaysNotifyService.provideValue0(this.service);
            case 1:
                return AlwaysNotifyService.provideValue1(this.service);
            case 2:
                return AlwaysNotifyService.provideValue2(this.service);
            case 3:
                return AlwaysNotifyService.provideValue3(this.service);
            case 4:
                return AlwaysNotifyService.provideValue4(this.service);
            case 5:
                return AlwaysNotifyService.provideValue5(this.service);
            default:
                return AlwaysNotifyService.provideValue6(this.service);
        }
    }
}
