/*
 * Holds the arguments of a screen composable so it can be called again later with a Composer and a
 * flag value. Each of the three constructors fixes index to 0, 1 or 2 and stores its parameters
 * under role-named fields. invoke then casts the two incoming arguments and forwards the stored
 * values to the matching restart function.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.OneTimeNewScreenKt;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.V4ScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restarts one of three screen composables, chosen by index.
public final class PaywallFlow4V1ContentLambda implements Function2 {
   public final int index;
   public final State firstState;
   public final State secondState;
   /**
    * Holds a Function0 for indices 0 and 1 and a State for index 2. Each constructor stores the
    * matching type, so the casts in invoke agree with it.
    */
   public final Object extraArgument;
   public final Function1 callback;
   public final Function0 firstAction;
   public final Function0 secondAction;
   /**
    * Forwarded unchanged on every restart call.
    */
   public final int changed;

   /**
    * Constructors 0 and 1 take the same types in a different order. Which variant gets built
    * depends only on where the Function1 sits in the argument list.
    */
   public PaywallFlow4V1ContentLambda(State firstState, State secondState, Function0 firstAction, Function0 secondAction, Function1 callback, Function0 thirdAction, int changed) {
      this.index = 0;
      this.firstState = firstState;
      this.secondState = secondState;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.callback = callback;
      this.extraArgument = thirdAction;
      this.changed = changed;
   }

   /**
    * Takes the callback fourth, yet invoke forwards it in the same position as for index 0, after
    * both actions.
    */
   public PaywallFlow4V1ContentLambda(State firstState, State secondState, Function0 firstAction, Function1 callback, Function0 secondAction, Function0 thirdAction, int changed) {
      this.index = 1;
      this.firstState = firstState;
      this.secondState = secondState;
      this.firstAction = firstAction;
      this.callback = callback;
      this.secondAction = secondAction;
      this.extraArgument = thirdAction;
      this.changed = changed;
   }

   /**
    * The only variant with three State values; the third one is kept in extraArgument.
    */
   public PaywallFlow4V1ContentLambda(State firstState, State secondState, State thirdState, Function1 callback, Function0 firstAction, Function0 secondAction, int changed) {
      this.index = 2;
      this.firstState = firstState;
      this.secondState = secondState;
      this.extraArgument = thirdState;
      this.callback = callback;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.index) {
         case 0: {
            Composer composer = (Composer)first;
            int flags = (Integer)second;
            Function0 thirdAction = (Function0)this.extraArgument;
            int changed = this.changed;
            return PaywallFlow4V1ScreenKt.restartPaywallFlow4V1Screen(this.firstState, this.secondState, this.firstAction, this.secondAction, this.callback, thirdAction, changed, composer, flags);
         }
         case 1: {
            Composer composer = (Composer)first;
            int flags = (Integer)second;
            Function0 thirdAction = (Function0)this.extraArgument;
            int changed = this.changed;
            return V4ScreenKt.restartV4Screen(this.firstState, this.secondState, this.firstAction, this.secondAction, this.callback, thirdAction, changed, composer, flags);
         }
         // Reached only for index 2, since the constructors set no other value. secondAction is
         // forwarded after firstAction.
         default: {
            Composer composer = (Composer)first;
            int flags = (Integer)second;
            Function0 secondAction = this.secondAction;
            int changed = this.changed;
            return OneTimeNewScreenKt.restartOneTimeNewScreen(this.firstState, this.secondState, (State)this.extraArgument, this.callback, this.firstAction, secondAction, changed, composer, flags);
         }
      }
   }
}
