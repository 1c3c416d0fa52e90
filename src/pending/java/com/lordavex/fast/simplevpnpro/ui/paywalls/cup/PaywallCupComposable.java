/*
 * Restarts one of three composable screens by implementing the two-argument function that receives
 * a Composer and an int. The id chosen at construction picks the target screen, and every other
 * field is a captured argument passed through unchanged. Ids 0 and 1 treat firstValue and
 * secondValue as Function0 callbacks, while the default case treats them as State.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.cup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.ShieldScreenKt;
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigFragmentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaywallCupComposable implements Function2 {
    // Selects which screen this shared recomposition lambda restarts
    public final int classId;
    public final State firstState;
    public final State secondState;
    public final Object firstValue;
    public final Object secondValue;
    public final Function1 callback;
    public final int changed;

    /**
     * Fixes the id at 2, so instances built here always reach the default branch, which reads both
     * values back as State.
     */
    public PaywallCupComposable(State firstState, State secondState, State firstValue, State secondValue, Function1 callback, int changed) {
        this.classId = 2;
        this.firstState = firstState;
        this.secondState = secondState;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * The final int is the id; only 0 and 1 match these Function0 values, since any other id
     * reaches the default branch, which casts them to State.
     */
    public PaywallCupComposable(State state, State state2, Function1 function1, Function0 function0, Function0 function02, int i, int i2) {
        this.classId = i2;
        this.firstState = state;
        this.secondState = state2;
        this.callback = function1;
        this.firstValue = function0;
        this.secondValue = function02;
        this.changed = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // The second argument arrives boxed and is unboxed before being forwarded along
                // with the captured changed value.
                int intValue = ((Integer) obj2).intValue();
                State state = this.firstState;
                return CupScreenKt.recomposeCupScreen(state, this.secondState, this.callback, (Function0) this.firstValue, (Function0) this.secondValue, this.changed, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                State state2 = this.firstState;
                return ShieldScreenKt.recomposeShieldScreen(state2, this.secondState, this.callback, (Function0) this.firstValue, (Function0) this.secondValue, this.changed, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                int i = intValue3;
                return TestConfigFragmentKt.recomposeTestConfigScreen(this.firstState, this.secondState, (State) this.firstValue, (State) this.secondValue, this.callback, this.changed, composer3, i);
        }
    }
}
