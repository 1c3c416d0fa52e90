/*
 * Reacts to navigation destination changes, with kind choosing one of two handlers. Kind 0 takes a
 * MainActivity and a controller. It updates drawer lock and backgrounds for non-ut2 destinations,
 * then shows or collapses the action bar based on startup progress and the visible destination.
 * Any other kind takes a set of destination ids and a StartupViewModel, and moves startup forward
 * when a listed destination is entered while the state is active and ready.
 */
package unnamed;

import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lordavex.fast.simplevpnpro.MainActivity;

import java.util.Iterator;
import java.util.Set;

public final class NavigationDispatcher implements au6 {
   public final byte kind;
   public final Object target;
   public final Object extra;

   public NavigationDispatcher(Object target, Object extra, byte kind) {
      this.kind = kind;
      this.target = target;
      this.extra = extra;
   }

   @Override
   public final void a(bv6 controller, ku6 destination, Bundle arguments) {
      byte kind = this.kind;
      ku6 visibleDestination = null;
      int isHome = 1;
      Object extra = this.extra;
      Object target = this.target;
      switch(kind) {
      case 0: {
         MainActivity activity = (MainActivity)target;
         bv6 navController = (bv6)extra;
         int initialFlag = MainActivity.INITIAL_FLAG;
         destination.getClass();
         // ut2 destinations skip the drawer and background updates, and later take their visible
         // destination from the back stack instead.
         boolean floating = destination instanceof ut2;
         if (!floating) {
            activity.updateDrawerLock(((UiState2)activity.getStartupViewModel().state.c.getValue()).isFinished(), destination.j);
            if (destination.j != 2131363181) {
               isHome = 0;
            }

            IncludedLayoutBinding binding = activity.binding;
            if (binding == null) {
               z15.X("binding");
               throw null;
            }

            ((DrawerLayout)binding.c).setBackgroundResource(isHome != 0 ? 2131231909 : 2131099733);
            binding = activity.binding;
            if (binding == null) {
               z15.X("binding");
               throw null;
            }

            ((DrawerLayout)binding.c).findViewById(2131361925).setBackgroundColor(isHome == 0 ? activity.getColor(2131099733) : 0);
         }

         // Until the startup state reports finished, the action bar is collapsed whatever the
         // destination.
         if (!((UiState2)activity.getStartupViewModel().state.c.getValue()).isFinished()) {
            activity.collapseSupportActionBar();
         } else {
            if (floating) {
               // Skip the current entry, then find the first back stack entry that is not a graph.
               Iterator entries = oi1.e1(navController.g).iterator();
               if (entries.hasNext()) {
                  entries.next();
               }

               Iterator candidates = ((oy1)t99.r0(entries)).iterator();

               Object entry;
               do {
                  if (!candidates.hasNext()) {
                     entry = null;
                     break;
                  }

                  entry = candidates.next();
               } while(((wt6)entry).d instanceof zu6);

               wt6 backStackEntry = (wt6)entry;
               if (backStackEntry != null) {
                  visibleDestination = backStackEntry.d;
               }
            } else {
               visibleDestination = destination;
            }

            // The action bar is shown when present and h() is false. It is collapsed instead when
            // the new destination is 2131363524 or the visible destination is 2131363172.
            if (destination.j != 2131363524 && (visibleDestination == null || visibleDestination.j != 2131363172)) {
               m6 actionBar = activity.k();
               if (actionBar != null && !actionBar.h()) {
                  actionBar.y();
               }
            } else {
               activity.collapseSupportActionBar();
            }
         }

         return;
      }
      default: {
         Set destinationIds = (Set)target;
         StartupViewModel viewModel = (StartupViewModel)extra;
         destination.getClass();
         // Only destinations in the set count. Step ordinals 1 and 2 call advance, and any other
         // step is replaced by a copy set to ADS with three flags false.
         if (destinationIds.contains(destination.j)) {
            UiState2 state = (UiState2)viewModel.state.c.getValue();
            if (state.active && state.isReady()) {
               int ordinal = state.step.ordinal();
               if (ordinal == 1 || ordinal == 2) {
                  viewModel.advance();
               } else {
                  viewModel.mutableState.l(null, UiState2.copy(state, StartupStep.ADS, false, false, false, 24));
               }
            }
         }

         return;
      }
      }
   }
}
