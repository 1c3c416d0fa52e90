/*
 * Zero-argument callback bound to one target whose type depends on kind. Kind 0 calls a Function1,
 * kind 1 checks a SnapshotStateList, kind 2 toggles a MutableState, and any other kind asks a
 * TestConfigFragment for its view model factory.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** No-argument callback bound to a single target; kind selects which body runs. */
public final class TestConfigThunk implements Function0 {
    public final int kind;
    /**
     * Untyped on purpose; each branch of invoke casts it to the type that kind expects.
     */
    public final Object target;

    public TestConfigThunk(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind outside 0 to 2 falls to provideViewModelFactory, so it must be paired with a
        // TestConfigFragment target.
        switch (this.kind) {
            case 0:
                return TestConfigFragmentKt$TestConfigScreen$3$1.invokeCallback((Function1) this.target);
            case 1:
                return TestConfigFragmentKt$TestConfigScreen$5$1$1$1$1$1.canUndo((SnapshotStateList) this.target);
            case 2:
                return TestConfigFragmentKt$TestConfigScreen$5$1$1$1$1$1$1$1$2.toggleState((MutableState) this.target);
            default:
                return TestConfigFragment.provideViewModelFactory((TestConfigFragment) this.target);
        }
    }
}
