/*
 * Zero-argument callback of the test config screen that dispatches on kind. The two untyped slots,
 * state and callback, are cast to different types per kind. Kind 0 takes a SnapshotStateMap and a
 * Function1, kind 1 a Function1 and a UiStates, kind 2 a SnapshotStateList and a MutableState, and
 * any other kind two SnapshotStateMaps.
 */
package com.lordavex.fast.simplevpnpro.ui.testconfig;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** No-argument callback of the test config screen; kind selects which body runs. */
public final class TestConfigDeferredAction implements Function0 {
    public final int kind;
    /**
     * Holds whatever the selected body reads as its first state object. Its concrete type depends
     * on kind.
     */
    public final Object state;
    /**
     * Despite its name, this field holds a MutableState for kind 2 and a second SnapshotStateMap
     * for the default case.
     */
    public final Object callback;

    public TestConfigDeferredAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.state = obj;
        this.callback = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Casts are checked only here, on invoke. A constructor given objects that do not match
        // its kind fails later with ClassCastException.
        switch (this.kind) {
            case 0:
                return TestConfigFragmentKt$TestConfigScreen$3$1.onApplyParts((SnapshotStateMap) this.state, (Function1) this.callback);
            case 1:
                return TestConfigFragmentKt$TestConfigScreen$3$1.onStateAction((Function1) this.callback, (UiStates) this.state);
            case 2:
                return TestConfigFragmentKt$TestConfigScreen$5$1$1$1$1$1.invokeUndo((SnapshotStateList) this.state, (MutableState) this.callback);
            default:
                return TestConfigFragmentKt.hasChangedParts((SnapshotStateMap) this.state, (SnapshotStateMap) this.callback);
        }
    }

    /**
     * Fixes kind at 1. Note the argument order (callback, state), which differs from the
     * three-argument constructor's (kind, state, callback).
     */
    public TestConfigDeferredAction(Function1 callback, UiStates state) {
        this.kind = 1;
        this.callback = callback;
        this.state = state;
    }
}
