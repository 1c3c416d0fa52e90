/*
 * Uses one Function1 class for three unrelated actions, selected by variant and working on four
 * untyped slots. Variant 0 forwards a KeyboardActionScope to a screen lambda along with the offer,
 * callback, FocusManager and state. Variant 1 forwards a FocusState along with the offer, callback
 * and two states. Every other variant edits the MutablePreferences passed as input and returns
 * null.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusState;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.Collection;
import java.util.HashSet;

import kotlin.jvm.functions.Function1;

public final class MultiActionHandler
implements Function1 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * This constructor is used only for the focus-change case and fixes variant 1. The offer goes
     * in slot first, the callback in second, firstState in third and secondState in fourth.
     */
    public MultiActionHandler(OfferData.Flexible offer, Function1 callback, MutableState firstState, MutableState secondState) {
        this.variant = 1;
        this.first = offer;
        this.second = callback;
        this.third = firstState;
        this.fourth = secondState;
    }

    /**
     * The parameters are ordered fourth before third, so callers must pass the fourth-slot value
     * as the third argument. Swapping them still compiles, because both are Object, and then fails
     * at the casts in invoke.
     */
    public MultiActionHandler(Object first, Object second, Object fourth, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.variant) {
            default: {
                n8.g_2 storage = (n8.g_2)this.first;
                String value = (String)this.second;
                String keyName = (String)this.fourth;
                Preferences.Key setKey = (Preferences.Key)this.third;
                MutablePreferences mutablePreferences = (MutablePreferences)input;
                // The value stored under n8.g_2.d, defaulted to the empty string, decides the
                // path. On a match the counter is left alone. Otherwise the value is recorded and
                // the counter is advanced.
                if (((String)f8.i.a(mutablePreferences, n8.g_2.d, "")).equals(value)) {
                    Preferences.Key key = storage.e(mutablePreferences, value);
                    // Nothing is written when storage.e returns null or a key whose name equals
                    // keyName.
                    if (key != null && !key.getName().equals(keyName)) {
                        // Holding the storage monitor keeps the h call and the set rewrite
                        // together relative to other code that synchronizes on the same object.
                        synchronized (storage) {
                            storage.h(mutablePreferences, value);
                            // Copying into a new HashSet means the collection read from the
                            // preferences is not changed in place, and set receives a fresh
                            // instance.
                            HashSet hashSet = new HashSet((Collection)f8.i.a(mutablePreferences, setKey, new HashSet()));
                            hashSet.add(value);
                            mutablePreferences.set(setKey, hashSet);
                        }
                    }
                } else {
                    long count = (Long)f8.i.a(mutablePreferences, n8.g_2.c, 0L);
                    // on reaching 30 the stored count is recomputed by the storage
                    if (count + 1L == 30L) {
                        // The counter written below is this recomputed value plus one. For
                        // example, a stored 29 with a result of 5 from a writes 6, while a stored
                        // 12 simply writes 13.
                        count = storage.a(mutablePreferences);
                    }
                    HashSet hashSet = new HashSet((Collection)f8.i.a(mutablePreferences, setKey, new HashSet()));
                    hashSet.add(value);
                    mutablePreferences.set(setKey, hashSet);
                    // These writes happen in order: the set gains the value, then the counter is
                    // stored, then the value is stored under n8.g_2.d.
                    mutablePreferences.set(n8.g_2.c, count + 1L);
                    mutablePreferences.set(n8.g_2.d, value);
                }
                return null;
            }
            case 1: {
                // Input must be a FocusState here, and the slots must hold the offer, callback and
                // two MutableStates. Any other types throw ClassCastException.
                return TimePackFirstScreenKt.modifier$lambda$3$lambda$2((OfferData.Flexible)this.first, (Function1)this.second, (MutableState)this.third, (MutableState)this.fourth, (FocusState)input);
            }
            case 0: 
        }
        // For variant 0 the FocusManager is read from slot fourth and the MutableState from slot
        // third, the reverse of how the variant 1 path uses those slots.
        return TimePackFirstScreenKt.modifier$lambda$3$lambda$0((OfferData.Flexible)this.first, (Function1)this.second, (FocusManager)this.fourth, (MutableState)this.third, (KeyboardActionScope)input);
    }
}
