/*
 * Captures two arguments and a flags int. When invoked with a Composer and an Integer, it forwards
 * them to one of five composables chosen by tag: the flow4 purchase section, the one-time-new
 * discount block, continue button or outlined text, or the v4 trial mini description. The required
 * types of first and second depend entirely on tag.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.OneTimeNewOfferPack;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.OneTimeNewScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.V4ScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.V4TrialMiniDescription;

import functional.TwoArgFunction;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Restarts one of several composables, selected by tag, with its captured arguments.
 */
public final class PaywallFlow4SwitchLambda implements TwoArgFunction {

    public final int tag;
    public final Object first, second;
    public final int flags;

    /**
     * tag comes last here. first and second are cast inside each branch, so their runtime types
     * must match what that tag's branch expects.
     */
    public PaywallFlow4SwitchLambda(Object first, Object second, int flags, int tag) {
        this.tag = tag; this.first = first; this.second = second; this.flags = flags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // Both invoke arguments are cast before the switch because every branch uses the same
        // Composer and changed value. A null b throws on unboxing before any branch runs.
        Composer composer = (Composer) a;
        int changed = ((Integer) b).intValue();
        switch (tag) {
            case 0: {
                List packs = (List) first;
                Function1 onSelect = (Function1) second;
                return PaywallFlow4V2ScreenKt.callPurchaseSection(packs, onSelect, flags, composer, changed);
            }
            case 1: {
                Modifier modifier = (Modifier) first;
                OneTimeNewOfferPack pack = (OneTimeNewOfferPack) second;
                return OneTimeNewScreenKt.recomposeDiscountBlock(modifier, pack, flags, composer, changed);
            }
            case 2: {
                String text = (String) first;
                Function0 onClick = (Function0) second;
                return OneTimeNewScreenKt.recomposeContinueBtn(text, onClick, flags, composer, changed);
            }
            case 3: {
                String foreground = (String) first;
                TextStyle textStyle = (TextStyle) second;
                return OneTimeNewScreenKt.recomposeOutlinedText(foreground, textStyle, flags, composer, changed);
            }
            // Any tag outside 0 to 3, negatives included, falls here, so first must be a Modifier
            // and second a V4TrialMiniDescription.
            default: {
                Modifier modifier = (Modifier) first;
                V4TrialMiniDescription pack = (V4TrialMiniDescription) second;
                return V4ScreenKt.callTrialMiniDescription(modifier, pack, flags, composer, changed);
            }
        }
    }
}
