/*
 * Adapts a Boolean argument to one of four toggle handlers of the test config screen. The handler
 * is chosen by kind, and each receives the stored action together with the unboxed value.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig;

import kotlin.jvm.functions.Function1;

/** Boolean callback of the test config screen; kind selects which body runs. */
public final class TestConfigBoolHandler implements Function1 {
    public final int kind;
    public final Function1 action;

    public TestConfigBoolHandler(Function1 function1, int i) {
        this.kind = i;
        this.action = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Unboxing happens before the switch, so every kind needs a Boolean. A null throws
        // NullPointerException, and any other type throws ClassCastException.
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        // Kinds 0, 1 and 2 select their own handlers. Any other value falls through to
        // invokeToggleCallback.
        switch (i) {
            case 0:
                return TestConfigFragmentKt$TestConfigScreen$3$1.onEnabledChanged(this.action, zBooleanValue);
            case 1:
                return TestConfigFragmentKt$TestConfigScreen$3$1.onCheckedChanged(this.action, zBooleanValue);
            case 2:
                return TestConfigFragmentKt$TestConfigScreen$3$1.onToggled(this.action, zBooleanValue);
            default:
                return TestConfigFragmentKt.invokeToggleCallback(this.action, zBooleanValue);
        }
    }
}
