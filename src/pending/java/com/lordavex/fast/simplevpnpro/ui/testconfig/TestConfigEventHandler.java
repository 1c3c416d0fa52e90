/*
 * One-argument callback bound to an owner object. Kind decides both the owner's type and the
 * argument's type: kind 0 passes a TestConfigViewModel and a TestConfig, kind 1 the view model and
 * a Throwable, and any other kind a TestConfigFragment and a UserAction.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig;

import com.lordavex.remote_config.impl.test.TestConfig;

import kotlin.jvm.functions.Function1;

/** One-argument callback bound to its owner; kind selects which body runs. */
public final class TestConfigEventHandler implements Function1 {
    public final int kind;
    public final Object owner;

    public TestConfigEventHandler(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    /**
     * A mismatch between kind and the runtime types of owner or argument shows up only here, as a
     * ClassCastException.
     */
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TestConfigViewModel$loadTestConfigFromReal$1$4.publishConfigSuccess((TestConfigViewModel) this.owner, (TestConfig) obj);
            case 1:
                return TestConfigViewModel.resetProgressOnFailure((TestConfigViewModel) this.owner, (Throwable) obj);
            default:
                return TestConfigFragment$onCreateView$1$1.handleUserAction((TestConfigFragment) this.owner, (UserAction) obj);
        }
    }
}
